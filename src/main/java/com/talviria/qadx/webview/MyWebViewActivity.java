/*
 * Shows an H5 page in a WebView and keeps an exam's anti-cheat count and face checks. The static
 * starters pack the URL, title, page type and optional exam rules or study JSON into an Intent;
 * initViews reads them back, sets up the WebView, adds the JavaScript bridge for app pages and
 * loads the URL. While an exam runs, onStop stamps the time the user leaves and the next onStart
 * counts that return, judges it against the limits and reports it to the page. A face check starts
 * in face() and ends in onFaceResult, whose answer comes back over the "reproduction" event
 * channel. That answer is passed to the page and can also end a leave that was waiting on it.
 */
package com.talviria.qadx.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.net.RetrofitStudyTimeService;
import com.talviria.qadx.ui.activity.living.SFaceCollectActivity;
import com.talviria.qadx.ui.activity.living.SFacePreActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The H5 page screen. Pages of type 1 (the app's own) get MyJavascriptInterface as
 * window.android. A title shows the top bar. An exam opened with its anti-cheat rules counts
 * each time the user leaves the screen and tells the page (screenSwitch(count, over)); face
 * checks asked for by the page are answered with faceResult(1 or 0).
 */
public class MyWebViewActivity extends BaseActivity implements MyJavascriptInterface.Callback {

    private static final String TAG = "MyWebViewActivity";
    private static final int TYPE_APP_PAGE = 1;
    /** This screen's address on the face check's "reproduction" channel. */
    private static final int FACE_ADDRESS = -4;

    private WebView mWebView;
    /**
     * True only after setExamRules runs; until then onStop never records a departure.
     */
    private boolean mExam;
    private int mSwitchCount;
    private int mExamEnd;
    /**
     * A limit in seconds on one departure; 0 turns the time limit off.
     */
    private int mSwitchCountTime;
    /**
     * The number of returns counted so far; it is never reset while the screen lives.
     */
    private int mSwitched;
    /**
     * The SystemClock.elapsedRealtime() value from the onStop that began an unfinished departure,
     * or 0 when none is pending.
     */
    private long mLeftAt;
    /**
     * Set from face() until a pass or fail code arrives, so the face screens covering this one are
     * not counted as departures.
     */
    private boolean mFaceChecking;
    /**
     * Set when a leave waits on a face check; only a passed check then finishes the screen.
     */
    private boolean mLeaveAfterFace;

    public static void actionStart(Context context, String url, String title) {
        // Type 0 is not TYPE_APP_PAGE, so the page gets no window.android bridge.
        actionStart(context, url, title, 0);
    }

    public static void actionStart(Context context, String url, String title, int type) {
        context.startActivity(intent(context, url, title, type));
    }

    /** json: the study statement the page's userBehavior saves. */
    public static void actionStart(Context context, String url, String title, int type, String json) {
        // The JSON is only read later, when the page calls saveStudyTime.
        context.startActivity(intent(context, url, title, type).putExtra("json", json));
    }

    /**
     * An exam with its anti-cheat rules: at most switchCount departures from the screen, none
     * longer than switchCountTime seconds (0: no limit); examEnd 1 asks a face check before the
     * exam page is left.
     */
    public static void actionStart2(Context context, String url, String title, int type,
                                    int switchCount, int examEnd, int switchCountTime) {
        // The presence of the "switchCount" extra is what turns exam mode on in initViews.
        context.startActivity(intent(context, url, title, type)
                .putExtra("switchCount", switchCount)
                .putExtra("examEnd", examEnd)
                .putExtra("switchCountTime", switchCountTime));
    }

    private static Intent intent(Context context, String url, String title, int type) {
        Intent intent = new Intent(context, MyWebViewActivity.class)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("type", type);
        // Without FLAG_ACTIVITY_NEW_TASK, Android refuses to start an activity from a context that
        // is not an Activity, such as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_web_view;
    }

    @Override
    protected int getTitleStringRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        // Exam mode depends on the extra being present, not its value: with switchCount 0, the
        // first return is already over the limit (1 > 0).
        if (intent.hasExtra("switchCount")) {
            setExamRules(intent.getIntExtra("switchCount", 0), intent.getIntExtra("examEnd", 0),
                    intent.getIntExtra("switchCountTime", 0));
        }
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        if (intent.getIntExtra("type", 0) == TYPE_APP_PAGE) {
            mWebView.addJavascriptInterface(new MyJavascriptInterface(this, this), "android");
        }
        // Every instance observes the shared channel, so onFaceResult filters out codes that are
        // not meant for this screen.
        LiveEventBus.get("reproduction", Integer.class).observe(this, this::onFaceResult);
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // With an empty URL nothing is loaded and the page stays blank.
            mWebView.loadUrl(url);
        }
    }

    private void setExamRules(int switchCount, int examEnd, int switchCountTime) {
        mExam = true;
        mSwitchCount = switchCount;
        mExamEnd = examEnd;
        mSwitchCountTime = switchCountTime;
    }

    /** Page call (userBehavior): saves the practice statement this screen was opened with. */
    public void saveStudyTime() {
        // The extra is read on each call, so every call posts the same statement again.
        String json = getIntent().getStringExtra("json");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Work moves to the UI thread because bridge calls can arrive on another thread.
        runOnUiThread(() -> {
            // The collection type is a static field shared across the service; it is set just
            // before the request so that the request goes out as practice.
            RetrofitStudyTimeService.sCollectionType = RetrofitStudyTimeService.sCollectionTypePractice;
            // The outcome is only logged: the status code on success and a stack trace on error.
            // The user sees nothing.
            addDisposable(RetrofitStudyTimeService.getNetService()
                    .saveStudyTime(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> Log.d(TAG, "saveStudyTime: " + response.getStatusCode()),
                            Throwable::printStackTrace));
        });
    }

    /** Page call (APPFaceRecognition): runs the face check; the page gets faceResult. */
    public void face() {
        // The flag must be set before the face screen opens, because this screen's onStop runs as
        // that screen covers it.
        mFaceChecking = true;
        SFaceCollectActivity.setAddress(FACE_ADDRESS);
        SFacePreActivity.actionStart(this, true, true);
    }

    /** Page call (APPScanCodeTestFace) of a scanned exam: its rules, and a face check first if isHaveFace. */
    public void FaceRecognition(boolean isHaveFace, int examEnd, int switchCount) {
        // Scanned exams get no time limit (switchCountTime 0). The rules are set on the UI thread,
        // the same thread where onStart and onStop read them.
        runOnUiThread(() -> {
            setExamRules(switchCount, examEnd, 0);
            if (isHaveFace) {
                face();
            }
        });
    }

    private void onFaceResult(Integer code) {
        // Only FACE_ADDRESS (pass) and -1 (fail) count, and only while this screen's own check is
        // pending.
        if (!mFaceChecking || code == null || (code != FACE_ADDRESS && code != -1)) {
            return;
        }
        mFaceChecking = false;
        // For example, code -4 sends faceResult(1) and code -1 sends faceResult(0).
        boolean passed = code == FACE_ADDRESS;
        callJs("faceResult", passed ? 1 : 0);
        // If the check fails during a leave, the screen stays open on the exam page.
        if (mLeaveAfterFace && passed) {
            finish();
        }
        // This is cleared in both cases, so a later check the page starts cannot close the screen.
        mLeaveAfterFace = false;
    }

    @Override
    public void goBack() {
        runOnUiThread(this::leave);
    }

    private void leave() {
        // With examEnd 1 the exam page can only be left through a passed face check; onFaceResult
        // then finishes the screen.
        if (mExam && mExamEnd == 1) {
            mLeaveAfterFace = true;
            face();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history first and only leaves at its first page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            leave();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A zero here means nothing to count: this is the first start, or the stop was a face
        // check or a finish.
        if (mLeftAt == 0) {
            return;
        }
        // Integer division truncates. Leaving at 100000 ms and returning at 130900 ms gives 30
        // seconds, which is not over a 30-second limit.
        long awaySeconds = (SystemClock.elapsedRealtime() - mLeftAt) / 1000;
        mLeftAt = 0;
        mSwitched++;
        // With switchCount 2, the third return gives 3 > 2, so over is true; one departure longer
        // than the time limit is also over on its own.
        boolean over = mSwitched > mSwitchCount || (mSwitchCountTime > 0 && awaySeconds > mSwitchCountTime);
        // The page gets the running count and 1 or 0 for over.
        callJs("screenSwitch", mSwitched, over ? 1 : 0);
        // The toast gives either the over-limit message or the running count next to the allowed
        // number.
        showBindToast(over ? "切屏超过限制，考试将自动交卷"
                : "您已切屏" + mSwitched + "次，超过" + mSwitchCount + "次将自动交卷");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving through finish() or to a face check is not a departure.
        if (mExam && !mFaceChecking && !isFinishing()) {
            mLeftAt = SystemClock.elapsedRealtime();
        }
    }

    /** Calls window.fn(args) if the page defines it. */
    private void callJs(String fn, int... args) {
        // After onDestroy the WebView is null, so late bus or bridge calls do nothing.
        if (mWebView == null) {
            return;
        }
        StringBuilder call = new StringBuilder();
        for (int arg : args) {
            // The ints are joined with commas, so args (3, 1) become "3,1".
            call.append(call.length() == 0 ? "" : ",").append(arg);
        }
        // This builds, for example, window.screenSwitch&&window.screenSwitch(3,1); the && guard
        // skips the call when the page defines no such function.
        mWebView.evaluateJavascript("window." + fn + "&&window." + fn + "(" + call + ")", null);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy() so that no view still holds
            // it.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
