package com.talviria.qadx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.util.ClickCheck;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests do as a person: open screens, tap, wait for what shows; each area's Ui adds its own. */
public class Ui {
    protected Ui() {
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    public static <T extends Activity> T create(Class<T> cls, Intent intent) {
        return keep(Robolectric.buildActivity(cls, intent).setup()).get();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Keeps the screen to close it when the test is over. */
    public static <C extends ActivityController<?>> C keep(C controller) {
        OPENED.add(controller);
        return controller;
    }

    /**
     * Closes the screens the tests opened, as a new app process has none: the system never
     * destroyed them here, so their event-bus observers and timers would answer the next test.
     */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the test itself
            }
        }
        OPENED.clear();
        settle();
    }

    /** Destroys the screens that finished, as the system does (their onDestroy clears the app's statics). */
    public static void reap() {
        settle();
        for (Iterator<ActivityController<?>> it = OPENED.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                it.remove();
            }
        }
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = create(cls, intent);
        settle();
        return a;
    }

    /** The next screen the activity started. */
    public static Intent waitStarted(Activity from) {
        Intent[] got = new Intent[1];
        StandIn.waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        return got[0];
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper and lets the clock move (posted work, debounces, refresh layouts, timers). */
    public static void settle() {
        idle(600);
    }

    /** Runs the main looper, moving its clock, until the condition holds. */
    public static void until(BooleanSupplier condition) {
        StandIn.waitFor(() -> {
            idle(200);
            return condition.getAsBoolean();
        });
    }

    public static void settle(BooleanSupplier condition) {
        until(condition);
    }

    /** ClickCheck's last tap outlives a test in this JVM (whose clock starts over); a new app process has none. */
    public static void freshTaps() {
        try {
            Field last = ClickCheck.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The system switch, stored as the Task tab stores it (getTryToSwitch). */
    public static void switchTo(int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("tryToSwitch", 0).edit().putInt("tryToSwitch", value).commit();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(View v) {
        v.performClick();
        settle();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static List<String> texts(Activity a) {
        return Screen.texts(a);
    }

    public static List<String> texts(View v) {
        return Screen.texts(v);
    }

    public static boolean shows(Activity a, String... texts) {
        return texts(a).containsAll(Arrays.asList(texts));
    }

    public static boolean shows(View v, String text) {
        return texts(v).contains(text);
    }

    /** The visible view that shows exactly this text. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view of a ViewPager2 page (FragmentStateAdapter tags its fragments "f" + position). */
    public static View page(FragmentActivity a, int position) {
        return a.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    /** The visible texts of each row of the list. */
    public static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + " in " + rows(list));
    }

    /** The latest toast's text (the app's own toasts carry it in toast_text), else the plain toast's. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View own = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return own != null ? ((TextView) own).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Plays the download service for a request: its URL fetched to its destination, marked done, and the completion broadcast sent. */
    public static void finishDownload(ShadowDownloadManager.ShadowRequest request) throws IOException {
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.write(Paths.get(request.getDestination().getPath()), in.readAllBytes());
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
    }
}
