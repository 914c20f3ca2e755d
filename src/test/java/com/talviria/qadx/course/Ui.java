package com.talviria.qadx.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

/** The course area's own steps; the common ones are com.talviria.qadx.Ui's. */
final class Ui extends com.talviria.qadx.Ui {
    private Ui() {
    }

    /** The activity the screen started last, opened with the intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return open(expected, started(from, expected));
    }

    static Intent started(Activity from, Class<?> expected) {
        Intent got = waitStarted(from);
        assertEquals(expected.getName(), got.getComponent().getClassName());
        return got;
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity a, String text) {
        until(() -> texts(a).contains(text));
    }

    /** Clicks the visible view that shows this text (or the nearest clickable parent of it). */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    static View row(View root, String text) {
        View v = find(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row with \"" + text + "\"");
        return v;
    }

    static void toast(String text) {
        until(() -> text.equals(toast()));
    }
}
