package com.talviria.qadx.model;

/**
 * Data of ApiService.getASingleItem: one question with its options and key, read like a practice
 * question.
 */
public class SpecialSingleTopicBean extends DailyExaminationQuestionsBean {
}
