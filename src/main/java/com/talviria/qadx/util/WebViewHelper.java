package com.talviria.qadx.util;

import com.talviria.qadx.net.RetrofitService;

/**
 * Where the app's H5 pages live: under "h5/" of the server RetrofitService talks to. Callers
 * append the page path and its query (token, fromType, …).
 */
public final class WebViewHelper {

    private WebViewHelper() {
    }

    public static String getBaseUrl() {
        String server = RetrofitService.getBaseUrl();
        return (server.endsWith("/") ? server : server + "/") + "h5/";
    }
}
