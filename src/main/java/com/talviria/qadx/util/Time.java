package com.talviria.qadx.util;

import java.util.concurrent.TimeUnit;

/**
 * A learner count for items the server gives none: the base figure grows by one each day.
 */
public class Time {
    /** 2020-09-14 00:00 UTC, the day the counts start from. */
    private static final long START_MILLIS = 1600041600000L;

    public static long setTime(long base) {
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - START_MILLIS);
        return base + Math.max(0, days);
    }
}
