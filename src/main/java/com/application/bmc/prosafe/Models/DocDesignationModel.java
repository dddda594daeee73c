/*
 * Immutable pair of a designation id and its name, both strings set once by the constructor and
 * read through getters; there are no setters.
 */
package com.application.bmc.prosafe.Models;

public class DocDesignationModel {

    private String designationId;
    private String designationName;

    public DocDesignationModel(String designationId, String designationName) {
        this.designationId = designationId;
        this.designationName = designationName;
    }

    public String getDesignationId() {
        return designationId;
    }

    public String getDesignationName() {
        return designationName;
    }
}
