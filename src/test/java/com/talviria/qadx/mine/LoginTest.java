/*
 * Runs the login screen against StandIn's server. fill launches the app and waits until a captcha
 * id is attached to the captcha image. It then types the fields and answers the captcha by asking
 * the server for the text behind that id. The tests follow a password login through the
 * organization picker, the checks that refuse a login, the initial-password redirect to reset, and
 * an SMS-code login. Each is judged by toasts, dialogs, started screens, saved account data and
 * the requests the server received.
 */
package com.talviria.qadx.mine;

import static com.talviria.qadx.mine.Ui.click;
import static com.talviria.qadx.mine.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.MainActivity;
import com.talviria.qadx.R;
import com.talviria.qadx.Screen;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.ui.activity.LoginActivity;
import com.talviria.qadx.ui.activity.ResetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in on the first screen: by password (with the org picker), by SMS code, and what stops it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The first screen, its captcha loaded, filled in as a person would (agreement ticked when asked). */
    static Activity fill(String account, String pwd, String idSuffix, boolean agree) {
        Activity login = Ui.launch();
        assertTrue(login instanceof LoginActivity);
        // The captcha's id becomes the image's tag once it has loaded; typing before that would
        // leave no captcha to answer.
        StandIn.waitFor(() -> login.findViewById(R.id.iv_captcha).getTag() != null);
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, pwd);
        type(login, R.id.et_idcard, idSuffix);
        type(login, R.id.et_captcha_code, captcha(login));
        if (agree) click(login, R.id.login_check);
        return login;
    }

    /** The text of the captcha the login screen shows. */
    static String captcha(Activity login) {
        // The tag holds the captcha id, and the server maps that id to the text the image shows.
        return StandIn.server().captchaCode((String) login.findViewById(R.id.iv_captcha).getTag());
    }

    @Test
    public void passwordLoginOfTwoOrgUserPicksOrgAndLandsOnMain() {
        StandIn.reset();
        Activity login = fill("13800000001", "Qadx@2024", "011234", true);
        click(login, R.id.btn_login);
        // A user in two organizations gets a picker dialog after the login succeeds. Its list is
        // filled separately, hence the second wait for two rows.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> list.getChildCount() == 2);
        // Row 1 is the second organization. Picking it sets currentOrg to 2, both in memory and in
        // the saved loginData.
        assertEquals("城建安全培训中心", ((TextView) list.getChildAt(1).findViewById(R.id.tv_titile)).getText().toString());
        // The success toast is already shown before any organization is picked.
        assertEquals("登录成功", Ui.toast());
        list.getChildAt(1).performClick();
        Activity main = Ui.next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(2, BaseApplication.getContext().getDataLogin().getCurrentOrg());
        assertTrue(login.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).getString("loginData", "").contains("\"currentOrg\":2"));
        assertEquals("13800000001", LoginActivity.getAccountInfo(login)[0]);
        click(main, R.id.rb_mine);
        StandIn.waitFor(() -> Screen.texts(main).contains("张伟") && Screen.texts(main).contains("城建安全培训中心"));
    }

    @Test
    public void passwordLoginChecksAgreementAccountAndPassword() {
        StandIn.reset();
        Activity login = fill("13800000003", "Wang#2024", "033456", false);
        // Clearing any one field disables the button. The agreement check is therefore reached
        // only after the field is refilled.
        type(login, R.id.et_idcard, "");
        assertFalse("an empty field keeps login off", login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_idcard, "033456");
        click(login, R.id.btn_login);
        assertEquals("请勾选下方《用户协议》与《隐私政策》即为同意登录", Ui.toast());
        click(login, R.id.login_check);
        // 12345 is neither a phone number nor an ID number, so the format check stops it with a
        // toast.
        type(login, R.id.et_account, "12345");
        click(login, R.id.btn_login);
        assertEquals("请输入手机号或者身份证号", Ui.toast());
        type(login, R.id.et_account, "13800000003");
        type(login, R.id.et_pwd, "wrong#Pwd1");
        // The captcha id from before the failed attempt is kept to prove that a new captcha is
        // loaded afterwards. The typed answer is cleared as well.
        String captchaId = (String) login.findViewById(R.id.iv_captcha).getTag();
        click(login, R.id.btn_login);
        Ui.waitToast("账号或密码错误");
        assertEquals("", Ui.text(login, R.id.et_captcha_code));
        StandIn.waitFor(() -> !captchaId.equals(login.findViewById(R.id.iv_captcha).getTag()));
        assertFalse(login.isFinishing());
        assertEquals(null, BaseApplication.getContext().getDataLogin());
    }

    @Test
    public void initialPasswordUserIsSentToResetInsteadOfLoggingIn() {
        StandIn.reset();
        // This account still has its initial password, so a tip dialog appears instead of a login.
        Activity login = fill("13800000002", "Init@1234", "02567X", true);
        click(login, R.id.btn_login);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.tv_tip)).getText().toString().contains("初始密码"));
        // No request reached /user/security/wxlogin, so no session was created before the tip.
        assertFalse(StandIn.server().requests().stream().anyMatch(r -> r.contains("/user/security/wxlogin")));
        tip.findViewById(R.id.btn_commit).performClick();
        Ui.settle();
        assertFalse(tip.isShowing());
        Ui.next(login, ResetPwdActivity.class);
        assertEquals(null, BaseApplication.getContext().getDataLogin());
    }

    @Test
    public void smsCodeLoginWithTheCodeSentToThePhone() {
        StandIn.reset();
        // The password is left empty because an SMS login does not use it; switching the login
        // type hides that field.
        Activity login = fill("13800000003", "", "033456", true);
        click(login, R.id.tv_login_type_change);
        assertEquals(View.GONE, login.findViewById(R.id.et_pwd).getVisibility());
        click(login, R.id.tv_get_auth_code);
        Ui.solveCaptcha();
        Ui.waitToast("验证码发送成功");
        // After sending, the code button stays disabled and shows a countdown ending in s后重新获取.
        assertFalse(login.findViewById(R.id.tv_get_auth_code).isEnabled());
        assertTrue(Ui.text(login, R.id.tv_get_auth_code).endsWith("s后重新获取"));
        String code = StandIn.server().smsCode("13800000003");
        // A code different from the issued one: 000000, or 111111 when 000000 is the real code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(login, R.id.et_auth_code, wrong);
        type(login, R.id.et_captcha_code, captcha(login));
        // A failed login also renews the captcha, so its id is kept to wait for the new one and
        // the new answer is typed.
        Object used = login.findViewById(R.id.iv_captcha).getTag();
        click(login, R.id.btn_login);
        Ui.waitToast("验证码错误或已过期");
        StandIn.waitFor(() -> !used.equals(login.findViewById(R.id.iv_captcha).getTag()));
        type(login, R.id.et_auth_code, code);
        type(login, R.id.et_captcha_code, captcha(login));
        click(login, R.id.btn_login);
        Ui.next(login, MainActivity.class);
        assertEquals("王强", BaseApplication.getContext().getDataLogin().getUser().getUserName());
        // The server's request log shows the code was sent as the checkCode parameter of the
        // wxlogin request.
        assertTrue(StandIn.server().requests().stream().anyMatch(r -> r.contains("/user/security/wxlogin") && r.contains("checkCode=" + code)));
    }
}
