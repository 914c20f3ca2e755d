/*
 * Holds one question library's summary for the special-practice list, with getters only.
 */
package com.talviria.qadx.model;

/**
 * A question library offered for special practice. quesLibStatus 0 means not started.
 */
public class ExercisesSpecial {

    private int quesLibId;
    private String quesLibName;
    private int questionCount;
    /**
     * Kept as the string the server sends, not as a number.
     */
    private String accuracy;
    private int quesLibStatus;

    public int getQuesLibId() {
        return quesLibId;
    }

    public String getQuesLibName() {
        return quesLibName;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public int getQuesLibStatus() {
        return quesLibStatus;
    }
}
