package com.talviria.qadx.util;

import android.content.Context;
import android.net.Uri;

import com.talviria.qadx.webview.MyWebViewActivity;

/**
 * The entrance to the partner SaaS platform (home item "AnQuanMao"): its H5 page opens in the web
 * screen with the signed-in user's id, name and phone.
 */
public class SassEntranceManager {

    public static void openWeb(Context context, String userId, String userName, String phone) {
        String url = Uri.parse(WebViewHelper.getBaseUrl() + "saas/entrance").buildUpon()
                .appendQueryParameter("userId", userId == null ? "" : userId)
                .appendQueryParameter("userName", userName == null ? "" : userName)
                .appendQueryParameter("phone", phone == null ? "" : phone)
                .build().toString();
        MyWebViewActivity.actionStart(context, url, "", 1);
    }
}
