/*
 * Static helpers for colours, text views and server dates; colours are resolved through the
 * application context, text is read null-safe and trimmed, and dates are normalised by trying a
 * fixed list of patterns in turn.
 */
package com.talviria.qadx.util;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.talviria.qadx.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for views, resources and dates.
 */
public class CompatHelper {
    /**
     * Longest patterns come first because parse(String) reads from the start and ignores trailing
     * text, so "yyyy-MM-dd" tried first would accept "2020-09-14 10:30:00" and lose the time; the
     * ".000" after the seconds is left unread by the first pattern in the same way.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Uses the application context, so it can be called where no activity is at hand.
     */
    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorRes);
    }

    /**
     * The view's text, trimmed; "" when it has none.
     */
    public static String getString(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }

    public static boolean isEmpty(TextView textView) {
        // Whitespace-only text counts as empty, since getString trims first: "  " becomes "" and
        // this returns true.
        return TextUtils.isEmpty(getString(textView));
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * A server date-time ("2020-09-14T10:30:00.000" or "2020-09-14 10:30:00") as
     * "yyyy-MM-dd HH:mm"; text in no known form is returned as it is.
     */
    public static String getDateString(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.CHINA);
            try {
                Date date = in.parse(dateTime);
                if (date != null) {
                    // Date-only input keeps date-only output: "2020-09-14" stays "2020-09-14",
                    // while "2020-09-14 10:30:00" becomes "2020-09-14 10:30".
                    String out = pattern.equals("yyyy-MM-dd") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
                    return new SimpleDateFormat(out, Locale.CHINA).format(date);
                }
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        // Reached only when every pattern threw ParseException.
        return dateTime;
    }
}
