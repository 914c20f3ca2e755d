/*
 * Holds the offered app version with getters only. versionCode and versionName are kept apart,
 * downurl is the download address, and isForceUpdate is an int flag rather than a boolean.
 */
package com.talviria.qadx.model;

/**
 * The latest app version offered for download.
 */
public class Upgrade {
    private int versionCode;
    private String versionName;
    private String updateLog;
    private String downurl;
    private int isForceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getDownurl() {
        return downurl;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }
}
