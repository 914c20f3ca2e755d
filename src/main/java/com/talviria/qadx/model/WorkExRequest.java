/*
 * Carries one work-experience entry (start date, end date, employer, job and end-date type) in
 * public mutable fields. It can be passed between Android components through Parcelable.
 */
package com.talviria.qadx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkExRequest implements Parcelable {
    public String startDate;//开始时间
    public String endDate;//结束时间
    public String company;//雇佣单位
    public String job;//岗位
    public int endDateType;//0：至今

    /**
     * When endDateType is 0, this returns the fixed label "至今" and ignores endDate entirely; any
     * other value returns endDate as stored, possibly null. For example, endDateType 0 with
     * endDate "2" yields "至今".
     */
    public String getEndData() {
        if (endDateType == 0) {
            return "至今";
        } else {
            return endDate;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, or values would be
     * restored into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.company);
        dest.writeString(this.job);
        dest.writeInt(this.endDateType);
    }

    public WorkExRequest() {
    }

    protected WorkExRequest(Parcel in) {
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.company = in.readString();
        this.job = in.readString();
        this.endDateType = in.readInt();
    }

    /**
     * The Parcelable mechanism uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WorkExRequest> CREATOR = new Creator<WorkExRequest>() {
        @Override
        public WorkExRequest createFromParcel(Parcel source) {
            return new WorkExRequest(source);
        }

        @Override
        public WorkExRequest[] newArray(int size) {
            return new WorkExRequest[size];
        }
    };
}
