/*
 * Holds two int exam values and a nullable Boolean face flag, each written through a setter.
 */
package com.talviria.qadx.model;

public class ExamWillBEginBean2 {
    private int switchCount;  // 切屏次数

    private int examEnd;

    private Boolean isHaveFace;

    public int getSwitchCount() {
        return switchCount;
    }

    /**
     * isHaveFace starts null. This overload can store null, while the boolean overload always
     * stores a boxed true or false.
     */
    public void setHaveFace(Boolean haveFace) {
        isHaveFace = haveFace;
    }

    public int getExamEnd() {
        return examEnd;
    }

    public void setSwitchCount(int switchCount) {
        this.switchCount = switchCount;
    }

    public void setExamEnd(int examEnd) {
        this.examEnd = examEnd;
    }

    public void setHaveFace(boolean haveFace) {
        isHaveFace = haveFace;
    }
}
