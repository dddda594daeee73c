/*
 * Holds the details of one farmer as plain String fields, each with a getter and a setter, and
 * carries no logic of its own. An instance starts with every field null, since only the default
 * constructor exists, and is filled field by field through the setters. FarmerListAdapter reads
 * four of these fields when it binds a row: the name, the mobile number, IsExecuted and the farmer
 * type.
 */
package com.application.bmc.prosafe.Activities.AddNewFarmer.Models;

public class FarmerNewAdd {

    /**
     * The fields are package-private, so classes in the Models package can read and write them
     * directly without the accessors.
     */
    String FarmerId;
    String FarmerName;
    String FarmerType;
    String FarmerClass;
    String FarmerMobileNumber;
    String FarmerAddress;
    String FarmerCity;
    String FarmerCast;
    String FarmerChakMoza;
    /**
     * Land holding and acreage values are kept as text, so nothing here checks that they are
     * numbers; a caller doing arithmetic must parse them and handle bad input.
     */
    String FarmerLandHolding;
    /**
     * Crop type and acreage come in three pairs, the unnumbered one plus 1 and 2, and nothing
     * links a type to its acreage except the matching suffix.
     */
    String FarmerCropType;
    String FarmerCropAcreage;
    /**
     * The adapter shows this value in the customer-name view, so whatever string is stored here
     * appears on the card unchanged.
     */
    String IsExecuted;
    String IsServer;
    String imagefileNameObject;
    String FarmerEmp;
    String FarmerGender;
    /**
     * The creation date is a plain string, and this class enforces no format on it.
     */
    String FarmerCreadtedDate;
    String FarmerCropType1;
    String FarmerCropAcreage1;
    String FarmerCropType2;
    String FarmerCropAcreage2;

    /**
     * Each getter returns the stored reference and each setter replaces it, with no trimming,
     * validation or null check, so null and empty strings pass through unchanged.
     */
    public String getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public String getFarmerName() {
        return FarmerName;
    }

    public void setFarmerName(String farmerName) {
        FarmerName = farmerName;
    }

    /**
     * The adapter places this value in the achieved-amount view of each row.
     */
    public String getFarmerType() {
        return FarmerType;
    }

    public void setFarmerType(String farmerType) {
        FarmerType = farmerType;
    }

    public String getFarmerClass() {
        return FarmerClass;
    }

    public void setFarmerClass(String farmerClass) {
        FarmerClass = farmerClass;
    }

    public String getFarmerMobileNumber() {
        return FarmerMobileNumber;
    }

    public void setFarmerMobileNumber(String farmerMobileNumber) {
        FarmerMobileNumber = farmerMobileNumber;
    }

    public String getFarmerAddress() {
        return FarmerAddress;
    }

    public void setFarmerAddress(String farmerAddress) {
        FarmerAddress = farmerAddress;
    }

    public String getFarmerCity() {
        return FarmerCity;
    }

    public void setFarmerCity(String farmerCity) {
        FarmerCity = farmerCity;
    }

    public String getFarmerCast() {
        return FarmerCast;
    }

    public void setFarmerCast(String farmerCast) {
        FarmerCast = farmerCast;
    }

    public String getFarmerChakMoza() {
        return FarmerChakMoza;
    }

    public void setFarmerChakMoza(String farmerChakMoza) {
        FarmerChakMoza = farmerChakMoza;
    }

    public String getFarmerLandHolding() {
        return FarmerLandHolding;
    }

    public void setFarmerLandHolding(String farmerLandHolding) {
        FarmerLandHolding = farmerLandHolding;
    }

    public String getFarmerCropType() {
        return FarmerCropType;
    }

    public void setFarmerCropType(String farmerCropType) {
        FarmerCropType = farmerCropType;
    }

    public String getFarmerCropAcreage() {
        return FarmerCropAcreage;
    }

    public void setFarmerCropAcreage(String farmerCropAcreage) {
        FarmerCropAcreage = farmerCropAcreage;
    }

    public String getIsExecuted() {
        return IsExecuted;
    }

    public void setIsExecuted(String isExecuted) {
        IsExecuted = isExecuted;
    }

    public String getIsServer() {
        return IsServer;
    }

    public void setIsServer(String isServer) {
        IsServer = isServer;
    }

    public String getImagefileNameObject() {
        return imagefileNameObject;
    }

    public void setImagefileNameObject(String imagefileNameObject) {
        this.imagefileNameObject = imagefileNameObject;
    }

    public String getFarmerGender() {
        return FarmerGender;
    }

    public void setFarmerGender(String farmerGender) {
        FarmerGender = farmerGender;
    }

    public String getFarmerEmp() {
        return FarmerEmp;
    }

    public void setFarmerEmp(String farmerEmp) {
        FarmerEmp = farmerEmp;
    }

    public String getFarmerCreadtedDate() {
        return FarmerCreadtedDate;
    }

    public void setFarmerCreadtedDate(String farmerCreadtedDate) {
        FarmerCreadtedDate = farmerCreadtedDate;
    }


    public String getFarmerCropType1() {
        return FarmerCropType1;
    }

    public void setFarmerCropType1(String farmerCropType1) {
        FarmerCropType1 = farmerCropType1;
    }

    public String getFarmerCropAcreage1() {
        return FarmerCropAcreage1;
    }

    public void setFarmerCropAcreage1(String farmerCropAcreage1) {
        FarmerCropAcreage1 = farmerCropAcreage1;
    }

    public String getFarmerCropType2() {
        return FarmerCropType2;
    }

    public void setFarmerCropType2(String farmerCropType2) {
        FarmerCropType2 = farmerCropType2;
    }

    public String getFarmerCropAcreage2() {
        return FarmerCropAcreage2;
    }

    public void setFarmerCropAcreage2(String farmerCropAcreage2) {
        FarmerCropAcreage2 = farmerCropAcreage2;
    }
}
