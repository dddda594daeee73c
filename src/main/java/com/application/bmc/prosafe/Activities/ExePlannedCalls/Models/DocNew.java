/*
 * Holds one person's record as plain text: identity and contact details, designation,
 * qualification, speciality, gender, city, creation date, up to three crop and acreage pairs,
 * livestock and milk figures, and a host flag. Every value is a String stored as given, with no
 * parsing, trimming or validation, so numbers such as acreage or animal counts come back exactly
 * as they were set. Fields are package-private, so other classes in this package can read them
 * directly without the getters.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class DocNew {

    String doc_id;
    String doc_name;
    String doc_email;
    String doc_phone_num;
    String doc_address;
    String doc_cnic_num;
    String doc_desig;
    String doc_qualification;
    /**
     * The extra "s" in this name also appears in its getter and setter, so all three must change
     * together.
     */
    String docs_speciality;
    String genderSelection;
    String city;
    String imagefilename;
    String createdDate;
    /**
     * The three crops are kept as separate numbered fields instead of a list, so there is room for
     * at most three crop entries per record.
     */
    String CropName, CropName2, CropName3;
    String CROPAcreage, CROPAcreage2, CROPAcreage3;
    /**
     * These three livestock values can only be filled through their setters, because neither
     * constructor takes them.
     */
    String NoOfAnimals, NoOfAnimalsProdMilk, AverageMonthlyProdMilk;
    String isHostFarmer;

    /**
     * Parameter order interleaves each crop with its acreage (CropName, CROPAcreage, CropName2,
     * CROPAcreage2, ...), unlike the grouped field declarations, so callers must pass pairs in
     * that order. This constructor leaves imagefilename, the three livestock fields and
     * isHostFarmer null until their setters are called.
     */
    public  DocNew(String doc_id,String doc_name,String doc_email,String doc_phone_num,String doc_address,String doc_cnic_num,
                   String doc_desig,String doc_qualification,String docs_speciality,String genderSelection,String city,String createdDate,
                   String CropName,String CROPAcreage,String CropName2,String CROPAcreage2,String CropName3,String CROPAcreage3){
        this.doc_id=doc_id;
        this.doc_name=doc_name;
        this.doc_email=doc_email;
        this.doc_phone_num=doc_phone_num;
        this.doc_address=doc_address;
        this.doc_cnic_num=doc_cnic_num;
        this.doc_desig=doc_desig;
        this.doc_qualification=doc_qualification;
        this.docs_speciality=docs_speciality;
        this.genderSelection=genderSelection;
        this.city=city;
        this.createdDate=createdDate;
        this.CropName=CropName;
        this.CROPAcreage=CROPAcreage;
        this.CropName2=CropName2;
        this.CROPAcreage2=CROPAcreage2;
        this.CropName3=CropName3;
        this.CROPAcreage3=CROPAcreage3;


    }

    /**
     * Leaves every field null; callers fill the record through the setters.
     */
    public DocNew() {
    }

    public String getNoOfAnimals() {
        return NoOfAnimals;
    }

    public void setNoOfAnimals(String noOfAnimals) {
        // The parameter differs only in letter case from the field, so the unqualified name still
        // refers to the field and no "this." is needed.
        NoOfAnimals = noOfAnimals;
    }

    public String getNoOfAnimalsProdMilk() {
        return NoOfAnimalsProdMilk;
    }

    public void setNoOfAnimalsProdMilk(String noOfAnimalsProdMilk) {
        NoOfAnimalsProdMilk = noOfAnimalsProdMilk;
    }

    public String getAverageMonthlyProdMilk() {
        return AverageMonthlyProdMilk;
    }

    public void setAverageMonthlyProdMilk(String averageMonthlyProdMilk) {
        AverageMonthlyProdMilk = averageMonthlyProdMilk;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public String getDoc_email() {
        return doc_email;
    }

    public void setDoc_email(String doc_email) {
        this.doc_email = doc_email;
    }

    public String getDoc_phone_num() {
        return doc_phone_num;
    }

    public void setDoc_phone_num(String doc_phone_num) {
        this.doc_phone_num = doc_phone_num;
    }

    public String getDoc_address() {
        return doc_address;
    }

    public void setDoc_address(String doc_address) {
        this.doc_address = doc_address;
    }

    public String getDoc_cnic_num() {
        return doc_cnic_num;
    }

    public void setDoc_cnic_num(String doc_cnic_num) {
        this.doc_cnic_num = doc_cnic_num;
    }

    public String getDoc_desig() {
        return doc_desig;
    }

    public void setDoc_desig(String doc_desig) {
        this.doc_desig = doc_desig;
    }

    public String getDoc_qualification() {
        return doc_qualification;
    }

    public void setDoc_qualification(String doc_qualification) {
        this.doc_qualification = doc_qualification;
    }

    public String getDocs_speciality() {
        return docs_speciality;
    }

    public void setDocs_speciality(String docs_speciality) {
        this.docs_speciality = docs_speciality;
    }

    public String getGenderSelection() {
        return genderSelection;
    }

    public void setGenderSelection(String genderSelection) {
        this.genderSelection = genderSelection;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImagefilename() {
        return imagefilename;
    }

    public void setImagefilename(String imagefilename) {
        this.imagefilename = imagefilename;
    }

    public String getCropName() {
        return CropName;
    }

    public void setCropName(String cropName) {
        CropName = cropName;
    }

    public String getCROPAcreage() {
        return CROPAcreage;
    }

    public void setCROPAcreage(String CROPAcreage) {
        // Here the parameter has the same name as the field, so the "this." prefix is required;
        // without it the assignment would only overwrite the parameter.
        this.CROPAcreage = CROPAcreage;
    }

    public String getCropName2() {
        return CropName2;
    }

    public void setCropName2(String cropName2) {
        CropName2 = cropName2;
    }

    public String getCROPAcreage2() {
        return CROPAcreage2;
    }

    public void setCROPAcreage2(String CROPAcreage2) {
        this.CROPAcreage2 = CROPAcreage2;
    }

    public String getCropName3() {
        return CropName3;
    }

    public void setCropName3(String cropName3) {
        CropName3 = cropName3;
    }

    public String getCROPAcreage3() {
        return CROPAcreage3;
    }

    public void setCROPAcreage3(String CROPAcreage3) {
        this.CROPAcreage3 = CROPAcreage3;
    }

    /**
     * The host flag is text, not a boolean, so callers compare strings to test it.
     */
    public String getIsHostFarmer() {
        return isHostFarmer;
    }

    public void setIsHostFarmer(String isHostFarmer) {
        this.isHostFarmer = isHostFarmer;
    }
}
