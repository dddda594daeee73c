/*
 * Holds a class id and name that are fixed at construction, because no setter exists; both values
 * are stored as given, null included.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

/** A customer class (table DocClasses). */
public class DocClassesModel {

    private String classId;
    private String className;

    public DocClassesModel(String classId, String className) {
        this.classId = classId;
        this.className = className;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}
