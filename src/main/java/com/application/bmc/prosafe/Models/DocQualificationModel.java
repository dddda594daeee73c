/*
 * Immutable pair of a qualification id and its name, set once by the constructor and read through
 * getters; with no setters, the values never change.
 */
package com.application.bmc.prosafe.Models;

public class DocQualificationModel {

    private String qulificationId;
    private String qulificationName;

    public DocQualificationModel(String qulificationId, String qulificationName) {
        this.qulificationId = qulificationId;
        this.qulificationName = qulificationName;
    }

    public String getQulificationId() {
        return qulificationId;
    }

    public String getQulificationName() {
        return qulificationName;
    }
}
