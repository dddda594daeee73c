/*
 * Plain holder for one cached location-reset request, with public fields read and written directly
 * by the activity and the adapter. The first constructor sets the database id. The second leaves
 * id at Java's default of 0.
 */
package com.application.bmc.prosafe.Activities.DocLoctionReset;

public class Saved_DocLocRes_Model {

    public int id;
    public String empid;
    public String docId;
    public String doctorname;
    public String address;
    public String date;
    public String lat;
    public String lng;
    public String Note;
    /**
     * The shown code compares this to "UnExecuted" and sets it to "Executed" after a successful
     * send.
     */
    public String Status;

    public Saved_DocLocRes_Model(int id, String empid, String docId, String doctorname, String address, String date, String lat, String lng, String note, String status) {
        this.id = id;
        this.empid = empid;
        this.docId = docId;
        this.doctorname = doctorname;
        this.address = address;
        this.date = date;
        this.lat = lat;
        this.lng = lng;
        // No "this." is needed here because the parameter names differ in case from the fields
        // Note and Status.
        Note = note;
        Status = status;
    }

    public Saved_DocLocRes_Model(String empid, String docId, String doctorname, String address, String date, String lat, String lng, String note, String status) {
        this.empid = empid;
        this.docId = docId;
        this.doctorname = doctorname;
        this.address = address;
        this.date = date;
        this.lat = lat;
        this.lng = lng;
        Note = note;
        Status = status;
    }
}
