/*
 * Holds one learning-progress record: ids for the course, snapshot, outline entry and material,
 * played and total times as doubles, and source, user, type and hours strings. Every getter and
 * setter returns or stores its field unchanged.
 */
package com.talviria.qadx.model;

public class LearnRecord {
    /**
     * courseUserId and courseOutlineId are ints while the other ids are Strings, so moving values
     * between them needs conversion.
     */
    private int courseUserId;//课程人员关系id
    private String courseId;//课程id
    private String courseSnapshotId;//课程快照id
    private int courseOutlineId;//课程目录内容id
    private String materialSnapshotId;//素材快照id
    /**
     * playedTime is not clamped to totalTime, and no ratio is computed here. A fraction such as
     * 30.0 / 120.0 = 0.25 is left to callers, who must also guard a totalTime of 0.
     */
    private double playedTime;//播放时间
    private double totalTime;//总时间
    private String source;
    private String userId;
    private String objIdType;
    /**
     * A String rather than a number, so any arithmetic on it needs parsing first.
     */
    private String learnHours;

    public int getCourseUserId() {
        return courseUserId;
    }

    public void setCourseUserId(int courseUserId) {
        this.courseUserId = courseUserId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseSnapshotId() {
        return courseSnapshotId;
    }

    public void setCourseSnapshotId(String courseSnapshotId) {
        this.courseSnapshotId = courseSnapshotId;
    }

    public int getCourseOutlineId() {
        return courseOutlineId;
    }

    public void setCourseOutlineId(int courseOutlineId) {
        this.courseOutlineId = courseOutlineId;
    }

    public String getMaterialSnapshotId() {
        return materialSnapshotId;
    }

    public void setMaterialSnapshotId(String materialSnapshotId) {
        this.materialSnapshotId = materialSnapshotId;
    }

    public double getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(double playedTime) {
        this.playedTime = playedTime;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getObjIdType() {
        return objIdType;
    }

    public void setObjIdType(String objIdType) {
        this.objIdType = objIdType;
    }

    public String getLearnHours() {
        return learnHours;
    }

    public void setLearnHours(String learnHours) {
        this.learnHours = learnHours;
    }
}
