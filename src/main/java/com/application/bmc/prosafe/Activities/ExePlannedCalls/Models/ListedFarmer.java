/*
 * Holds a single identifier string, exposed through a getter and setter under the name DoctorId.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class ListedFarmer {
    String DoctorId;

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }
}
