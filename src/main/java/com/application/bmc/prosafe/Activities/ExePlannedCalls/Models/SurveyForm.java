/*
 * Describes a survey form: its identifier, name, question count, and start and end dates, all as
 * strings. Nothing checks that the count is numeric or that the start date comes before the end
 * date.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class SurveyForm {
    String Id;

    String FormName;
    String NoOfQuestions;
    String StartDate;
    String EndDate;
    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getNoOfQuestions() {
        return NoOfQuestions;
    }

    public void setNoOfQuestions(String noOfQuestions) {
        NoOfQuestions = noOfQuestions;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }
}
