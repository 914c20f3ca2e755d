/*
 * Holds a question library's id and name and is Parcelable, so it can travel back as an activity
 * result. writeToParcel and the Parcel constructor handle id first, then name, and both must keep
 * that order.
 */
package com.talviria.qadx.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question library; handed back from SelectQuestionBankActivity as a Parcelable.
 */
public class QuestionBank implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the reads in the Parcel constructor: int, then string.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public QuestionBank() {
    }

    protected QuestionBank(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild a QuestionBank from the returned Parcel.
     */
    public static final Creator<QuestionBank> CREATOR = new Creator<QuestionBank>() {
        @Override
        public QuestionBank createFromParcel(Parcel source) {
            return new QuestionBank(source);
        }

        @Override
        public QuestionBank[] newArray(int size) {
            return new QuestionBank[size];
        }
    };
}
