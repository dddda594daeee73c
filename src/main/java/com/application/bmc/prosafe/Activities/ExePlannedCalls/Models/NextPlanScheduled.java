/*
 * Holds a scheduled plan's date plus start and end times as three independent strings. Nothing
 * compares them, so an end time earlier than the start time, or an empty value, is stored
 * unchanged.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class NextPlanScheduled {
    String plannedDate;
    String planDateTimeFrom;
    String planDateTimeTo;

    public String getPlannedDate() {
        return plannedDate;
    }

    public void setPlannedDate(String plannedDate) {
        this.plannedDate = plannedDate;
    }

    public String getPlanDateTimeFrom() {
        return planDateTimeFrom;
    }

    public void setPlanDateTimeFrom(String planDateTimeFrom) {
        this.planDateTimeFrom = planDateTimeFrom;
    }

    public String getPlanDateTimeTo() {
        return planDateTimeTo;
    }

    public void setPlanDateTimeTo(String planDateTimeTo) {
        this.planDateTimeTo = planDateTimeTo;
    }
}
