/*
 * Holds a name plus seven int settings, each with a getter and setter that store and return the
 * value unchanged.
 */
package com.talviria.qadx.model;

/**
 * 考试防作弊规则设置
 */
public class ExaminationPreventCheatingConfigDto {

    private String name;
    /**
     * The switch-style flags are ints, not booleans, so any int is accepted. Nothing here limits
     * them to particular values, and each reads 0 until set.
     */
    private int isSwitch;
    private int faceSwitch;
    private int examEnd;
    private int examStart;
    private int isRestrictIp;
    /**
     * switchCount and switchCountTime are independent ints; no relation between them is enforced
     * here.
     */
    private int switchCount;
    private int switchCountTime;

    public String getName() {
        return name;
    }

    public int getIsSwitch() {
        return isSwitch;
    }

    public int getFaceSwitch() {
        return faceSwitch;
    }

    public int getExamEnd() {
        return examEnd;
    }

    public int getExamStart() {
        return examStart;
    }

    public int getIsRestrictIp() {
        return isRestrictIp;
    }

    public int getSwitchCount() {
        return switchCount;
    }

    public int getSwitchCountTime() {
        return switchCountTime;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public void setFaceSwitch(int faceSwitch) {
        this.faceSwitch = faceSwitch;
    }

    public void setExamEnd(int examEnd) {
        this.examEnd = examEnd;
    }

    public void setExamStart(int examStart) {
        this.examStart = examStart;
    }

    public void setIsRestrictIp(int isRestrictIp) {
        this.isRestrictIp = isRestrictIp;
    }

    public void setSwitchCount(int switchCount) {
        this.switchCount = switchCount;
    }

    public void setSwitchCountTime(int switchCountTime) {
        this.switchCountTime = switchCountTime;
    }
}
