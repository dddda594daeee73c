/*
 * Holds one survey submission: customer and employee identifiers, customer and survey names, form
 * id, description, date-time, send and executed flags, a database id, and the answers packed into
 * one string. Field declarations are interleaved with their accessors, but each one is still an
 * ordinary package-private String.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class SurveyDataSendingJson {
    String CustId;
    String CustName;
    /**
     * Read and written through getIsSurvey and setIsSurvey, whose names differ from the field's.
     */
    String IsSurvayExe;

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    String formid;

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    String EmpId;
    String SurveyName;

    public String getSurveyName() {
        return SurveyName;
    }

    public void setSurveyName(String surveyName) {
        SurveyName = surveyName;
    }

    String Description;
    String SurveyDateTime;
    String IsSend;
    /**
     * The questions are kept as a single String, so any structured question data must be
     * serialized by the caller before setQuestions and parsed after getQuestions.
     */
    String QuestionObject;
    String dbId;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSurveyDateTime() {
        return SurveyDateTime;
    }

    public void setSurveyDateTime(String surveyDateTime) {
        SurveyDateTime = surveyDateTime;
    }

    /**
     * The accessor name says Questions while the backing field is QuestionObject.
     */
    public String getQuestions() {
        return QuestionObject;
    }

    public void setQuestions(String questions) {
        this.QuestionObject = questions;
    }

    public String getIsSend() {
        return IsSend;
    }

    public void setIsSend(String isSend) {
        IsSend = isSend;
    }

    public String getIsSurvey() {
        return IsSurvayExe;
    }

    public void setIsSurvey(String isSurvey) {
        IsSurvayExe = isSurvey;
    }

    public String getCustId() {
        return CustId;
    }

    public void setCustId(String custId) {
        CustId = custId;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }
}
