// Stand-in for CretinAutoUpdateLibrary's UpdateConfig. The stand-in never fetches, downloads or
// notifies, so only the custom activity class is kept; the other settings are accepted and unused.
package com.cretin.www.cretinautoupdatelibrary.model;

import java.util.Map;

public class UpdateConfig {

    private Class<?> customActivityClass;

    public UpdateConfig setDebug(boolean debug) {
        return this;
    }

    public UpdateConfig setBaseUrl(String baseUrl) {
        return this;
    }

    public UpdateConfig setMethodType(int methodType) {
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        return this;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        return this;
    }

    public UpdateConfig setRequestHeaders(Map<String, Object> requestHeaders) {
        return this;
    }

    public UpdateConfig setRequestParams(Map<String, Object> requestParams) {
        return this;
    }

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        return this;
    }

    /** The real parameter is FileDownloader's FileDownloadHelper.ConnectionCreator. */
    public UpdateConfig setCustomDownloadConnectionCreator(Object connectionCreator) {
        return this;
    }

    /** The real parameter is the library's LibraryUpdateEntity. */
    public UpdateConfig setModelClass(Object modelClass) {
        return this;
    }

    public UpdateConfig setCustomActivityClass(Class<?> customActivityClass) {
        this.customActivityClass = customActivityClass;
        return this;
    }

    public Class<?> getCustomActivityClass() {
        return customActivityClass;
    }
}
