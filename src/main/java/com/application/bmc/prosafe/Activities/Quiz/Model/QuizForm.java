/*
 * Holds a quiz form's id, name, question count, date range and status, each as a String, with
 * accessors that do no parsing or validation.
 */
package com.application.bmc.prosafe.Activities.Quiz.Model;

public class QuizForm {

    /**
     * The question count and the dates are stored as text, so callers must parse them themselves.
     */
    String Id, FormName, NoOfQuestions, StartDate, EndDate, Status;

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

    public String getNoOfQuestions() {
        return NoOfQuestions;
    }

    public void setNoOfQuestions(String noOfQuestions) {
        NoOfQuestions = noOfQuestions;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
