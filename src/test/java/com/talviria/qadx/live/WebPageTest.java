/*
 * Exercises MyWebViewActivity and the MyJavascriptInterface it registers under the name "android".
 * The tests call the bridge's methods directly, as page script would. They then read the outcome
 * from Robolectric shadows: the screen the activity started, the last URL it loaded or the last
 * JavaScript it evaluated back into the page. Face checks are answered by posting on the
 * LiveEventBus key "reproduction" after the bridge has launched SFacePreActivity.
 */
package com.talviria.qadx.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.MainActivity;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.ui.activity.integral.MyPointsActivity;
import com.talviria.qadx.ui.activity.living.SFaceCollectActivity;
import com.talviria.qadx.ui.activity.living.SFacePreActivity;
import com.talviria.qadx.ui.adapter.TrainTaskAdapter;
import com.talviria.qadx.webview.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/** The H5 pages: MyWebViewActivity loads the stand-in's page with the token; the page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void login() {
        StandIn.reset();
        StandIn.loginZhang();
    }

    /**
     * The extras are the page URL under the server's h5/ path, type 1, and json, the statement the
     * page was opened with; null means the page has none.
     */
    private static ActivityController<MyWebViewActivity> web(String path, String json) {
        return Ui.keep(Robolectric.buildActivity(MyWebViewActivity.class, Ui.intent(MyWebViewActivity.class)
                .putExtra("url", StandIn.server().url() + "h5/" + path).putExtra("type", 1).putExtra("json", json)).setup());
    }

    /** The bridge the page calls as window.android. */
    private static MyJavascriptInterface bridge(MyWebViewActivity activity) {
        // ShadowWebView keeps each object passed to addJavascriptInterface by name, so this
        // returns the instance the activity registered.
        return (MyJavascriptInterface) shadowOf(Ui.web(activity)).getJavascriptInterface("android");
    }

    private static String js(MyWebViewActivity activity) {
        // Only the latest evaluated script is kept, so each check of it must come right after the
        // action that caused it.
        return shadowOf(Ui.web(activity)).getLastEvaluatedJavascript();
    }

    /** The face page's answer on "reproduction": its address when passed, -1 when not. */
    private static void faceAnswers(boolean passed) {
        // Posting SFaceCollectActivity.getAddress() counts as a pass and -1 as a failure. The
        // always-true settle only lets the pending main-thread work run, so the activity has
        // reacted before the caller asserts.
        LiveEventBus.get("reproduction", Integer.class).post(passed ? SFaceCollectActivity.getAddress() : -1);
        Ui.settle(() -> true);
    }

    @Test
    public void thePointsExplanationOpensTheH5PageWithTheTokenAndItsBridgeWorks() throws Exception {
        MyPointsActivity points = Ui.create(MyPointsActivity.class, Ui.intent(MyPointsActivity.class));
        points.findViewById(R.id.tv_integral_illustrate).performClick();
        // The token is URL-encoded in the expected value, so the activity must escape it before
        // appending it to the address.
        String url = StandIn.server().url() + "h5/my/scoreExplain?token=" + URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
        MyWebViewActivity activity = Ui.create(MyWebViewActivity.class, Ui.started(points));
        assertEquals(url, shadowOf(Ui.web(activity)).getLastLoadedUrl());
        // Fetching the address proves the server serves that path; the returned page contains its
        // own path.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("/h5/my/scoreExplain"));
        }

        // Each bridge call starts one screen and Ui.startedClass consumes the next started intent,
        // so every check follows its own call.
        bridge(activity).checkTheCertificatec("{}");
        assertEquals(MyCertificateActivity.class.getName(), Ui.startedClass(activity));
        bridge(activity).APPFaceRecognition("{}");
        assertEquals(SFacePreActivity.class.getName(), Ui.startedClass(activity));
        // A pass reaches the page as faceResult(1) and a failure as faceResult(0). The && guard
        // makes the call do nothing on a page without faceResult.
        faceAnswers(true);
        assertEquals("window.faceResult&&window.faceResult(1)", js(activity));
        bridge(activity).APPFaceRecognition("{}");
        faceAnswers(false);
        assertEquals("window.faceResult&&window.faceResult(0)", js(activity));

        // userBehavior saves the statement a page was opened with (a practice's); this page has none
        bridge(activity).userBehavior("{}");
        // The practice statement from TrainTaskAdapter.tojson(1, 3, "cut1") ends up in studyTimes
        // with "cut1" as context.extensions.relationshipId. Exactly one record shows that the
        // first call, on a page without a statement, saved nothing.
        bridge(web("practice", TrainTaskAdapter.tojson(1, 3, "cut1")).get()).userBehavior("{}");
        Ui.settle(() -> StandIn.server().records("studyTimes").size() == 1);
        assertEquals("cut1", StandIn.server().records("studyTimes").get(0).getAsJsonObject()
                .getAsJsonObject("context").getAsJsonObject("extensions").get("relationshipId").getAsString());

        // On a page that is not a scanned exam, goBack finishes the activity with no face check.
        bridge(activity).goBack("{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScannedExamCountsLeavingTheScreenAndChecksTheFaceBeforeLeaving() {
        // Passing null for json means the scanned exam page carries no statement.
        ActivityController<MyWebViewActivity> controller = web("exam/scan", null);
        MyWebViewActivity exam = controller.get();
        // With examEnd 1 and isHaveFace false, nothing is started at once; switchCount 1 is how
        // many screen switches are tolerated.
        bridge(exam).APPScanCodeTestFace("{\"examEnd\":1,\"isHaveFace\":false,\"switchCount\":1}");
        assertNull(shadowOf(exam).getNextStartedActivity());
        // One pause, stop, restart, resume cycle counts as leaving the screen once. The page gets
        // screenSwitch(count, ended): the first leave gives (1,0) and a warning. The second
        // exceeds the limit of 1 and gives (2,1) with the auto-submit toast.
        controller.pause().stop().restart().resume();
        assertEquals("您已切屏1次，超过1次将自动交卷", Ui.toast());
        assertEquals("window.screenSwitch&&window.screenSwitch(1,0)", js(exam));
        controller.pause().stop().restart().resume();
        assertEquals("切屏超过限制，考试将自动交卷", Ui.toast());
        assertEquals("window.screenSwitch&&window.screenSwitch(2,1)", js(exam));

        // leaving asks for the face first: a failed check stays, a passed one leaves
        bridge(exam).goBack("{}");
        assertEquals(SFacePreActivity.class.getName(), Ui.startedClass(exam));
        faceAnswers(false);
        assertFalse(exam.isFinishing());
        // A failed check does not leave the screen, so a fresh goBack is needed to request the
        // face check again before the passing answer.
        bridge(exam).goBack("{}");
        faceAnswers(true);
        assertTrue(exam.isFinishing());

        // a scanned exam that wants the face checks it at once
        MyWebViewActivity faced = web("exam/scan", null).get();
        // isHaveFace true makes the bridge start the face check immediately, even though the exam
        // has not ended.
        bridge(faced).APPScanCodeTestFace("{\"examEnd\":0,\"isHaveFace\":true,\"switchCount\":3}");
        assertEquals(SFacePreActivity.class.getName(), Ui.startedClass(faced));
    }

    @Test
    public void pushToLoginForgetsTheLoginAndOpensTheLoginScreen() {
        // The saved account is what the login screen later receives as its account extra, so it is
        // written before pushToLogin runs.
        SharedPreferences account = BaseApplication.getContext().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
        account.edit().putString("account", "13800000001").commit();
        // MainActivity is created so the test can see that pushToLogin finishes it together with
        // the web page.
        MainActivity main = Ui.create(MainActivity.class, Ui.intent(MainActivity.class));
        MyWebViewActivity activity = web("exam/1", null).get();
        bridge(activity).pushToLogin("{}");
        Ui.settle(() -> true);
        assertEquals("超时或您已在其它终端登录，请重新登录", Ui.toast());
        assertNull(BaseApplication.getContext().getDataLogin());
        // loginData is overwritten with "" rather than removed, so the null default is not
        // returned.
        assertEquals("", account.getString("loginData", null));
        Intent login = null;
        // Several screens may have been started. The loop drains all of them and keeps the last
        // intent aimed at LoginActivity, skipping any without a component.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            login = next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity.class.getName()) ? next : login;
        }
        assertEquals("13800000001", login.getStringExtra("account"));
        assertTrue(main.isFinishing() && activity.isFinishing());
    }
}
