package com.talviria.qadx.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickCheck {
    private static final long MIN_INTERVAL = 1000;
    private static long sLastClickTime = -1;

    /**
     * True when this tap comes within a second of the last accepted one (the caller then ignores
     * it); otherwise records it and returns false.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime >= 0 && now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
