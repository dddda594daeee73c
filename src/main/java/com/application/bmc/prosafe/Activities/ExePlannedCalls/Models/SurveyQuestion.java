/*
 * Describes one survey question: the form it belongs to, its identifier, the question text, an
 * answer, and a selection flag.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class SurveyQuestion {
    String MFormId;

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    String QuestionId;
    String Question;
    String Answer;
    /**
     * A primitive boolean, so it is false on creation until setCheckSelection is called.
     */
    boolean checkSelection;

    public String getMFormId() {
        return MFormId;
    }

    public void setMFormId(String mFormId) {
        MFormId = mFormId;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public boolean isCheckSelection() {
        return checkSelection;
    }

    public void setCheckSelection(boolean checkSelection) {
        this.checkSelection = checkSelection;
    }

    /**
     * Prefixes the answer with one space, so a question answered "Yes" renders as " Yes", and a
     * null answer renders as " null" rather than null.
     */
    @Override
    public String toString() {
        return " " +Answer;
    }


}
