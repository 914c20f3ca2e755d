package com.talviria.qadx.appupgrade;

/**
 * The update entity the update library parses from its update URL: the keys of the app's
 * upgrade answer (see model.Upgrade), read through the library's entity getters.
 */
public class UpdateModel {

    private int versionCode;
    private String versionName;
    private String updateLog;
    private String downurl;
    private int isForceUpdate;

    public int getAppVersionCode() {
        return versionCode;
    }

    public String getAppVersionName() {
        return versionName;
    }

    public String getAppUpdateLog() {
        return updateLog;
    }

    public String getAppApkUrls() {
        return downurl;
    }

    /** 0: the user may skip the update; any other value forces it. */
    public int getForceAppUpdateFlag() {
        return isForceUpdate;
    }
}
