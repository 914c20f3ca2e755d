package com.talviria.qadx.model;

/**
 * getMyTraining's body, read without the CommonResponse wrapper: its own statusCode and data.
 */
public class TestQuestions {
    private int statusCode;
    private QuestionWrapper data;

    public int getStatusCode() {
        return statusCode;
    }

    public QuestionWrapper getData() {
        return data;
    }
}
