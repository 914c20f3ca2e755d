/*
 * Parses the assigned-courses response directly rather than through the generic CommonResponse
 * wrapper. statusCode, errorInfo and data sit on this class itself. data holds a CompleteData
 * whose list has one CompleteList per course.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * The courses assigned to the user, in the server's envelope.
 */
public class CompleteModel {

    /**
     * Read this before data; errorInfo carries the message when the request did not succeed.
     */
    private int statusCode;
    private String errorInfo;
    private CompleteData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public CompleteData getData() {
        return data;
    }

    public static class CompleteData {

        private List<CompleteList> list;

        public List<CompleteList> getList() {
            return list;
        }

        public static class CompleteList {

            /**
             * id is an int and snapshotId and courseUserId are strings, the same types as in
             * Curriculum's six-argument constructor, so those values copy across without
             * conversion.
             */
            private int id;
            private String name;
            private String subName;
            private String coverImage;
            private String snapshotId;
            private String courseUserId;
            /**
             * courseType is an int here but a String on Curriculum, so copying it across needs a
             * conversion.
             */
            private int courseType;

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

            public String getCourseUserId() {
                return courseUserId;
            }

            public int getCourseType() {
                return courseType;
            }
        }
    }
}
