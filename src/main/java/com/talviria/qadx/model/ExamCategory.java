/*
 * Models a tree of exam paper categories and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order (id, name,
 * children). Children are written with writeTypedList and rebuilt through this class's own
 * CREATOR, so the whole subtree travels recursively in one parcel.
 */
package com.talviria.qadx.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An exam paper category with its sub-categories (childList may be null).
 */
public class ExamCategory implements Parcelable {

    private int id;
    private String name;
    private List<ExamCategory> childList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ExamCategory> getChildList() {
        return childList;
    }

    /** The option picker shows an entry by its text. */
    @Override
    public String toString() {
        // Returns name as it stands, so an entry with no name shows as null.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // A null childList is written as a -1 length marker, which createTypedArrayList turns back
        // into null, so leaf categories keep a null list after unparcelling.
        dest.writeTypedList(childList);
    }

    public ExamCategory() {
    }

    protected ExamCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
        childList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ExamCategory> CREATOR = new Creator<ExamCategory>() {
        @Override
        public ExamCategory createFromParcel(Parcel source) {
            return new ExamCategory(source);
        }

        @Override
        public ExamCategory[] newArray(int size) {
            return new ExamCategory[size];
        }
    };
}
