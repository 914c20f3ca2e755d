/*
 * Walks through the account flows screen by screen. Ui.next follows each started intent into the
 * next activity. SMS codes are read back from StandIn's server once the slider captcha is solved.
 * Results are checked against the server records and by logging in again through StandIn.login.
 * settings enters through StandIn's login, while loggedInMain goes through the real login screen.
 * assertBackAtLogin checks the state that every forced logout must leave. Each test calls
 * StandIn.reset() first because password and phone changes persist on the server.
 */
package com.talviria.qadx.mine;

import static com.talviria.qadx.mine.Ui.click;
import static com.talviria.qadx.mine.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talviria.qadx.MainActivity;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.ui.activity.AccountSecurityActivity;
import com.talviria.qadx.ui.activity.LoginActivity;
import com.talviria.qadx.ui.activity.ReplaceNewPhone;
import com.talviria.qadx.ui.activity.ReplacePhone;
import com.talviria.qadx.ui.activity.ResetPwd2Activity;
import com.talviria.qadx.ui.activity.ResetPwdActivity;
import com.talviria.qadx.ui.activity.SettingActivity;
import com.talviria.qadx.ui.activity.UpdatePwdActivity;
import com.talviria.qadx.webview.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

/** The password (reset, change), the phone, and the ways out: log out, a 203 answer, the H5 page's pushToLogin. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Settings as the Mine tab opens it, for 张伟 logged in. */
    static Activity settings() {
        // This helper does not reset, so callers reset first; otherwise a changed password from an
        // earlier step would make this login fail.
        StandIn.loginZhang();
        // phone and orgName are the extras the Mine tab passes when it opens settings.
        return Ui.open(new Intent(BaseApplication.getContext(), SettingActivity.class)
                .putExtra("phone", "13800000001").putExtra("orgName", "华东能源集团"));
    }

    /** Asks for an SMS code through the slider captcha and types the code the phone got. */
    static String smsCode(Activity a, String phone) {
        // The slider captcha has to be solved before a code is sent. Only the success toast shows
        // that the server now holds a code for that phone.
        click(a, R.id.tv_get_auth_code);
        Ui.solveCaptcha();
        Ui.waitToast("验证码发送成功");
        // Reading the code from the server keeps the test independent of whatever code the server
        // generated.
        String code = StandIn.server().smsCode(phone);
        type(a, R.id.et_auth_code, code);
        return code;
    }

    /** 王强 logs in on the first screen and lands on the Mine tab. */
    static Activity loggedInMain() {
        // This account logs in with its password and ID suffix 033456, with the agreement ticked.
        // Going through the real screen also saves the account and password that assertBackAtLogin
        // expects to see refilled.
        Activity login = LoginTest.fill("13800000003", "Wang#2024", "033456", true);
        click(login, R.id.btn_login);
        Activity main = Ui.next(login, MainActivity.class);
        // The Mine tab is selected so its controls, such as img_setting, are on screen for the
        // callers.
        click(main, R.id.rb_mine);
        return main;
    }

    static void assertBackAtLogin(Activity from) {
        Intent back = Ui.waitStarted(from);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // loginData is emptied to "" instead of removed, so getString returns "" and not the null
        // default.
        assertEquals("", from.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).getString("loginData", null));
        assertNull(BaseApplication.getContext().getDataLogin());
        Activity login = Ui.open(back);
        // The reopened login screen must refill both the account and the password saved by the
        // earlier login.
        assertEquals("13800000003", Ui.text(login, R.id.et_account));
        assertEquals("Wang#2024", Ui.text(login, R.id.et_pwd));
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() {
        StandIn.reset();
        Activity login = Ui.launch();
        // The find-password link is a ClickableSpan inside this text rather than a view with its
        // own listener, so its first span is clicked directly.
        TextView find = login.findViewById(R.id.tv_find_pwd);
        ((Spanned) find.getText()).getSpans(0, find.length(), ClickableSpan.class)[0].onClick(find);
        Activity reset = Ui.next(login, ResetPwdActivity.class);
        type(reset, R.id.et_phone, "13800000003");
        String code = smsCode(reset, "13800000003");
        // A wrong code is submitted first to check the refusal toast, then the real one is typed
        // again.
        type(reset, R.id.et_auth_code, "12345");
        click(reset, R.id.btn_next_step);
        assertEquals("验证码错误或已过期", Ui.toast());
        type(reset, R.id.et_auth_code, code);
        click(reset, R.id.btn_next_step);
        Activity reset2 = Ui.next(reset, ResetPwd2Activity.class);
        // Both fields match but the password is weak, which gives the format toast. Then the
        // confirm field differs while the first field is still weak, and the mismatch toast
        // appears. So the equality check runs before the format check.
        type(reset2, R.id.et_pwd, "abc12345");
        type(reset2, R.id.et_sure_pwd, "abc12345");
        click(reset2, R.id.btn_sure);
        assertEquals(reset2.getString(R.string.tip_format_pwd), Ui.toast());
        type(reset2, R.id.et_sure_pwd, "New#2025x");
        click(reset2, R.id.btn_sure);
        assertEquals("两次输入的密码不一致", Ui.toast());
        type(reset2, R.id.et_pwd, "New#2025x");
        click(reset2, R.id.btn_sure);
        Ui.waitToast("重置密码成功");
        assertTrue(reset2.isFinishing());
        // StandIn.login signals a refused login with AssertionError, so this proves the old
        // password no longer works.
        assertThrows(AssertionError.class, () -> StandIn.login("13800000003", "Wang#2024", "033456"));
        type(login, R.id.et_account, "13800000003");
        type(login, R.id.et_pwd, "New#2025x");
        type(login, R.id.et_idcard, "033456");
        // The login screen was launched and left empty, so every field, the captcha answer and the
        // agreement are filled here.
        type(login, R.id.et_captcha_code, LoginTest.captcha(login));
        click(login, R.id.login_check);
        click(login, R.id.btn_login);
        Ui.next(login, MainActivity.class);
    }

    @Test
    public void passwordIsChangedFromAccountSecurity() {
        StandIn.reset();
        Activity security = Ui.next(Ui.click(settings(), R.id.rl_account_security), AccountSecurityActivity.class);
        assertEquals("13800000001", Ui.text(security, R.id.tv_phone));
        click(security, R.id.rl_update_pwd);
        Activity update = Ui.next(security, UpdatePwdActivity.class);
        // The confirm field differs first, and that toast is checked at once. A wrong old password
        // is only known after the server answers, hence waitToast there.
        type(update, R.id.et_old_pwd, "Qadx@2023");
        type(update, R.id.et_new_pwd, "Qadx#2025");
        type(update, R.id.et_again_pwd, "Qadx#2026");
        click(update, R.id.btn_save);
        assertEquals("新密码和确认密码不一致", Ui.toast());
        type(update, R.id.et_again_pwd, "Qadx#2025");
        click(update, R.id.btn_save);
        Ui.waitToast("原密码错误");
        type(update, R.id.et_old_pwd, "Qadx@2024");
        click(update, R.id.btn_save);
        Ui.waitToast("密码修改成功");
        assertTrue(update.isFinishing());
        // loginZhang still uses the old password, so it must now fail while the new one logs in.
        assertThrows(AssertionError.class, StandIn::loginZhang);
        StandIn.login("13800000001", "Qadx#2025", "011234");
    }

    @Test
    public void phoneIsChangedAfterBothNumbersPassAnSmsCheck() {
        StandIn.reset();
        Activity security = Ui.next(Ui.click(settings(), R.id.rl_account_security), AccountSecurityActivity.class);
        click(security, R.id.rl_phone);
        Activity old = Ui.next(security, ReplacePhone.class);
        assertEquals("13800000001", Ui.text(old, R.id.et_phone));
        String code = smsCode(old, "13800000001");
        // Whatever code the server issued, a different six-digit code is typed: 000000, or 111111
        // when 000000 is the real code.
        type(old, R.id.et_auth_code, code.equals("000000") ? "111111" : "000000");
        click(old, R.id.btn_login);
        Ui.waitToast("验证码错误或已过期");
        type(old, R.id.et_auth_code, code);
        click(old, R.id.btn_login);
        Activity fresh = Ui.next(old, ReplaceNewPhone.class);
        // 王强's number passes its SMS check, but the update is refused: no success is shown
        type(fresh, R.id.et_phone, "13800000003");
        smsCode(fresh, "13800000003");
        // Comparing toast counts before and after shows that only the refusal toast was shown,
        // with no success toast beside it.
        int toasts = ShadowToast.shownToastCount();
        click(fresh, R.id.btn_login);
        Ui.waitToast("该手机号已被使用");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(fresh.isFinishing());
        // Idling 61 seconds runs the countdown out, so the code button is enabled again for the
        // next number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the SMS button's countdown
        type(fresh, R.id.et_phone, "13900000009");
        smsCode(fresh, "13900000009");
        click(fresh, R.id.btn_login);
        Ui.next(fresh, AccountSecurityActivity.class);
        assertTrue(fresh.isFinishing());
        // The first user record holds the new number. Logging in with that number and the
        // unchanged password returns the same user name.
        assertEquals("13900000009", StandIn.server().records("users").get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals("张伟", StandIn.login("13900000009", "Qadx@2024", "011234").getUser().getUserName());
    }

    @Test
    public void logoutFromAccountSecurityReopensLoginWithTheAccount() {
        StandIn.reset();
        // Logging in through the login screen, not StandIn.login, saves the account and password
        // that assertBackAtLogin checks.
        Activity main = loggedInMain();
        Activity setting = Ui.next(Ui.click(main, R.id.img_setting), SettingActivity.class);
        Activity security = Ui.next(Ui.click(setting, R.id.rl_account_security), AccountSecurityActivity.class);
        assertEquals("13800000003", Ui.text(security, R.id.tv_phone));
        click(security, R.id.tv_exit);
        assertEquals("已退出登录", Ui.toast());
        // Logging out finishes every screen from main up to account security, and the login screen
        // is then started from security.
        assertTrue(main.isFinishing() && setting.isFinishing() && security.isFinishing());
        assertBackAtLogin(security);
    }

    @Test
    public void answer203ForcesANewLoginWithTheAccountFilledIn() throws IOException {
        StandIn.reset();
        Activity main = loggedInMain();
        // Once the server has forgotten the token, switching tabs sends a request that gets the
        // 203 answer. The app then finishes main and returns to login.
        StandIn.server().reset(); // the stand-in forgets every token
        click(main, R.id.rb_home);
        click(main, R.id.rb_mine);
        StandIn.waitFor(main::isFinishing);
        assertBackAtLogin(main);
        assertEquals("登录已过期，请重新登录", Ui.toast());
    }

    @Test
    public void h5PagePushToLoginForcesANewLogin() {
        StandIn.reset();
        Activity main = loggedInMain();
        Activity setting = Ui.next(Ui.click(main, R.id.img_setting), SettingActivity.class);
        Activity web = Ui.next(Ui.click(setting, R.id.rl_user_agreement), MyWebViewActivity.class);
        // The web_view is a wrapper, so the system WebView that holds the bridge is searched for
        // among its children.
        android.webkit.WebView page = systemWebView(web.findViewById(R.id.web_view));
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        try {
            // Reflection calls pushToLogin without naming the bridge's class here; if the method
            // cannot be found or called, the test fails.
            bridge.getClass().getMethod("pushToLogin", String.class).invoke(bridge, "{}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Ui.settle();
        assertTrue(main.isFinishing() && web.isFinishing());
        assertBackAtLogin(web);
    }

    /**
     * Depth-first search that checks v before its children and returns the first
     * android.webkit.WebView in its subtree, or null if there is none.
     */
    private static android.webkit.WebView systemWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
