package com.talviria.qadx.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The mine area's own steps: start the app, type, click, move on; the common ones are com.talviria.qadx.Ui's. */
final class Ui extends com.talviria.qadx.Ui {
    private Ui() {
    }

    /** The manifest's launcher, as the app starts. */
    static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launch);
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = keep(Robolectric.buildActivity(cls, intent).setup()).get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started last, opened with its intent; fails when none was started. */
    static Activity next(Activity from, Class<?> expected) {
        Intent intent = waitStarted(from);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        Activity a = open(intent);
        reap();
        return a;
    }

    /** The next screen started, passing over permission requests and the update screen MainActivity opens itself. */
    public static Intent waitStarted(Activity from) {
        Intent[] got = new Intent[1];
        StandIn.waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null
                && got[0].getComponent() != null && !got[0].hasExtra(AppUpdateUtils.EXTRA_DOWNLOAD_INFO));
        return got[0];
    }

    static Activity click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        assertTrue("enabled", v.isEnabled());
        v.performClick();
        settle();
        return a;
    }

    static void waitToast(String text) {
        StandIn.waitFor(() -> text.equals(toast()));
    }

    /** Drags the slider captcha's piece onto its gap, as a person does, and lets go. */
    static void solveCaptcha() {
        Dialog d = ShadowDialog.getLatestDialog();
        SeekBar bar = d.findViewById(R.id.captcha_seek_bar);
        StandIn.waitFor(bar::isEnabled);
        bar.setProgress((int) d.findViewById(R.id.captcha_gap).getTranslationX());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
    }
}
