package com.talviria.qadx.util;

import android.content.res.Resources;
import android.util.TypedValue;

import com.talviria.qadx.base.BaseApplication;

/**
 * dp to pixel conversion.
 */
public class DisplayUtil {

    /**
     * dp to px with the system density, rounded.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp to px with the app's own display metrics.
     */
    public static int dip2px2(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                BaseApplication.getContext().getResources().getDisplayMetrics()));
    }
}
