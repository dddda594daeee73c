/*
 * Carries an employee id, a day, month and year, and an activity id, all as ints. Only the
 * activity id has a getter; the other fields can be set but not read back through this class.
 */
package com.application.bmc.prosafe.Activities.ContactPoint.Models;

/** A manager call already executed on a day (Database.checkManagerCallForToday). */
public class ManagerCallExeCheckModel {

    private int empid;
    private int day;
    private int month;
    private int year;
    private int activityId;

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
}
