/*
 * Test steps for the train package's Robolectric tests, added to com.talviria.qadx.Ui; because it
 * extends that class, one static import reaches both sets of steps. Most steps wait with settle
 * until the screen reaches a state and then return a view, row or intent, so callers never read a
 * list before its load ends. Started screens come from the activity shadow's queues, and each read
 * consumes an entry, so opened, next and startedForResult must follow the click they check.
 * pickPicture pairs a gallery result with the server's request log to know when the upload
 * happened.
 */
package com.talviria.qadx.train;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talviria.qadx.R;
import com.talviria.qadx.Screen;
import com.talviria.qadx.StandIn;

import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The train area's own steps: rows, tabs, pickers, the gallery; the common ones are com.talviria.qadx.Ui's. */
final class Ui extends com.talviria.qadx.Ui {
    /**
     * Base64 image data: pickPicture writes it out as the picked file, and the face tests use it
     * as the enrolled face's photo.
     */
    static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4saACK2IYWhIA93p4AQ7AWOIAAAAASUVORK5CYII=";

    private Ui() {
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String url(String path) {
        // Adds no separator, so paths are given relative, as in url("h5/").
        return StandIn.server().url() + path;
    }

    static String day(int plus) {
        // ISO yyyy-MM-dd of today plus the offset, e.g. day(-10) is ten days ago; negative offsets
        // are allowed.
        return LocalDate.now().plusDays(plus).toString();
    }

    /**
     * Same wait as the base settle, but an AssertionError from it is rethrown with the screen's
     * visible texts, so a timeout shows what the screen held.
     */
    static void settle(Activity screen, BooleanSupplier condition) {
        try {
            settle(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; the screen shows " + Screen.texts(screen), e);
        }
    }

    /** The visible texts of each row of the list that shows any. */
    public static List<List<String>> rows(RecyclerView list) {
        // getChildCount counts only views currently laid out, not adapter items, so rows off
        // screen are not seen.
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = texts(list.getChildAt(i));
            // Rows without visible text are dropped, so indexes count only rows that show text.
            if (!texts.isEmpty()) {
                rows.add(texts);
            }
        }
        return rows;
    }

    static RecyclerView rows(Activity screen, RecyclerView list, int count) {
        // Waits for exactly count rows; more or fewer keeps waiting until the timeout.
        settle(screen, () -> rows(list).size() == count);
        return list;
    }

    static boolean row(RecyclerView list, int index, String... texts) {
        // Order-free containment; an index past the rows found throws.
        return rows(list).get(index).containsAll(Arrays.asList(texts));
    }

    static Intent opened(Activity from, Class<?> cls) {
        // A one-element array lets the lambda hand back the intent it polled.
        Intent[] next = new Intent[1];
        settle(from, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The wrong screen fails at once, and its intent has already been consumed.
        if (!cls.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("opened " + next[0].getComponent().getClassName() + ", not " + cls.getName());
        }
        return next[0];
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Creates the started screen from its intent, since Robolectric records starts without
        // launching them.
        return create(cls, opened(from, cls));
    }

    /**
     * The screen the activity started last for a result. Robolectric keeps every start on two
     * lists (plain starts with request code -1); both are emptied here.
     */
    static IntentForResult startedForResult(Activity activity) {
        IntentForResult found = null;
        for (IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            // Plain starts are kept with request code -1, so only codes of 0 or more count; the
            // last such one wins, e.g. a plain start followed by one with code 110 gives 110.
            found = next.requestCode >= 0 ? next : found;
        }
        // Without emptying the plain list, a later opened() would return this same start.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
        if (found == null) {
            throw new AssertionError("nothing was started for a result");
        }
        return found;
    }

    static RecyclerView tab(FragmentActivity activity, int index, int listId) {
        // The details screens name their tab layout differently, so the first id is tried before
        // the second.
        TabLayout tabs = activity.findViewById(R.id.tab_layout_train) != null
                ? activity.findViewById(R.id.tab_layout_train) : activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(index).view.performClick();
        // Waits until the page is resumed, so its view exists for requireView.
        settle(activity, () -> fragment(activity, index) != null && fragment(activity, index).isResumed());
        return fragment(activity, index).requireView().findViewById(listId);
    }

    static Fragment fragment(FragmentActivity activity, int index) {
        // "f" plus the position is the tag ViewPager2's FragmentStateAdapter gives a page when
        // item ids equal positions.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null once the latest dialog is dismissed or is not an AlertDialog, so tests can assert
        // that no alert is up.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static void pick(String... labels) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), columns);
        for (int i = 0; i < labels.length; i++) {
            NumberPicker column = columns.get(i);
            // The value is the minimum plus the label's position, e.g. labels {"2023","2024"} with
            // minimum 1 make "2024" value 2.
            column.setValue(column.getMinValue() + Arrays.asList(column.getDisplayedValues()).indexOf(labels[i]));
        }
        // Confirms the choice with the dialog's finish button.
        dialog.findViewById(R.id.tv_finish).performClick();
    }

    private static void pickers(View view, List<NumberPicker> out) {
        // Depth-first, so columns come in layout order; hidden pickers are skipped so labels line
        // up with visible columns.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            out.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pickers(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static void pickPicture(Activity activity) {
        // Counted before the result is sent, so any later upload raises the count.
        long before = uploads();
        IntentForResult gallery = startedForResult(activity);
        try {
            File file = File.createTempFile("picked", ".png");
            Files.write(file.toPath(), Base64.getDecoder().decode(PHOTO));
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
            // The result goes back through the request the gallery was started with, carrying one
            // picked file.
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Waits for the upload to reach the server.
        settle(() -> uploads() > before);
        long end = System.currentTimeMillis() + 900; // the gallery takes no second tap within 800 ms
        settle(() -> System.currentTimeMillis() > end);
    }

    private static long uploads() {
        // Counts every upload request since the server was reset, not only this test's.
        return StandIn.server().requests().stream().filter(r -> r.startsWith("POST /user/file/upload")).count();
    }
}
