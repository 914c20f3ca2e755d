// Stand-in for CretinAutoUpdateLibrary's AppUpdateUtils: checkUpdate opens the configured custom
// activity with the DownloadInfo as the Serializable extra EXTRA_DOWNLOAD_INFO.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.Intent;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

public class AppUpdateUtils {

    public static final String EXTRA_DOWNLOAD_INFO = "info";

    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private static Context context;
    private static UpdateConfig config;

    public static void init(Context context, UpdateConfig config) {
        AppUpdateUtils.context = context.getApplicationContext();
        AppUpdateUtils.config = config;
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the custom activity at once and throws if there is none, whereas the library can show
     * its own built-in update screens.
     */
    public void checkUpdate(DownloadInfo info) {
        if (context == null || config == null || config.getCustomActivityClass() == null) {
            throw new IllegalStateException("AppUpdateUtils.init was not called with a custom activity class");
        }
        Intent intent = new Intent(context, config.getCustomActivityClass())
                .putExtra(EXTRA_DOWNLOAD_INFO, info)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
