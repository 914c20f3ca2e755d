/*
 * Holds the user info response with its own statusCode and errorInfo beside data, so the caller
 * reads the status from this object. DataBean keeps four display strings: user name, head image,
 * department and root organisation name.
 */
package com.talviria.qadx.model;

/**
 * Body of ApiService.getUserInfo, the envelope itself: the logged-in user as the Mine tab shows it.
 */
public class UserInfoModel {

    private int statusCode;
    private String errorInfo;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String headImg;
        private String depName;
        private String rootOrgName;

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getDepName() {
            return depName;
        }

        public String getRootOrgName() {
            return rootOrgName;
        }
    }
}
