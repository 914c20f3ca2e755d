/*
 * Bridges calls from a web page's JavaScript to native screens and actions. Each method takes one
 * string argument from the page. The methods open the certificate screen, ask the hosting
 * MyWebViewActivity to save study time or run face checks, force a return to login, or pass a back
 * request to the Callback. The methods that need the web activity do nothing unless the Context
 * passed in is a MyWebViewActivity.
 */
package com.talviria.qadx.webview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.talviria.qadx.MainActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.ui.activity.LoginActivity;
import com.talviria.qadx.ui.activity.MyCertificateActivity;
import com.talviria.qadx.util.ActivityManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJavascriptInterface {

    private static final String TAG = "MyJavascriptInterface";

    private final Callback mCallback;
    private final Context mContext;
    private final Map<String, Object> objectInfo = new HashMap<>();

    /**
     * The callback may be null; goBack checks for that before using it.
     */
    MyJavascriptInterface(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * 查看证书
     */
    @JavascriptInterface
    public void checkTheCertificatec(String data){
        Log.e(TAG, "checkTheCertificate data: " + data);

        MyCertificateActivity.actionStart(mContext);
    }

    /**
     * 保存学习时长
     */
    @JavascriptInterface
    public void userBehavior(String data) {
        Log.e(TAG, "userBehavior data: " + data);

        if (mContext instanceof MyWebViewActivity) {
            ((MyWebViewActivity) mContext).saveStudyTime();
        }
    }

    @JavascriptInterface
    public void pushToLogin(String data) {
        Log.e(TAG, "pushToLogin data: " + data);

        // Depends on the static MainActivity.sMainActivity having been set before this call.
        MainActivity.sMainActivity.showToast("超时或您已在其它终端登录，请重新登录");
        // Clears the saved login by writing an empty string under loginData, then clears the
        // in-memory login held by the application object.
        mContext.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).edit().putString("loginData", "").apply();
        BaseApplication.getContext().setDataLogin(null);
        String[] accountInfo = LoginActivity.getAccountInfo(mContext);
        // Passes the first two entries of the stored account info to the login screen.
        LoginActivity.actionStart(mContext, accountInfo[0], accountInfo[1]);
        // The login screen is started first, then every activity tracked under KEY_ALL_ACTIVITY is
        // finished.
        ActivityManager.getInstance().finishActivities(ActivityManager.KEY_ALL_ACTIVITY);
    }

    /**
     * 人脸识别
     */
    @JavascriptInterface
    public void APPFaceRecognition(String data) {
        if (mContext instanceof MyWebViewActivity) {
            ((MyWebViewActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MyWebViewActivity) mContext).face();
                }
            });
        }
    }

    @JavascriptInterface
    public void APPScanCodeTestFace(String data) {

        // These defaults survive a parse failure. For example, if "switchCount" is missing, the
        // examEnd and isHaveFace values already read are kept and switchCount stays 0.
        int examEnd = 0;
        Boolean isHaveFace = false;
        int switchCount = 0;

        try {
            JSONObject jsonObject = new JSONObject(data);
            examEnd = jsonObject.getInt("examEnd");
            isHaveFace = jsonObject.getBoolean("isHaveFace");
            switchCount = jsonObject.getInt("switchCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // FaceRecognition is still called after a JSON error, using whatever values were parsed or
        // the defaults.
        if (mContext instanceof MyWebViewActivity) {
            ((MyWebViewActivity) mContext).FaceRecognition(isHaveFace, examEnd, switchCount);
        }
    }

    @JavascriptInterface
    public void goBack(String data) {
        Log.e(TAG, "goBack data: " + data);

        if (mCallback != null) {
            mCallback.goBack();
        }
    }

    public interface Callback {
        void goBack();
    }

}
