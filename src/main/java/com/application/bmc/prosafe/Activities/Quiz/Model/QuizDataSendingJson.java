/*
 * Holds one quiz record as plain data, with a getter and setter per field that do no checks or
 * conversion. Every value, including the flags and the date, is kept as a String.
 */
package com.application.bmc.prosafe.Activities.Quiz.Model;

public class QuizDataSendingJson {

    /**
     * The fields are package-private, so classes in this model package can also read them
     * directly. LazyAdapterQuiz expects QuizDateTime as MM/dd/yyyy text and shows IsSend as is.
     */
    String dbId, formid, EmpId, QuizName, Description, QuizDateTime, QuestionObject, IsSend, IsQuizExe;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getQuizName() {
        return QuizName;
    }

    public void setQuizName(String quizName) {
        QuizName = quizName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getQuizDateTime() {
        return QuizDateTime;
    }

    public void setQuizDateTime(String quizDateTime) {
        QuizDateTime = quizDateTime;
    }

    public String getQuestionObject() {
        return QuestionObject;
    }

    public void setQuestionObject(String questionObject) {
        QuestionObject = questionObject;
    }

    public String getIsSend() {
        return IsSend;
    }

    public void setIsSend(String isSend) {
        IsSend = isSend;
    }

    public String getIsQuizExe() {
        return IsQuizExe;
    }

    public void setIsQuizExe(String isQuizExe) {
        IsQuizExe = isQuizExe;
    }
}
