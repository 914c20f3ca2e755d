/*
 * Holds one practice question together with the client's answer state for it. The fields up to
 * questionOptionList have only getters; the answer-state fields have setters, so screens can mark
 * a result, store picks and attach what is submitted. Options are the nested
 * QuestionOptionListBean, which keeps each option's pick flag and typed blank text beside the
 * option itself.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * A practice question. questionType 1 single choice, 2 multiple choice, 3 true/false, 4 fill-in,
 * 5 short answer, 6 case. The fields after questionOptionList hold the user's work on the
 * question: theAnswerState is 0 unanswered, 1 right, 2 wrong; answer is what gets submitted.
 */
public class DailyExaminationQuestionsBean {

    private int id;
    private int questionType;
    private String content;
    private String parsing;
    private List<QuestionOptionListBean> questionOptionList;
    /**
     * A freshly parsed question with no value here reads 0, which counts as unanswered until
     * setTheAnswerState changes it.
     */
    private int theAnswerState;
    private List<AnswerBean> answer;
    /**
     * Starts as an empty string, not null, so it can be read or appended to before any selection
     * is made.
     */
    private String selectedResult = "";
    /**
     * Has no initialiser, so it stays null until set, unlike selectedResult and
     * determineTheResults.
     */
    private String refer_to_the_answer;
    private int selection_state;
    /**
     * Also starts as an empty string, so reading it before any check gives "" rather than null.
     */
    private String determineTheResults = "";

    public int getId() {
        return id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getContent() {
        return content;
    }

    public String getParsing() {
        return parsing;
    }

    public List<QuestionOptionListBean> getQuestionOptionList() {
        return questionOptionList;
    }

    public int getTheAnswerState() {
        return theAnswerState;
    }

    public void setTheAnswerState(int theAnswerState) {
        this.theAnswerState = theAnswerState;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    public String getSelectedResult() {
        return selectedResult;
    }

    public void setSelectedResult(String selectedResult) {
        this.selectedResult = selectedResult;
    }

    public String getRefer_to_the_answer() {
        return refer_to_the_answer;
    }

    public void setRefer_to_the_answer(String refer_to_the_answer) {
        this.refer_to_the_answer = refer_to_the_answer;
    }

    public int getSelection_state() {
        return selection_state;
    }

    public void setSelection_state(int selection_state) {
        this.selection_state = selection_state;
    }

    public String getDetermineTheResults() {
        return determineTheResults;
    }

    public void setDetermineTheResults(String determineTheResults) {
        this.determineTheResults = determineTheResults;
    }

    /**
     * An option (or, for fill-in, a blank with its key in content). isRightAnswer 1 marks a right
     * option; statusValue 1 marks it picked; fillInTheBlanks holds the text typed into a blank.
     */
    public static class QuestionOptionListBean {

        /**
         * Static and shared by every option; it labels eight positions only, A through H.
         */
        private static final String[] SERIAL_NUMBER = {"A", "B", "C", "D", "E", "F", "G", "H"};

        private int id;
        private String content;
        private int isRightAnswer;
        /**
         * Defaults to 0, so an option counts as not picked until setStatusValue(1) is called.
         */
        private int statusValue;
        /**
         * Starts empty so typed text can be read or compared before the user types anything.
         */
        private String fillInTheBlanks = "";
        /**
         * No initialiser, so it is null until set, unlike fillInTheBlanks.
         */
        private String fillInTheBlanks_Show;

        /**
         * Returns the shared static array itself, so writing into the result changes the labels
         * for all options.
         */
        public String[] getSerialNumber() {
            return SERIAL_NUMBER;
        }

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getIsRightAnswer() {
            return isRightAnswer;
        }

        public int getStatusValue() {
            return statusValue;
        }

        public void setStatusValue(int statusValue) {
            this.statusValue = statusValue;
        }

        public String getFillInTheBlanks() {
            return fillInTheBlanks;
        }

        public void setFillInTheBlanks(String fillInTheBlanks) {
            this.fillInTheBlanks = fillInTheBlanks;
        }

        public String getFillInTheBlanks_Show() {
            return fillInTheBlanks_Show;
        }

        public void setFillInTheBlanks_Show(String fillInTheBlanks_Show) {
            this.fillInTheBlanks_Show = fillInTheBlanks_Show;
        }
    }
}
