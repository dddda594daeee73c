/*
 * Pairs a question identifier with an answer identifier and a free-text value.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class QuestionAndAnswerJson {
    String QuestionId;
    String AnswerId;
    String Other;

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    /**
     * getText and setText read and write the field named Other, so the free text is stored there.
     */
    public String getText() {
        return Other;
    }

    public void setText(String text) {
        this.Other = text;
    }
}
