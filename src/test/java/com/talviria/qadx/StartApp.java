package com.talviria.qadx;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): the stand-in backend, then the manifest's launcher activity under
 * Robolectric with the manifest's Application; prints the first screen's visible texts and
 * writes target/start.png. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in backend: " + StandIn.server().url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        StandIn.waitFor(() -> true);
        System.out.println("screen: " + launcher.getSimpleName());
        for (String text : Screen.texts(activity)) {
            System.out.println("  " + text);
        }
        System.out.println("picture: " + Screen.png(activity, new File("target/start.png")));
    }
}
