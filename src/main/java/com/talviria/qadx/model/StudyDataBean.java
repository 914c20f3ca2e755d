package com.talviria.qadx.model;

/**
 * The user's study totals: learnTime in seconds and three counts.
 */
public class StudyDataBean {
    private long learnTime;
    private int examCount;
    private int trainingCount;
    private int courseCount;

    public long getLearnTime() {
        return learnTime;
    }

    public int getExamCount() {
        return examCount;
    }

    public int getTrainingCount() {
        return trainingCount;
    }

    public int getCourseCount() {
        return courseCount;
    }
}
