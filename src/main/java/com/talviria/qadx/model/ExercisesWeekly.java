/*
 * Represents one row of a weekly exercise list for a sectioned adapter built on JSectionEntity. A
 * row counts as a header exactly when practiceActivitiesId is null. Every other field is plain
 * data with a getter and setter.
 */
package com.talviria.qadx.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class ExercisesWeekly extends JSectionEntity {

    private int id;
    /**
     * Boxed Integer so that absence can be null, which isHeader reads. A primitive int would
     * default to 0 and make every row an item.
     */
    private Integer practiceActivitiesId;
    private int createYear;
    private int createMonth;
    private int createWeek;
    /**
     * Kept as raw text; nothing in this class parses it.
     */
    private String questionJson;
    private String createTime;
    private int rootOrgId;
    private int isStart;

    // Entries without a practice activity id are shown as section headers.
    @Override
    public boolean isHeader() {
        // Example: a row with practiceActivitiesId 12 returns false and is treated as an item. The
        // same row after setPracticeActivitiesId(null) returns true.
        return practiceActivitiesId == null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getPracticeActivitiesId() {
        return practiceActivitiesId;
    }

    public void setPracticeActivitiesId(Integer practiceActivitiesId) {
        this.practiceActivitiesId = practiceActivitiesId;
    }

    public int getCreateYear() {
        return createYear;
    }

    public void setCreateYear(int createYear) {
        this.createYear = createYear;
    }

    public int getCreateMonth() {
        return createMonth;
    }

    public void setCreateMonth(int createMonth) {
        this.createMonth = createMonth;
    }

    public int getCreateWeek() {
        return createWeek;
    }

    public void setCreateWeek(int createWeek) {
        this.createWeek = createWeek;
    }

    public String getQuestionJson() {
        return questionJson;
    }

    public void setQuestionJson(String questionJson) {
        this.questionJson = questionJson;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRootOrgId() {
        return rootOrgId;
    }

    public void setRootOrgId(int rootOrgId) {
        this.rootOrgId = rootOrgId;
    }

    public int getIsStart() {
        return isStart;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }
}
