/*
 * Wraps the courses returned by getCourseInfoByTeacher. RecommendModel itself has no fields;
 * RecomendData holds the list, and each RecommendList is one course with its name, sub-name, cover
 * image, snapshot id and teacher name.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * Holds the types of getCourseInfoByTeacher: RecomendData is the data, a list of courses.
 */
public class RecommendModel {

    public static class RecomendData {
        private List<RecommendList> list;

        public List<RecommendList> getList() {
            return list;
        }

        public static class RecommendList {
            private int id;
            private String name;
            private String subName;
            private String coverImage;
            /**
             * A string, unlike the int id above it.
             */
            private String snapshotId;
            private String teacherName;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSubName() {
                return subName;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getSnapshotId() {
                return snapshotId;
            }

            public String getTeacherName() {
                return teacherName;
            }
        }
    }
}
