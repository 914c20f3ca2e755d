/*
 * Holds one page of course study records, with getters only and no logic: pages is the total page
 * count and list holds this page's rows.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * One page of ApiService.getCourseLearnRecordList: the user's course study records.
 */
public class StudyRecordBean {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record row. learnTime is text while learnHours is a double, and neither is computed from
     * the other here.
     */
    public static class ListBean {
        private String courseName;
        private String learnTime;
        private double learnHours;
        private int progress;

        public String getCourseName() {
            return courseName;
        }

        public String getLearnTime() {
            return learnTime;
        }

        public double getLearnHours() {
            return learnHours;
        }

        public int getProgress() {
            return progress;
        }
    }
}
