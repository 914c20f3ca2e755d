package com.talviria.qadx.model;

import java.util.List;

/**
 * The daily practice settings: how many questions a day, drawn from which question libraries.
 */
public class ExercisesDaily {

    private int dailyQuestionCount;
    private List<Integer> quesLibIds;

    public int getDailyQuestionCount() {
        return dailyQuestionCount;
    }

    public List<Integer> getQuesLibIds() {
        return quesLibIds;
    }
}
