package com.talviria.qadx.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.net.RetrofitService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.function.Predicate;

/** The exam area's own steps; the common ones are com.talviria.qadx.Ui's. */
final class Ui extends com.talviria.qadx.Ui {
    private Ui() {
    }

    /** Fresh data; 张伟 logged in, the system switch stored as the Task tab stores it (getTryToSwitch). */
    static void loginNative() {
        StandIn.reset();
        StandIn.loginZhang();
        switchTo(RetrofitService.getNetService().getTryToSwitch(2).blockingFirst().getData());
        freshTaps();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return keep(Robolectric.buildActivity(cls, intent).setup()).get();
    }

    public static <C extends ActivityController<?>> C keep(C controller) {
        com.talviria.qadx.Ui.keep(controller);
        settle();
        return controller;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, intent(cls));
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = waitStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** The url of the H5 page the activity opened last. */
    static String h5(Activity from) {
        return waitStarted(from).getStringExtra("url");
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        settle();
    }

    /** A field of a record of the stand-in's collection, as text. */
    static String field(String collection, int index, String name) {
        return StandIn.server().records(collection).get(index).getAsJsonObject().get(name).getAsString();
    }

    /** Waits until the list shows n rows holding rowId (lists that refresh need the clock to move). */
    static RecyclerView rows(View root, int id, int n, int rowId) {
        RecyclerView list = root.findViewById(id);
        StandIn.waitFor(() -> {
            idle(200);
            if (list.getChildCount() != n) return false;
            for (int i = 0; i < n; i++) if (list.getChildAt(i).findViewById(rowId) == null) return false;
            return true;
        });
        return list;
    }

    static RecyclerView rows(Activity a, int n, int rowId) {
        return rows(a.getWindow().getDecorView(), R.id.recycler_view, n, rowId);
    }

    /** Taps a tab, then waits for the rows of the page whose fragment the predicate picks. */
    static RecyclerView tab(FragmentActivity a, int position, Predicate<Fragment> page, int rows, int rowId) {
        click(((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(position).view);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.test(f)) return rows(f.requireView(), R.id.recycler_view, rows, rowId);
        }
        throw new AssertionError("no page at tab " + position);
    }

    static boolean typeArg(Fragment f, int type) {
        return f.getArguments() != null && f.getArguments().getInt("type", -1) == type;
    }

    static View dialog() {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Sets the visible wheels of the picker shown, in order, and confirms with 确定. */
    static void pick(int... values) {
        List<View> all = new ArrayList<>();
        collect(dialog(), all);
        int i = 0;
        for (View v : all) {
            if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE && i < values.length) ((NumberPicker) v).setValue(values[i++]);
        }
        for (View v : all) if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) click(v);
    }

    /** The first view under root, visible or not, that is a TextView holding the text. */
    public static View find(View root, String text) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        return all.stream().filter(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)).findFirst().orElse(null);
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
