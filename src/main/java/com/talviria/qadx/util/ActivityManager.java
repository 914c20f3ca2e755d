package com.talviria.qadx.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps open activities in named groups so a group can be finished at once (all screens on a
 * forced logout, the choice-exam flow when it is published), and remembers the resumed one.
 */
public class ActivityManager {
    public static final String KEY_ALL_ACTIVITY = "KEY_ALL_ACTIVITY";
    public static final String KEY_CREATE_CHOICE_EXAM = "KEY_CREATE_CHOICE_EXAM";

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Map<String, List<Activity>> mGroups = new HashMap<>();
    private WeakReference<Activity> mCurrentActivity;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(String key, Activity activity) {
        List<Activity> list = mGroups.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mGroups.put(key, list);
        }
        if (!list.contains(activity)) {
            list.add(activity);
        }
    }

    public synchronized void removeActivity(String key, Activity activity) {
        List<Activity> list = mGroups.get(key);
        if (list != null) {
            list.remove(activity);
        }
    }

    /**
     * Finishes every activity of the group (on the main thread, as a network thread may ask) and
     * empties it.
     */
    public synchronized void finishActivities(String key) {
        List<Activity> list = mGroups.remove(key);
        if (list == null) {
            return;
        }
        Runnable finish = () -> {
            for (Activity activity : list) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            finish.run();
        } else {
            new Handler(Looper.getMainLooper()).post(finish);
        }
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }
}
