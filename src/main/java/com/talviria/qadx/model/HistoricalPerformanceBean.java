/*
 * Wraps the user's past attempts at one exam, each with its userExamResultId and the time it was
 * opened.
 */
package com.talviria.qadx.model;

import java.util.List;

/**
 * The user's past attempts at one exam.
 */
public class HistoricalPerformanceBean {

    private List<ResultInfoListBean> resultInfoList;

    public List<ResultInfoListBean> getResultInfoList() {
        return resultInfoList;
    }

    public static class ResultInfoListBean {

        private int userExamResultId;
        /**
         * Kept as a string, not parsed into a date here.
         */
        private String openTime;

        public int getUserExamResultId() {
            return userExamResultId;
        }

        public String getOpenTime() {
            return openTime;
        }
    }
}
