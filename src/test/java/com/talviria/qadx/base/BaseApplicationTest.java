/*
 * Checks that the Application Robolectric builds from the manifest is this app's class and that
 * its start-up set up the app-wide singletons and SDK settings.
 */
package com.talviria.qadx.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.baijiayun.livecore.LiveSDK;
import com.blankj.utilcode.util.Utils;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application is created by the host and its onCreate runs whole. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void applicationFromManifestRunsItsStartUp() {
        // The cast fails if the manifest names a different Application class.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getContext());
        assertNotNull(app.getDrmServer());
        // The start-up sets the live SDK's static environment prefix to exactly this value.
        assertEquals("YOUR_LIVE_ENVIRONMENT_PREFIX", LiveSDK.customEnvironmentPrefix);
        assertSame(app, Utils.getApp());
        assertNotNull(AppUpdateUtils.getInstance());
    }
}
