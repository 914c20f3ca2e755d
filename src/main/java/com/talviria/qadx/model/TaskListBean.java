/*
 * A Parcelable task record that can be handed between Android components. writeToParcel writes the
 * three ints and then the four strings in field order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.talviria.qadx.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A task assigned to the user: taskType 1 is a course, 2 an exam; businessId is the course or
 * exam id.
 */
public class TaskListBean implements Parcelable {
    private int taskType;
    private int businessId;
    private int courseIdOrExamId;
    private String name;
    private String coverImage;
    private String endTime;
    private String courseUserId;

    public int getTaskType() {
        return taskType;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getCourseIdOrExamId() {
        return courseIdOrExamId;
    }

    public String getName() {
        return name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCourseUserId() {
        return courseUserId;
    }

    /**
     * Nothing special such as a file descriptor is written, so 0 is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskType);
        dest.writeInt(this.businessId);
        dest.writeInt(this.courseIdOrExamId);
        dest.writeString(this.name);
        dest.writeString(this.coverImage);
        dest.writeString(this.endTime);
        dest.writeString(this.courseUserId);
    }

    public TaskListBean() {
    }

    /**
     * A Parcel carries no field names, so this read order must match writeToParcel exactly. A new
     * field must be added at the same position in both methods, or every later value is read into
     * the wrong field.
     */
    protected TaskListBean(Parcel in) {
        this.taskType = in.readInt();
        this.businessId = in.readInt();
        this.courseIdOrExamId = in.readInt();
        this.name = in.readString();
        this.coverImage = in.readString();
        this.endTime = in.readString();
        this.courseUserId = in.readString();
    }

    public static final Creator<TaskListBean> CREATOR = new Creator<TaskListBean>() {
        @Override
        public TaskListBean createFromParcel(Parcel source) {
            return new TaskListBean(source);
        }

        @Override
        public TaskListBean[] newArray(int size) {
            // Lets the platform allocate arrays of tasks when unparcelling lists.
            return new TaskListBean[size];
        }
    };
}
