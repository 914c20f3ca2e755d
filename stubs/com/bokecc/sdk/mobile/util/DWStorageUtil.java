// Stand-in for the CC video SDK's DWStorageUtil: keeps the store the app lends the SDK.
package com.bokecc.sdk.mobile.util;

public final class DWStorageUtil {

    private static DWSdkStorage storage;

    private DWStorageUtil() {
    }

    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
        storage = sdkStorage;
    }
}
