package com.talviria.qadx.model;

/**
 * An option of an exam question, also used for the user's answers. choose 1 marks a picked
 * option; content and fillInTheBlanks hold typed answers; isRightAnswer "1" marks a key.
 */
public class UserAnswerBean {
    private int id;
    private String content;
    private String fillInTheBlanks;
    private String isRightAnswer;
    private int choose;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFillInTheBlanks() {
        return fillInTheBlanks;
    }

    public void setFillInTheBlanks(String fillInTheBlanks) {
        this.fillInTheBlanks = fillInTheBlanks;
    }

    public String getIsRightAnswer() {
        return isRightAnswer;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}
