// Stand-in for the CC video SDK's DWSdkStorage: the key-value store the app lends the SDK.
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {
    String get(String key);

    void put(String key, String value);
}
