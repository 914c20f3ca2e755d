package com.talviria.qadx.model;

/**
 * One rating question shown to the student: its text and the chosen level (0 until rated).
 */
public class CommentContentBean {

    public String title;
    public int level;

    public CommentContentBean(String title) {
        this.title = title;
    }
}
