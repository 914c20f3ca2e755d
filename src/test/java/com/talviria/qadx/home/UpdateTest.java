/*
 * Drives the update check made when the app starts, a forced update, and leaving the home screen
 * with back, each test resetting the server data and logging in first. offeredAgain reopens
 * MainActivity and waits until the server has recorded one more update-check request than before,
 * so a missing UpdateType7Activity intent means no offer was made, not that the check had not run
 * yet. The forced-update test uploads an apk and inserts a version record before logging in, so
 * the first check already sees it. The exit test swaps the JVM security manager so the app's exit
 * becomes an exception it can catch.
 */
package com.talviria.qadx.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.talviria.qadx.*;
import com.talviria.qadx.ui.activity.UpdateType7Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

/** Job 7: the update check at the start, a forced update, and leaving the app with back twice. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Another start of the app: the update screen it offers, or null. */
    private static Intent offeredAgain() {
        // Counted before opening, because openMain itself triggers a check and the wait below
        // needs a strictly greater count to know this start's check was answered.
        long checks = Ui.requests("/config/config/updateVersionInfo");
        MainActivity main = Ui.openMain();
        Ui.until(() -> Ui.requests("/config/config/updateVersionInfo") > checks);
        // Lets the response's handling finish, so any intent it starts is queued before the loop
        // reads the queue.
        Ui.settle();
        // Intents for other screens are consumed and skipped; the first one naming
        // UpdateType7Activity is returned, and an empty queue gives null.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(UpdateType7Activity.class.getName())) return i;
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedOnceAndCanBeClosedOrFailsToDownload() {
        StandIn.reset();
        StandIn.loginZhang();
        // started waits for the UpdateType7Activity intent that MainActivity queued, and open
        // builds the update screen from that intent.
        UpdateType7Activity update = Ui.open(UpdateType7Activity.class, Ui.started(Ui.openMain(), UpdateType7Activity.class));
        List<String> t = Ui.texts(update);
        assertTrue(t.toString(), t.containsAll(List.of("V1.0.16", "1. 新增周练习筛选\n2. 修复已知问题", "立即更新")));
        // the file is not on the server: the download fails and can be retried
        Ui.click(update, "立即更新");
        // The download fails asynchronously, so the retry text is polled for rather than read at
        // once.
        Ui.until(() -> Ui.texts(update).contains("下载失败，点击重试"));
        // After close finishes the screen, another start must not offer the same version again.
        update.findViewById(R.id.iv_close).performClick();
        assertTrue(update.isFinishing());
        assertNull(offeredAgain());
    }

    @Test
    public void aForcedUpdateCannotBePassedDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        StandIn.reset();
        // Arbitrary bytes: only an exact byte match with the downloaded file is checked, not that
        // this is a real package.
        byte[] apk = "PK apk 1.0.17".getBytes(StandardCharsets.UTF_8);
        // The apk is stored with an HTTP PUT at the obs-view path that the record's downurl names,
        // and the 200 confirms it is there before the app asks for it.
        HttpURLConnection put = (HttpURLConnection) new URL(StandIn.server().url() + "obs-view/app/qadx-117.apk").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(apk);
        assertEquals(200, put.getResponseCode());
        // Inserted before login, so the check made when the home page opens returns this version
        // with isForceUpdate 1.
        StandIn.server().insert("versions", JsonParser.parseString("{\"id\": 9, \"versionCode\": 117, \"versionName\": \"1.0.17\", "
                + "\"updateLog\": \"安全修复\", \"downurl\": \"{server}/obs-view/app/qadx-117.apk\", \"isForceUpdate\": 1, \"clientSystem\": 2}").getAsJsonObject());
        StandIn.loginZhang();
        UpdateType7Activity update = Ui.open(UpdateType7Activity.class, Ui.started(Ui.openMain(), UpdateType7Activity.class));
        assertTrue(Ui.texts(update).contains("V1.0.17"));
        // A forced update has no close button, and back is swallowed, so the screen keeps running.
        assertEquals(View.GONE, update.findViewById(R.id.iv_close).getVisibility());
        update.onBackPressed();
        assertFalse(update.isFinishing());

        Ui.click(update, "立即更新");
        Ui.until(() -> Ui.texts(update).contains("下载完成，点击安装"));
        // The file is saved in the cache dir's update folder under a name built from versionName,
        // and its bytes must equal the uploaded ones.
        assertArrayEquals(apk, Files.readAllBytes(new File(update.getCacheDir(), "update/app-1.0.17.apk").toPath()));
        // The install hand-off is a VIEW intent whose data is a FileProvider content URI for that
        // same cached file, with the package-archive MIME type.
        Intent installer = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("content://com.talviria.qadx.fileprovider/update/app-1.0.17.apk", installer.getData().toString());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Unlike the update that was closed, a forced one is offered again on the next start.
        assertNotNull(offeredAgain());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        // Saved so the finally block restores whatever manager was set before, possibly null.
        SecurityManager before = System.getSecurityManager();
        // checkPermission does nothing, so installing and later restoring this manager is not
        // refused; checkExit throws, so System.exit becomes an exception carrying its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            pressBack(main);
            // The first press only shows the prompt toast.
            assertEquals("再按一次退出程序", Ui.toast());
            // the app's own clock (System.currentTimeMillis): more than two seconds later it asks again
            Thread.sleep(2100);
            // 2100 ms is 100 ms past the two-second window, so this press counts as a first press
            // again and only prompts.
            pressBack(main);
            assertFalse(main.isFinishing());
            try {
                // This press comes within two seconds of the previous one, so the app calls
                // exit(0); reaching the next line means it did not.
                pressBack(main);
                throw new AssertionError("the app did not exit");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
            }
        } finally {
            // Restored even when an assertion fails, so later tests do not run with exit blocked.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    private static void pressBack(MainActivity main) {
        // Only ACTION_DOWN is sent; the main looper is then idled so posted work such as the toast
        // runs before anything is asserted.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
