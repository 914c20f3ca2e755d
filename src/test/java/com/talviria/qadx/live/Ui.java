package com.talviria.qadx.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

import java.util.Objects;

/** The live area's own steps; the common ones are com.talviria.qadx.Ui's. */
final class Ui extends com.talviria.qadx.Ui {
    /** A screen tall enough to show whole lists without scrolling. */
    static final String TALL = "w360dp-h2000dp";

    private Ui() {
    }

    /** Lets a second pass, so the next tap is not taken for a double tap. */
    static void pause() {
        idle(1100);
    }

    static RecyclerView list(FragmentActivity activity, int index) {
        return page(activity, index).findViewById(R.id.recycler_view);
    }

    /** Taps the tab of the screen's tab_layout. */
    static void tab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).view.performClick();
    }

    /** The system WebView inside the screen's X5 web_view (without an X5 core it falls back to it). */
    static android.webkit.WebView web(Activity activity) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.web_view)).getView();
    }

    /** The next screen the activity started. */
    static Intent started(Activity activity) {
        return Objects.requireNonNull(shadowOf(activity).getNextStartedActivity(), "no screen was started");
    }

    static String startedClass(Activity activity) {
        return started(activity).getComponent().getClassName();
    }
}
