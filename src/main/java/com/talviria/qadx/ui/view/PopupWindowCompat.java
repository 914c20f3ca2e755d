package com.talviria.qadx.ui.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose full-height drop-down stays below its anchor. From Android 7.0 a
 * MATCH_PARENT popup shown as a drop-down covers the whole screen, anchor included, so its height
 * is cut to the space under the anchor.
 */
public class PopupWindowCompat extends PopupWindow {

    public PopupWindowCompat() {
        super();
    }

    public PopupWindowCompat(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * The other showAsDropDown overloads call this one.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
