/*
 * Carries one contact-point record as a set of strings: employee, activity, condition,
 * coordinates, distance, start and end times, remarks and a date-time. Every value is kept exactly
 * as given, with no parsing, checking or conversion. None of the fields has an initializer, so
 * each getter returns null until its setter runs. Fields are declared between the accessors rather
 * than at the top, so look for each one next to or after its getter.
 */
package com.application.bmc.prosafe.Activities.ContactPoint.Models;

public class ContactPointDataObject {
    String ContactPointId;
    /**
     * Distance is held as text too, with no unit or format enforced here.
     */
    String Distance;

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getContactPointId() {
        return ContactPointId;
    }

    public void setContactPointId(String contactPointId) {
        ContactPointId = contactPointId;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    String EmpName;
    String activityName;
    String activityId;

    String Remarks;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    String StartTime;

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    String EndTime;

    String EmpId;

    /**
     * Longitude and latitude are held as text: callers that need numbers must parse them, and a
     * value set here is never range-checked.
     */
    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    String Longitude;

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    String Latitude;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getMDateTime() {
        return MDateTime;
    }

    public void setMDateTime(String mDateTime) {
        MDateTime = mDateTime;
    }

    public String getConditionId() {
        return ConditionId;
    }

    public void setConditionId(String conditionId) {
        ConditionId = conditionId;
    }

    String MDateTime;
    String ConditionId;
}
