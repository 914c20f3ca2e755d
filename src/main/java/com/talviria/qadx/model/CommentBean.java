/*
 * Holds a class rating as five integer levels, one per rating question, read back after
 * deserialization.
 */
package com.talviria.qadx.model;

/**
 * A student's rating of a class, one level per question.
 */
public class CommentBean {

    /**
     * Each level is a plain int with no range check; a field the response leaves out stays 0.
     */
    private int satisfaction;
    private int contentSuitability;
    private int teachingMethod;
    private int teachingAttitude;
    private int teachingEffectiveness;

    public int getSatisfaction() {
        return satisfaction;
    }

    public int getContentSuitability() {
        return contentSuitability;
    }

    public int getTeachingMethod() {
        return teachingMethod;
    }

    public int getTeachingAttitude() {
        return teachingAttitude;
    }

    public int getTeachingEffectiveness() {
        return teachingEffectiveness;
    }
}
