/*
 * Mutable bean for one customer captured on the device. Every field, including the ids,
 * coordinates and send flag, is a String that stays null until its setter runs. Nothing checks
 * formats, ranges or required fields, so each getter returns exactly what its setter received.
 */
package com.application.bmc.prosafe.Models;

/** A customer added on the device (table AddNewDoc), waiting to be sent. */
public class AddDocNew {

    /**
     * The id is text, so ordering or comparing ids follows string rules: "10" sorts before "9".
     */
    private String id;
    private String name;
    private String gender;
    private String address1;
    private String address2;
    private String city;
    private String country;
    private String mobile1;
    private String mobile2;
    /**
     * The designation, speciality, qualification and class ids are plain text, and nothing here
     * ties them to any known entry.
     */
    private String designationid;
    private String specialityid;
    private String qualificationid;
    private String classid;
    private String freq;
    /**
     * Coordinates are strings rather than doubles, so no range check applies and their format is
     * whatever the caller supplied.
     */
    private String lat;
    private String lng;
    /**
     * No default is assigned, so a new instance reports null until setIsSend is called.
     */
    private String isSend;

    public String getId() {
        return id;
    }

    /**
     * Setters store the reference as given, with no trimming or null check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile1() {
        return mobile1;
    }

    public void setMobile1(String mobile1) {
        this.mobile1 = mobile1;
    }

    public String getMobile2() {
        return mobile2;
    }

    public void setMobile2(String mobile2) {
        this.mobile2 = mobile2;
    }

    public String getDesignationid() {
        return designationid;
    }

    public void setDesignationid(String designationid) {
        this.designationid = designationid;
    }

    public String getSpecialityid() {
        return specialityid;
    }

    public void setSpecialityid(String specialityid) {
        this.specialityid = specialityid;
    }

    public String getQualificationid() {
        return qualificationid;
    }

    public void setQualificationid(String qualificationid) {
        this.qualificationid = qualificationid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }
}
