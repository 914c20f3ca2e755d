package com.talviria.qadx.buriedpoint;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

/**
 * Set on clickable views by BaseApplication: a click makes the view send TYPE_VIEW_CLICKED to
 * its delegate, which records the view's text and id name with BuriedPoint.
 */
public class BuryingPointAccessibilityDelegate extends View.AccessibilityDelegate {

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        super.sendAccessibilityEvent(host, eventType);
        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            BuriedPoint.buriedPoint(host.getContext(), textOf(host), idNameOf(host), "点击事件");
        }
    }

    private static String textOf(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (TextUtils.isEmpty(text)) {
            text = view.getContentDescription();
        }
        return text == null ? "" : text.toString();
    }

    private static String idNameOf(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }
}
