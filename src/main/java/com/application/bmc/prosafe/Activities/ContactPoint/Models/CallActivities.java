/*
 * Holds one activity option as three strings (id, name and condition id) with plain accessors;
 * none has an initializer, so each is null until set.
 */
package com.application.bmc.prosafe.Activities.ContactPoint.Models;

public class CallActivities {
    String activitesName;
    String ConditionId;
    String activitesId;

    public String getActivitesId() {
        return activitesId;
    }

    public void setActivitesId(String activitesId) {
        this.activitesId = activitesId;
    }

    public String getActivitesName() {
        return activitesName;
    }

    public void setActivitesName(String activitesName) {
        this.activitesName = activitesName;
    }

    public String getConditionId() {
        return ConditionId;
    }

    public void setConditionId(String conditionId) {
        ConditionId = conditionId;
    }

    /**
     * Returns only the name, so an adapter that labels items by toString shows just that; the
     * result is null if the name was never set.
     */
    @Override
    public String toString() {
        return activitesName;
    }
}
