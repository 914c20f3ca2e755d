package com.talviria.qadx.model;

/**
 * A training class's header. way 0 none, 1 online, 2 face to face; isCertificate above 0 means a
 * certificate was earned.
 */
public class TrainDetailsBean {
    private String className;
    private String briefIntroduction;
    private String startTime;
    private String endTime;
    private String classHoursStr;
    private int way;
    private int isCertificate;

    public String getClassName() {
        return className;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getClassHoursStr() {
        return classHoursStr;
    }

    public int getWay() {
        return way;
    }

    public int getIsCertificate() {
        return isCertificate;
    }
}
