/*
 * Represents one row of the user's exam list and is Parcelable so it can be handed to another
 * screen. writeToParcel and the Parcel constructor write and read the eight fields in the same
 * order. A new field has to go in at the same position in both, or the values after it shift into
 * the wrong fields.
 */
package com.talviria.qadx.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An exam of the user's exam list. The re-exam button goes once examCount reaches a non-zero
 * examTotalCount; the score shows only when possibleToView is 1.
 */
public class ExaminationListBean implements Parcelable {

    private int examId;
    private String name;
    private String startTime;
    private String endTime;
    /**
     * Kept as a string as received, not a number.
     */
    private String maxScore;
    private int examCount;
    /**
     * With examCount 3 and examTotalCount 3 the re-exam button goes; with examTotalCount 0 it
     * stays, whatever examCount holds.
     */
    private int examTotalCount;
    /**
     * Only the value 1 shows the score; 0 or any other value hides it.
     */
    private int possibleToView;

    public int getExamId() {
        return examId;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public int getExamCount() {
        return examCount;
    }

    public int getExamTotalCount() {
        return examTotalCount;
    }

    public int getPossibleToView() {
        return possibleToView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the reads in the Parcel constructor: int, four strings, then three
        // ints.
        dest.writeInt(examId);
        dest.writeString(name);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(maxScore);
        dest.writeInt(examCount);
        dest.writeInt(examTotalCount);
        dest.writeInt(possibleToView);
    }

    public ExaminationListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected ExaminationListBean(Parcel in) {
        examId = in.readInt();
        name = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        maxScore = in.readString();
        examCount = in.readInt();
        examTotalCount = in.readInt();
        possibleToView = in.readInt();
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<ExaminationListBean> CREATOR = new Creator<ExaminationListBean>() {
        @Override
        public ExaminationListBean createFromParcel(Parcel source) {
            return new ExaminationListBean(source);
        }

        @Override
        public ExaminationListBean[] newArray(int size) {
            return new ExaminationListBean[size];
        }
    };
}
