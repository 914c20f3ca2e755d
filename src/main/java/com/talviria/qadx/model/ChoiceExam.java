/*
 * Read-only row for an exam the user published. The status comes both as a code and as
 * server-supplied text.
 */
package com.talviria.qadx.model;

/**
 * An exam the user published. examStatus 0 is unpublished, 2 and 3 are in progress, 4 is over.
 */
public class ChoiceExam {

    private int examId;
    private String examName;
    /**
     * Code to branch on, while examStatusName is the text to show. The two arrive separately and
     * are not checked against each other.
     */
    private int examStatus;
    private String examStatusName;
    private String startTime;
    private String endTime;
    private int questionCount;
    /**
     * totalScore is text, not a number, so it must be parsed before any arithmetic.
     */
    private String totalScore;

    public int getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public String getExamStatusName() {
        return examStatusName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getTotalScore() {
        return totalScore;
    }
}
