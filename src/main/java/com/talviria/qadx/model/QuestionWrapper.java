package com.talviria.qadx.model;

import java.util.List;

/**
 * The data of getPracticeInfo: a practice's questions.
 */
public class QuestionWrapper {
    private List<DailyExaminationQuestionsBean> questionList;

    public List<DailyExaminationQuestionsBean> getQuestionList() {
        return questionList;
    }
}
