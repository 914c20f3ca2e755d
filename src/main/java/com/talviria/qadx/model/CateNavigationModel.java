/*
 * Defines the parcelable category node and an empty news row type. NavigationData writes cateId,
 * cateName and children to a Parcel in that order. Its Parcel constructor reads them back in the
 * same order, using CREATOR for each child, so a whole subtree of categories survives parceling.
 */
package com.talviria.qadx.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * News categories (NavigationData, a tree through children) and news list rows (NewsDataItem).
 */
public class CateNavigationModel {

    public static class NavigationData implements Parcelable {

        private int cateId;
        private String cateName;
        /**
         * Starts as an empty list, so a category built without children returns an empty list
         * rather than null. After unparceling, it holds whatever createTypedArrayList returns.
         */
        private List<NavigationData> children = new ArrayList<>();

        public int getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public List<NavigationData> getChildren() {
            return children;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cateId);
            dest.writeString(cateName);
            // writeTypedList calls writeToParcel on each child, so nested children are written
            // depth-first.
            dest.writeTypedList(children);
        }

        public NavigationData() {
        }

        /**
         * Reads must follow the write order exactly; reordering either side would misread every
         * field after the change.
         */
        protected NavigationData(Parcel in) {
            cateId = in.readInt();
            cateName = in.readString();
            children = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<NavigationData> CREATOR = new Creator<NavigationData>() {
            @Override
            public NavigationData createFromParcel(Parcel source) {
                return new NavigationData(source);
            }

            @Override
            public NavigationData[] newArray(int size) {
                return new NavigationData[size];
            }
        };
    }

    /**
     * A row of news/news/list. No screen in the tree reads its fields yet.
     */
    public static class NewsDataItem {
    }
}
