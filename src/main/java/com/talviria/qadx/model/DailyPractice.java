/*
 * Holds the result of one practice round: right and wrong counts, an int type, a weekly question
 * id, and a list of AnswerListDtoListBean entries. Each entry carries an id, an isRight int and a
 * list of AnswerBean values.
 */
package com.talviria.qadx.model;

import java.util.List;

public class DailyPractice {

    /**
     * The two counts are stored as given, not derived from answerListDtoList. Nothing here keeps
     * them equal to the number of entries with each isRight value.
     */
    private int rightQuestionCount;
    private int wrongQuestionCount;
    private int type;
    private String weeklyQuestionId;
    private List<AnswerListDtoListBean> answerListDtoList;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeeklyQuestionId() {
        return weeklyQuestionId;
    }

    public void setWeeklyQuestionId(String weeklyQuestionId) {
        this.weeklyQuestionId = weeklyQuestionId;
    }

    public List<AnswerListDtoListBean> getAnswerListDtoList() {
        return answerListDtoList;
    }

    public void setAnswerListDtoList(List<AnswerListDtoListBean> answerListDtoList) {
        this.answerListDtoList = answerListDtoList;
    }

    /**
     * Static nested, so it can be created without a DailyPractice instance, unlike the inner
     * classes in ArchivesBean.
     */
    public static class AnswerListDtoListBean {

        private int id;
        private int isRight;
        private List<AnswerBean> answer;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

    }
}
