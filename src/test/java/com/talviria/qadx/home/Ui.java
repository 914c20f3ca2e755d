package com.talviria.qadx.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talviria.qadx.*;
import com.zhpan.bannerview.BannerViewPager;

/** The home area's own steps; the common ones are com.talviria.qadx.Ui's. */
final class Ui extends com.talviria.qadx.Ui {
    private Ui() {
    }

    /** MainActivity opened as LoginActivity opens it after a login, its home page loaded. */
    static MainActivity openMain() {
        Intent intent = intent(MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MainActivity main = create(MainActivity.class, intent);
        until(() -> texts(main).contains("课程中心"));
        return main;
    }

    /** The activity the screen started, opened with the intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, started(from, cls));
    }

    /** The next intent started for this class (others started meanwhile are passed over). */
    static Intent started(Activity from, Class<?> cls) {
        Intent[] got = new Intent[1];
        StandIn.waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return (got[0] = i) != null;
            }
            return false;
        });
        return got[0];
    }

    /** Forgets the activities started so far. */
    static void drain(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) {
        }
    }

    static long requests(String path) {
        return StandIn.server().requests().stream().filter(r -> r.contains(path)).count();
    }

    /** The home page's section of this tag. */
    static View section(MainActivity main, String tag) {
        return main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** Taps the visible text (or its nearest clickable parent, e.g. a list row). */
    static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + texts(a), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a banner's page after paging to it. */
    static void tapPage(BannerViewPager<?, ?> banner, int position) {
        banner.setCurrentItem(position);
        settle();
        ((RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0)).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** The URL the H5 screen's web view (the system WebView inside X5's) was asked to load. */
    static String loadedUrl(Activity a) {
        return shadowOf(systemWebView(a.findViewById(R.id.web_view))).getLastLoadedUrl();
    }

    private static android.webkit.WebView systemWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
