/*
 * Holds a single image file name string with a getter and setter.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class ProfileDataJson {
    String imagefilename;

    public String getImagefilename() {
        return imagefilename;
    }

    public void setImagefilename(String imagefilename) {
        this.imagefilename = imagefilename;
    }
}
