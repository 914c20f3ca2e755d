/*
 * Read-only holder for the class student card. It has no setters, so all of its fields come from
 * deserialization.
 */
package com.talviria.qadx.model;

/**
 * Data of train/classUser/getClassStudentCartInfo: the student card of one class.
 */
public class CartInfoBean {
    private String userName;
    private String headImg;
    private String className;
    /**
     * startTime and endTime are plain strings; nothing here parses them or checks their order.
     */
    private String startTime;
    private String endTime;
    private String trainingUnit;

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getClassName() {
        return className;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTrainingUnit() {
        return trainingUnit;
    }
}
