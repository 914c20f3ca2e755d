package com.talviria.qadx.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Toasts shared by the screens.
 */
public class Tips {

    /**
     * Tells the user that a request failed (network or server error). Nothing is shown once the
     * screen is gone.
     */
    public static void RequestError(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
