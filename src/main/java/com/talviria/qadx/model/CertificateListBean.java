package com.talviria.qadx.model;

import java.util.List;

/**
 * One page of the user's certificates and proofs, with the page count.
 */
public class CertificateListBean {

    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * type 1 is a class-hours proof, any other an exam proof. validityType 0 never expires;
     * with validityType 1 the entry is valid while state is 1.
     */
    public static class ListBean {

        private int certificateUserId;
        private String name;
        private String sourceName;
        private int type;
        private String issueDate;
        private String invalidTime;
        private int validityType;
        private int state;

        public int getCertificateUserId() {
            return certificateUserId;
        }

        public String getName() {
            return name;
        }

        public String getSourceName() {
            return sourceName;
        }

        public int getType() {
            return type;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public int getValidityType() {
            return validityType;
        }

        public int getState() {
            return state;
        }
    }
}
