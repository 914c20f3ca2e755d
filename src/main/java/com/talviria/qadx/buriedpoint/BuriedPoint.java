package com.talviria.qadx.buriedpoint;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One tracking record (埋点): which page, what was shown or clicked, and when. Each record is
 * logged as JSON under the tag "BuriedPoint" when it is made.
 */
public class BuriedPoint {

    private static final String TAG = "BuriedPoint";

    /** Class name of the activity the record belongs to. */
    private final String page;
    /** The page title, or the text of the clicked view. */
    private final String title;
    /** The activity class name, or the id name of the clicked view. */
    private final String name;
    /** What happened, e.g. "当前页面Activity" or "点击事件". */
    private final String type;
    private final String time;

    private BuriedPoint(String page, String title, String name, String type) {
        this.page = page;
        this.title = title;
        this.name = name;
        this.type = type;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static BuriedPoint buriedPoint(Context context, String title, String name, String type) {
        Activity activity = findActivity(context);
        BuriedPoint point = new BuriedPoint(activity == null ? "" : activity.getClass().getName(), title, name, type);
        Log.d(TAG, new Gson().toJson(point));
        return point;
    }

    /** Views of an activity may hold a wrapper of it (e.g. a tint wrapper) as their context. */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
