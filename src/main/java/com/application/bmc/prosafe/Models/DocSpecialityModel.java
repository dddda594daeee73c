/*
 * Immutable speciality entry holding an id, a code and a name, all set once by the constructor.
 * Only the id and the name have getters.
 */
package com.application.bmc.prosafe.Models;

public class DocSpecialityModel {

    private String specialityId;
    private String specialityCode;
    private String specialityName;

    public DocSpecialityModel(String specialityId, String specialityCode, String specialityName) {
        this.specialityId = specialityId;
        this.specialityCode = specialityCode;
        this.specialityName = specialityName;
    }

    public String getSpecialityId() {
        return specialityId;
    }

    public String getSpecialityName() {
        return specialityName;
    }
}
