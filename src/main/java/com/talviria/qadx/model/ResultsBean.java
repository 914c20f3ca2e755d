/*
 * Holds an exam result: ids, score text, accuracy, answer time and overall question counts, plus a
 * list of breakdowns in StatisticsListBean, each tagged with its own questionType. Every field is
 * mutable and has a plain getter and setter, and no method computes or checks anything. Right,
 * wrong and answered counts are stored exactly as given, and the class does not enforce that they
 * add up to totalQuestion. Both the outer class and the nested class implement Serializable.
 */
package com.talviria.qadx.model;

import java.io.Serializable;
import java.util.List;

public class ResultsBean implements Serializable {

    /**
     * Like isCertificate, this is an int used flag-style, and no range of values is checked
     * anywhere in the class.
     */
    private int possibleToView;
    private int examId;
    /**
     * Typed as Object, so callers must check its runtime type before treating it as text; it may
     * also be null.
     */
    private Object examName;
    private int examUserResultId;
    /**
     * A String at this level, while StatisticsListBean.score is a double, so any conversion
     * between the two is left to callers.
     */
    private String score;
    private int accuracy;
    private int answerTime;
    /**
     * Not derived from statisticsList; the overall counts and the per-entry counts are set
     * independently and may disagree.
     */
    private int totalQuestion;
    private int wrongQuestionCount;
    private int rightQuestionCount;
    private int userAnswerCount;
    /**
     * Kept as an opaque String with no parsing or validation here.
     */
    private String limitCheck;
    private int isCertificate;

    /**
     * Null until setStatisticsList is called.
     */
    private List<StatisticsListBean> statisticsList;

    public int getPossibleToView() {
        return possibleToView;
    }

    public void setPossibleToView(int possibleToView) {
        this.possibleToView = possibleToView;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public Object getExamName() {
        return examName;
    }

    public void setExamName(Object examName) {
        this.examName = examName;
    }

    public int getExamUserResultId() {
        return examUserResultId;
    }

    public void setExamUserResultId(int examUserResultId) {
        this.examUserResultId = examUserResultId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
    }

    public int getRightQuestionCount() {
        return rightQuestionCount;
    }

    public void setRightQuestionCount(int rightQuestionCount) {
        this.rightQuestionCount = rightQuestionCount;
    }

    public int getUserAnswerCount() {
        return userAnswerCount;
    }

    public void setUserAnswerCount(int userAnswerCount) {
        this.userAnswerCount = userAnswerCount;
    }

    public String getLimitCheck() {
        return limitCheck;
    }

    public void setLimitCheck(String limitCheck) {
        this.limitCheck = limitCheck;
    }

    public int getIsCertificate() {
        return isCertificate;
    }

    public void setIsCertificate(int isCertificate) {
        this.isCertificate = isCertificate;
    }

    public List<StatisticsListBean> getStatisticsList() {
        return statisticsList;
    }

    public void setStatisticsList(List<StatisticsListBean> statisticsList) {
        this.statisticsList = statisticsList;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing ResultsBean, unlike
     * an inner class.
     */
    public static class StatisticsListBean implements Serializable {
        private int questionType;
        private double score;
        private int totalQuestion;
        private int wrongQuestionCount;
        private int rightQuestionCount;

        /**
         * Reads the userAnswerCount field declared below; field order in the class body does not
         * affect this.
         */
        public int getUserAnswerCount() {
            return userAnswerCount;
        }

        public void setUserAnswerCount(int userAnswerCount) {
            this.userAnswerCount = userAnswerCount;
        }

        /**
         * An ordinary instance field like the others, declared after its accessors. It mirrors
         * ResultsBean.userAnswerCount for one entry but is set separately.
         */
        private int userAnswerCount;

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public int getTotalQuestion() {
            return totalQuestion;
        }

        public void setTotalQuestion(int totalQuestion) {
            this.totalQuestion = totalQuestion;
        }

        public int getRightQuestionCount() {
            return rightQuestionCount;
        }

        public void setRightQuestionCount(int rightQuestionCount) {
            this.rightQuestionCount = rightQuestionCount;
        }

        public int getWrongQuestionCount() {
            return wrongQuestionCount;
        }

        public void setWrongQuestionCount(int wrongQuestionCount) {
            this.wrongQuestionCount = wrongQuestionCount;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
