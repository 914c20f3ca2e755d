/*
 * Holds an exam's details for display, with getters only. Scores are kept as strings and need
 * parsing before any comparison. examTypeVOList gives the question count for each question type
 * through the nested ExamTypeVOListEntity.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * An exam as the user may take it. startTime and endTime are "yyyy-MM-dd HH:mm:ss", examTime is
 * in minutes, examCount of examTotalCount attempts are used.
 */
public class ExamInfoBean {

    private String examName;
    private String totalScore;
    private String passScore;
    private String startTime;
    private String endTime;
    /**
     * Minutes here, while ExamQuestionsBean.examTime is in seconds; a 90-minute exam reads 90 here
     * and 5400 there.
     */
    private int examTime;
    private int examTotalCount;
    /**
     * Remaining attempts are examTotalCount minus examCount, for example 3 - 1 = 2.
     */
    private int examCount;
    private List<ExamTypeVOListEntity> examTypeVOList;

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

    public int getExamTotalCount() {
        return examTotalCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public List<ExamTypeVOListEntity> getExamTypeVOList() {
        return examTypeVOList;
    }

    public static class ExamTypeVOListEntity {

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
