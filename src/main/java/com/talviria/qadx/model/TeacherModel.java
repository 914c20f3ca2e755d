/*
 * Holds a teacher response as its own envelope, with statusCode and errorInfo beside data, so a
 * caller checks the status on this object itself. TeacherData has getters only. Its three lists
 * carry category names, certificate strings and course ids.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * A teacher's details, returned by getTeacher without the CommonResponse wrapper. TeacherData is
 * also the list item of getCurriculumTeacherData.
 */
public class TeacherModel {
    private int statusCode;
    private String errorInfo;
    private TeacherData data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public TeacherData getData() {
        return data;
    }

    public static class TeacherData {
        private int id;
        private String name;
        private String title;
        private String headPhoto;
        private String briefIntroduce;
        private List<String> cateName;
        private List<String> certificates;
        /**
         * Course ids are strings here while id is an int, so matching them against numeric ids
         * needs a conversion.
         */
        private List<String> courseIds;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getBriefIntroduce() {
            return briefIntroduce;
        }

        public List<String> getCateName() {
            return cateName;
        }

        public List<String> getCertificates() {
            return certificates;
        }

        public List<String> getCourseIds() {
            return courseIds;
        }
    }
}
