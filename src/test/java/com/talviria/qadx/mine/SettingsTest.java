/*
 * Exercises SettingActivity, reached through AccountTest.settings() after StandIn.reset(). The
 * first test checks organisation, version and cache size, clears the cache through its confirm
 * dialog, and follows the version and about rows. The second switches organisation through the
 * fl_check overlay. The third reads the ids from the OnClick annotation on onViewClicked and
 * clicks each one, checking what that id's case does. Started intents are read straight from
 * Robolectric's shadows rather than Ui.waitStarted, so nothing is skipped.
 */
package com.talviria.qadx.mine;

import static com.talviria.qadx.mine.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.ui.activity.AboutUsActivity;
import com.talviria.qadx.ui.activity.AccountSecurityActivity;
import com.talviria.qadx.ui.activity.HumanFaceImageActivity;
import com.talviria.qadx.ui.activity.SettingActivity;
import com.talviria.qadx.webview.MyWebViewActivity;

import butterknife.OnClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings: organisation, cache, version, about, the H5 pages, and its 13 numeric click ids. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsShowOrgVersionAndCacheAndClearIt() throws IOException {
        StandIn.reset();
        // A 5000-byte file in the app's external qian folder is written before the screen opens,
        // so the shown size includes it and clearing can be seen to delete it.
        File handout = new File(BaseApplication.getContext().getExternalFilesDir("qian"), "handout.pdf");
        try (FileOutputStream out = new FileOutputStream(handout)) {
            out.write(new byte[5000]);
        }
        Activity s = AccountTest.settings();
        // The version text is awaited before the other fields are read, since the screen fills it
        // in later.
        StandIn.waitFor(() -> Ui.text(s, R.id.version_name).equals("1.0.16"));
        assertEquals("华东能源集团", Ui.text(s, R.id.tv_orgName));
        assertTrue(s.findViewById(R.id.check_enterprise).isShown());
        assertTrue(s.findViewById(R.id.prompt).isShown());
        // The size before clearing is kept so the check below proves the text changed, not only
        // that it reads 0 B.
        String full = Ui.text(s, R.id.tvCacheSize);
        click(s, R.id.rlClearCache);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the clear; settle lets the deletion and the size update
        // finish.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
        assertNotEquals(full, Ui.text(s, R.id.tvCacheSize));
        assertEquals("0 B", Ui.text(s, R.id.tvCacheSize));
        assertFalse(handout.exists());

        // The version row starts the update library's screen, which carries the DownloadInfo
        // extra; the intent is popped directly because Ui.waitStarted skips exactly such intents.
        click(s, R.id.app_version);
        Intent update = shadowOf(BaseApplication.getContext()).getNextStartedActivity();
        assertEquals("1.0.16", ((DownloadInfo) update.getSerializableExtra(AppUpdateUtils.EXTRA_DOWNLOAD_INFO)).getProdVersionName());
        Activity about = Ui.next(click(s, R.id.rl_about), AboutUsActivity.class);
        // The about screen's version, V1.0.15, differs from the 1.0.16 that the update info
        // carries.
        assertEquals("版本号 V1.0.15", Ui.text(about, R.id.tv_version));
    }

    @Test
    public void switchingOrganisationInSettings() {
        StandIn.reset();
        Activity s = AccountTest.settings();
        // check_enterprise shows the phone number, and clicking it opens the fl_check overlay
        // stating how many organisations the account joined.
        click(s, R.id.check_enterprise);
        assertTrue(s.findViewById(R.id.fl_check).isShown());
        assertEquals("你的账号加入了2个主企业", Ui.text(s, R.id.tv_account));
        assertEquals("13800000001", Ui.text(s, R.id.check_enterprise));
        RecyclerView orgs = s.findViewById(R.id.fl_check).findViewById(R.id.recycler_view);
        // The organisations load into the overlay's RecyclerView, with the first row selected as
        // the current one.
        StandIn.waitFor(() -> orgs.getChildCount() == 2);
        assertTrue(orgs.getChildAt(0).findViewById(R.id.cb_check).isSelected());
        // Saving with the current organisation still selected only hides the overlay and leaves
        // the activity running.
        click(s, R.id.tv_save);
        assertFalse("saving the current one only goes back", s.isFinishing());
        assertFalse(s.findViewById(R.id.fl_check).isShown());
        click(s, R.id.check_enterprise);
        RecyclerView again = s.findViewById(R.id.fl_check).findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> again.getChildCount() == 2);
        // Clicking the second row moves the selection to it.
        again.getChildAt(1).performClick();
        Ui.settle();
        assertTrue(again.getChildAt(1).findViewById(R.id.cb_check).isSelected());
        // Saving a different organisation finishes SettingActivity, stores 2 as the current
        // organisation and sends changeorg with orgUserId 102.
        click(s, R.id.tv_save);
        StandIn.waitFor(s::isFinishing);
        assertEquals(2, BaseApplication.getContext().getDataLogin().getCurrentOrg());
        assertTrue(StandIn.server().requests().contains("POST /user/security/changeorg orgUserId=102"));
    }

    @Test
    public void eachPinnedClickIdReachesTheViewItsCaseHandles() throws Exception {
        StandIn.reset();
        Activity s = AccountTest.settings();
        // The ids come from the OnClick annotation on onViewClicked, so adding or removing a
        // binding without updating the expected 13 fails here.
        int[] ids = SettingActivity.class.getMethod("onViewClicked", View.class).getAnnotation(OnClick.class).value();
        assertEquals(13, ids.length);
        for (int id : ids) {
            // Resource entry names drive the switch, so the cases do not depend on the numeric
            // values of the ids.
            String name = s.getResources().getResourceEntryName(id);
            s.findViewById(id).performClick();
            Ui.settle();
            // Each click's started intent is popped at once, so the next id sees only its own;
            // null means the click started nothing.
            Intent started = shadowOf(s).getNextStartedActivity();
            String target = started == null ? null : started.getComponent().getClassName();
            // String.valueOf turns a missing url extra into the text null, so the contains check
            // fails with the url as its message rather than throwing.
            String url = started == null ? "" : String.valueOf(started.getStringExtra("url"));
            switch (name) {
                case "check_enterprise":
                    assertTrue(s.findViewById(R.id.fl_check).isShown());
                    // Back is pressed to leave the overlay the click opened; the check after the
                    // loop confirms it ends hidden.
                    s.onBackPressed();
                    break;
                case "rl_account_security":
                    assertEquals(AccountSecurityActivity.class.getName(), target);
                    break;
                case "rl_about":
                    assertEquals(AboutUsActivity.class.getName(), target);
                    break;
                case "upload_face_recognition":
                    assertEquals(HumanFaceImageActivity.class.getName(), target);
                    break;
                case "rl_user_agreement":
                case "rl_privacy_policy":
                case "rl_feedback":
                    assertEquals(MyWebViewActivity.class.getName(), target);
                    // User agreement and privacy policy must load their agreement paths, while
                    // feedback must point at the host named in this check.
                    assertTrue(url, url.contains(name.equals("rl_user_agreement") ? "/userAgreement?"
                            : name.equals("rl_privacy_policy") ? "/privacyAgreement?" : "wjx.cn"));
                    break;
                case "rlClearCache":
                    // Clear cache only asks first; dismissing the dialog leaves the cache
                    // untouched for the ids that follow.
                    assertTrue(ShadowDialog.getLatestDialog().isShowing());
                    ShadowDialog.getLatestDialog().dismiss();
                    break;
                default:
                    // Any other id must be one of these five and must start nothing; an unexpected
                    // id fails with its name.
                    assertTrue(name, name.matches("fl_check|ll_according|personNum_change|rl_customer_service|tv_account"));
                    assertNull(name, target);
            }
        }
        assertFalse(s.findViewById(R.id.fl_check).isShown());
    }
}
