/*
 * Holds one page of assessment records parsed from a response. pages gives the page count and list
 * holds that page's rows. Each row is a ListBean of text fields with getters only.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * One page of user/archives/assessment/record: the user's assessment records.
 */
public class AssessmentBean {
    /**
     * Page count reported by the server; comparing it with the page just requested tells whether
     * more pages remain.
     */
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record. Every field, grade and assessmentTime included, is kept as text as sent, and
     * there are no setters, so values come only from deserialization.
     */
    public static class ListBean {
        private String assessmentType;
        private String assessmentUnit;
        private String grade;
        private String result;
        private String assessmentTime;
        private String certificateName;

        public String getAssessmentType() {
            return assessmentType;
        }

        public String getAssessmentUnit() {
            return assessmentUnit;
        }

        public String getGrade() {
            return grade;
        }

        public String getResult() {
            return result;
        }

        public String getAssessmentTime() {
            return assessmentTime;
        }

        public String getCertificateName() {
            return certificateName;
        }
    }
}
