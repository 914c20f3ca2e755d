/*
 * Holds an exam's summary before an attempt, with getters only. Scores are text, examTime is an
 * int, and examTypeVOList breaks the paper down by question type with a count for each. Unless
 * examTotalCount is 0, attempts left are examTotalCount minus examCount; for example, 3 and 1
 * leave 2.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * An exam's information before it starts. examTotalCount 0 means unlimited attempts; examCount is
 * how many were used. Times are "yyyy-MM-dd HH:mm:ss".
 */
public class TestInformationBean {
    private String examName;
    /**
     * Both scores are strings, so any comparison or sum needs parsing first.
     */
    private String totalScore;
    private String passScore;
    private String startTime;
    private String endTime;
    private int examTime;
    private int examCount;
    private int examTotalCount;
    private List<ExamTypeVOListBean> examTypeVOList;

    public String getExamName() {
        return examName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getPassScore() {
        return passScore;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExamTime() {
        return examTime;
    }

    public int getExamCount() {
        return examCount;
    }

    public int getExamTotalCount() {
        return examTotalCount;
    }

    public List<ExamTypeVOListBean> getExamTypeVOList() {
        return examTypeVOList;
    }

    /**
     * One question type of the paper and how many questions of that type it holds.
     */
    public static class ExamTypeVOListBean {
        private int questionType;
        private int questionCount;

        public int getQuestionType() {
            return questionType;
        }

        public int getQuestionCount() {
            return questionCount;
        }
    }
}
