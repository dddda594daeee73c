/*
 * Holds one new farmer record as public String fields, all set once by the constructor. Acreages,
 * the mobile number and the month are strings too, so nothing is parsed or checked here.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class AddNewFarmerJson {

    public String FirstName;
    public String Gender;
    public String Address1;
    public String City;
    public String MobileNumber1;
    public String ChakMoza;
    public String Class;
    public String Cast;

    public String imagefileNameObject;

    public String CropType;
    public String CROPAcreage;
    public String CropType1;
    public String CROPAcreage1;
    public String CropType2;
    public String CROPAcreage2;


    public String month;
    public String LandHolding;

    public String EmployeeID;
    public String doctorType;


    /**
     * Parameter order differs from field order: employeeID, month and doctorType come before Cast,
     * chakMoza and landHolding, and imagefileNameObject sits between cROPAcreage and cropType1.
     * aClass fills the field named Class, so callers must follow this signature, not the field
     * list.
     */
    public AddNewFarmerJson(String firstName, String gender, String address1, String city, String mobileNumber1, String aClass, String employeeID, String month, String doctorType,String Cast,
                            String chakMoza, String landHolding, String cropType, String cROPAcreage,
                            String imagefileNameObject,String cropType1, String cROPAcreage1,
                            String cropType2, String cROPAcreage2) {
        FirstName = firstName;
        Gender = gender;
        Address1 = address1;
        City = city;
        MobileNumber1 = mobileNumber1;
        Class = aClass;
        this.Cast = Cast;
        this.CropType = cropType;
        this.ChakMoza = chakMoza;
        this.CROPAcreage = cROPAcreage;
        this.LandHolding = landHolding;
        this.imagefileNameObject = imagefileNameObject;


        this.CropType1 = cropType1;
        this.CROPAcreage1 = cROPAcreage1;
        this.CropType2 = cropType2;
        this.CROPAcreage2 = cROPAcreage2;
        this.EmployeeID = employeeID;

        this.month = month;
        this.doctorType = doctorType;
    }
}
