package com.talviria.qadx.model;

/**
 * Question counts of a library per question type; the JSON keys are the type names.
 */
public class QuestionInfo {
    private QuestionInfoBean 单选题;
    private QuestionInfoBean 多选题;
    private QuestionInfoBean 判断题;
    private QuestionInfoBean 填空题;
    private QuestionInfoBean 简答题;
    private QuestionInfoBean 案例题;

    public QuestionInfoBean get单选题() {
        return 单选题;
    }

    public QuestionInfoBean get多选题() {
        return 多选题;
    }

    public QuestionInfoBean get判断题() {
        return 判断题;
    }

    public QuestionInfoBean get填空题() {
        return 填空题;
    }

    public QuestionInfoBean get简答题() {
        return 简答题;
    }

    public QuestionInfoBean get案例题() {
        return 案例题;
    }
}
