package com.talviria.qadx.model;

/**
 * A row of the exam information list: a section title alone, a label with its value, or (type 1)
 * a question type with its count.
 */
public class ExamBean {

    private String title;
    private String content;
    private int type;

    public ExamBean(String title) {
        this.title = title;
    }

    public ExamBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public ExamBean(String title, String content, int type) {
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
