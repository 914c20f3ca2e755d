/*
 * Describes one question type in a library and collects the user's paper settings for it. It is
 * Parcelable so it can be passed between screens. writeToParcel and the Parcel constructor handle
 * the six fields in the same order, beginning with a double, so a change to one must be mirrored
 * in the other.
 */
package com.talviria.qadx.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question type of a library: comprehensive is how many questions it holds. type and typeName
 * are set by the app; score, count and totalScore hold what the user enters for the paper.
 */
public class QuestionInfoBean implements Parcelable {
    /**
     * A double although it counts questions, so 12 arrives as 12.0 and needs a cast before
     * comparing with the int count.
     */
    private double comprehensive;
    private int type;
    private String typeName;
    private int score;
    private int count;
    /**
     * Not computed from score and count; setting either of them leaves this unchanged, so it has
     * to be set on its own.
     */
    private int totalScore;

    public double getComprehensive() {
        return comprehensive;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a double and read back with readDouble; writing it as an int would misalign
        // every field after it.
        dest.writeDouble(this.comprehensive);
        dest.writeInt(this.type);
        dest.writeString(this.typeName);
        dest.writeInt(this.score);
        dest.writeInt(this.count);
        dest.writeInt(this.totalScore);
    }

    public QuestionInfoBean() {
    }

    /**
     * Reads in the same order as writeToParcel: a double, an int, a string, then three ints.
     */
    protected QuestionInfoBean(Parcel in) {
        this.comprehensive = in.readDouble();
        this.type = in.readInt();
        this.typeName = in.readString();
        this.score = in.readInt();
        this.count = in.readInt();
        this.totalScore = in.readInt();
    }

    public static final Creator<QuestionInfoBean> CREATOR = new Creator<QuestionInfoBean>() {
        @Override
        public QuestionInfoBean createFromParcel(Parcel source) {
            return new QuestionInfoBean(source);
        }

        @Override
        public QuestionInfoBean[] newArray(int size) {
            return new QuestionInfoBean[size];
        }
    };
}
