package com.talviria.qadx.model;

/**
 * One chosen or typed option of a practice answer.
 */
public class AnswerBean {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
