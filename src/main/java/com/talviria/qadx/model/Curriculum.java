/*
 * Carries one course as a Serializable value. The six-argument constructor fills only the
 * identifying fields used by list rows. The detail fields and the outline in coursewareVoList have
 * no setters, so only deserialization fills them. relationshipId, relationshipType,
 * faceTimeInterval and listType are set afterwards through setters. Java serialization of a course
 * with a non-null coursewareVoList also requires its elements to be Serializable.
 */
package com.talviria.qadx.model;

import java.io.Serializable;
import java.util.List;

/**
 * A course. Lists and task rows fill only the identifying fields; the details request returns
 * the full course with its outline in coursewareVoList. relationshipId, relationshipType and
 * faceTimeInterval (minutes between face checks) are set by the screen that opens the course.
 */
public class Curriculum implements Serializable {

    private int id;
    private String name;
    private String subName;
    private String coverImage;
    private String snapshotId;
    private String courseUserId;
    private String cateName;
    /**
     * A String here, unlike the int courseType on CompleteModel's rows.
     */
    private String courseType;
    private String aim;
    private String briefInstroduce;
    /**
     * Stays null for a course built with the six-argument constructor; only a deserialized detail
     * response fills it.
     */
    private List<CurriculumChapterWrapper> coursewareVoList;
    private String relationshipId;
    private String relationshipType;
    /**
     * Defaults to 0 until setFaceTimeInterval is called; nothing in this class treats 0 specially.
     */
    private int faceTimeInterval;
    /**
     * Stored and returned as given; this class attaches no meaning to the value.
     */
    private int listType;

    /**
     * No-argument constructor for instances filled field by field, for example by a JSON parser.
     */
    public Curriculum() {
    }

    /**
     * Leaves the detail, outline and relationship fields at null or 0, so code reading them must
     * handle a course built this way.
     */
    public Curriculum(int id, String name, String subName, String coverImage, String snapshotId, String courseUserId) {
        this.id = id;
        this.name = name;
        this.subName = subName;
        this.coverImage = coverImage;
        this.snapshotId = snapshotId;
        this.courseUserId = courseUserId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public String getCourseUserId() {
        return courseUserId;
    }

    public void setCourseUserId(String courseUserId) {
        this.courseUserId = courseUserId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getAim() {
        return aim;
    }

    public String getBriefInstroduce() {
        return briefInstroduce;
    }

    public List<CurriculumChapterWrapper> getCoursewareVoList() {
        return coursewareVoList;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public int getFaceTimeInterval() {
        return faceTimeInterval;
    }

    public void setFaceTimeInterval(int faceTimeInterval) {
        this.faceTimeInterval = faceTimeInterval;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }
}
