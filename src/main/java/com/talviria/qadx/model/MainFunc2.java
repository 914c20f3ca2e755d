/*
 * Carries one entry of a home-page section. Which fields are filled depends on the kind of
 * section, so many may be null or 0. functionId, functionName and icon have setters; the rest are
 * read-only after parsing. It is Serializable because MainFunc1 keeps a list of these and is
 * Serializable itself.
 */
package com.talviria.qadx.model;

import java.io.Serializable;

/**
 * One entry of a home-page section (banner page, grid item, message, teacher, video, ...).
 */
public class MainFunc2 implements Serializable {
    private int functionId;
    private String functionName;
    private String icon;
    private String title;
    private String subTitle;
    private String mappingUrl;
    private int sourceId;
    private String info;
    /**
     * An int id, separate from the info text above it.
     */
    private int infoId;
    /**
     * Kept as a string, not as a number.
     */
    private String userNum;

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getMappingUrl() {
        return mappingUrl;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getInfo() {
        return info;
    }

    public int getInfoId() {
        return infoId;
    }

    public String getUserNum() {
        return userNum;
    }
}
