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

import java.security.Permission;
import java.util.List;

/** Job 7: the update check at the start, a forced update, and leaving the app with back twice. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Another start of the app: the update screen it offers, or null. */
    private static Intent offeredAgain() {
        long checks = Ui.requests("/config/config/updateVersionInfo");
        MainActivity main = Ui.openMain();
        Ui.until(() -> Ui.requests("/config/config/updateVersionInfo") > checks);
        Ui.settle();
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(UpdateType7Activity.class.getName())) return i;
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedOnceAndCanBeClosedOrFailsToDownload() {
        StandIn.reset();
        StandIn.loginZhang();
        UpdateType7Activity update = Ui.open(UpdateType7Activity.class, Ui.started(Ui.openMain(), UpdateType7Activity.class));
        List<String> t = Ui.texts(update);
        assertTrue(t.toString(), t.containsAll(List.of("V1.0.16", "1. 新增周练习筛选\n2. 修复已知问题", "立即更新")));
        // the file is not on the server: the download fails and can be retried
        Ui.click(update, "立即更新");
        Ui.until(() -> Ui.texts(update).contains("下载失败，点击重试"));
        update.findViewById(R.id.iv_close).performClick();
        assertTrue(update.isFinishing());
        assertNull(offeredAgain());
    }

    @Test
    public void aForcedUpdateCannotBePassedAndIsOfferedAtEachStart() {
        StandIn.reset();
        StandIn.server().insert("versions", JsonParser.parseString("{\"id\": 9, \"versionCode\": 117, \"versionName\": \"1.0.17\", "
                + "\"updateLog\": \"安全修复\", \"downurl\": \"\", \"isForceUpdate\": 1, \"clientSystem\": 2}").getAsJsonObject());
        StandIn.loginZhang();
        UpdateType7Activity update = Ui.open(UpdateType7Activity.class, Ui.started(Ui.openMain(), UpdateType7Activity.class));
        assertTrue(Ui.texts(update).contains("V1.0.17"));
        assertEquals(View.GONE, update.findViewById(R.id.iv_close).getVisibility());
        update.onBackPressed();
        assertFalse(update.isFinishing());
        assertNotNull(offeredAgain());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        SecurityManager before = System.getSecurityManager();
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
            assertEquals("再按一次退出程序", Ui.toast());
            // the app's own clock (System.currentTimeMillis): more than two seconds later it asks again
            Thread.sleep(2100);
            pressBack(main);
            assertFalse(main.isFinishing());
            try {
                pressBack(main);
                throw new AssertionError("the app did not exit");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
            }
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
