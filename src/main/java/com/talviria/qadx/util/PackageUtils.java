/*
 * Reads this app's own PackageInfo; both getters fall back, to "" or 0, when the lookup fails.
 */
package com.talviria.qadx.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, from PackageManager.
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName is null when the manifest sets none, which also gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns the int versionCode field, deprecated from API 28 in favour of
        // getLongVersionCode.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
