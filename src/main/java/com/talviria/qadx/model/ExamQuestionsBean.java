/*
 * Holds an exam paper as received and, once answered, as sent back. Questions are nested two
 * levels deep: classIfyList groups them by questionType, and each group's quesList holds the
 * questions with their options and the user's answers. The client fills openTime, sourceType,
 * relationshipId and totalQuestion through their setters, and setUserAnswer on each question,
 * before the submission is sent.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * An exam paper, grouped by question type. The same object, with the user's answers filled in,
 * is sent back as the submission; examId and the question ids identify the paper there.
 * examTime is in seconds.
 */
public class ExamQuestionsBean {

    /**
     * Has no accessor, so it leaves this class unchanged from what was parsed.
     */
    private int examId;
    private String examName;
    /**
     * Seconds here, unlike ExamInfoBean.examTime, which is in minutes.
     */
    private int examTime;
    private String openTime;
    private int sourceType;
    private String relationshipId;
    /**
     * Set only by the client; nothing here derives it from the sizes of the quesList groups.
     */
    private int totalQuestion;
    private List<ClassIfyListBean> classIfyList;

    public String getExamName() {
        return examName;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public List<ClassIfyListBean> getClassIfyList() {
        return classIfyList;
    }

    public static class ClassIfyListBean {

        private int questionType;
        private List<QuesListBean> quesList;

        public int getQuestionType() {
            return questionType;
        }

        public List<QuesListBean> getQuesList() {
            return quesList;
        }

        /**
         * wrongFlag 1 marks a question answered wrongly (in the analysis).
         */
        public static class QuesListBean {

            private int id;
            /**
             * Each question repeats the questionType of its group.
             */
            private int questionType;
            private String content;
            private String parsing;
            /**
             * Reads 0 when absent, meaning the question is not marked wrong.
             */
            private int wrongFlag;
            private List<UserAnswerBean> optionList;
            /**
             * Uses the same element type as optionList, so chosen options can be stored in the
             * same shape as the offered ones.
             */
            private List<UserAnswerBean> userAnswer;

            public int getQuestionType() {
                return questionType;
            }

            public String getContent() {
                return content;
            }

            public String getParsing() {
                return parsing;
            }

            public int getWrongFlag() {
                return wrongFlag;
            }

            public List<UserAnswerBean> getOptionList() {
                return optionList;
            }

            public List<UserAnswerBean> getUserAnswer() {
                return userAnswer;
            }

            public void setUserAnswer(List<UserAnswerBean> userAnswer) {
                this.userAnswer = userAnswer;
            }
        }
    }
}
