/*
 * Describes one possible survey answer: its identifier, text, type and an editable flag, all
 * strings.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class SurveyAnswers {
    String AnswerId;
    String Answer;
    String Type;
    /**
     * The editable flag is a string, so callers compare text rather than test a boolean.
     */
    String IsEditable;

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getIsEditable() {
        return IsEditable;
    }

    public void setIsEditable(String isEditable) {
        IsEditable = isEditable;
    }

    /**
     * Returns only the answer text, so anything that renders this object through string conversion
     * shows just that text; a null Answer gives null.
     */
    @Override
    public String toString() {
        return Answer;
    }


}
