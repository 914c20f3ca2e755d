package com.talviria.qadx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.modelkt.TxCaptchaBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.server.StandInServer;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.MD5Util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * Test support: the stand-in backend (started once, before the app's Retrofit client reads
 * -Dqadx.server), a logged-in state stored as LoginActivity stores it, and waiting for answers.
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0, null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("qadx.server", server.url());
        }
        return server;
    }

    /**
     * Fresh data for each test; no one is logged in and no screen is open. The app's double-tap
     * guard forgets its last tap too: it outlives the test, while the test clock starts again.
     */
    public static StandInServer reset() {
        Ui.closeAll();
        try {
            server().reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Ui.freshTaps();
        return server;
    }

    /** Logs in through the app's own API and keeps the login the way LoginActivity does. */
    public static DataLogin login(String account, String password, String idSuffix) {
        server();
        TxCaptchaBean captcha = RetrofitService.getNetService().getGraphCaptcha().blockingFirst();
        CommonResponse<DataLogin> response = RetrofitService.getNetService()
                .loginTypeAccount(idSuffix, captcha.getId(), server.captchaCode(captcha.getId()),
                        account, MD5Util.stringToMD5(password)).blockingFirst();
        if (response.getStatusCode() != 200) {
            throw new AssertionError("login refused: " + response.getErrorInfo());
        }
        BaseApplication app = BaseApplication.getContext();
        app.setDataLogin(response.getData());
        app.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).edit()
                .putString("loginData", JsonUtil.getGson().toJson(response.getData())).commit();
        return response.getData();
    }

    /** 张伟 of the data file: two organisations. */
    public static DataLogin loginZhang() {
        return login("13800000001", "Qadx@2024", "011234");
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
