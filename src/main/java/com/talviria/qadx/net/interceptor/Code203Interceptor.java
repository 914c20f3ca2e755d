/*
 * Checks each network response for a JSON body whose statusCode is 203 or 207 with a non-null
 * errorInfo. On a match it logs the user out: it shows the message, clears the saved login,
 * finishes all activities and opens the login screen. claimLogout lets this happen once per
 * MainActivity instance. JSON and text bodies are read fully and then replaced, so the caller
 * still gets them.
 */
package com.talviria.qadx.net.interceptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talviria.qadx.MainActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.ui.activity.LoginActivity;
import com.talviria.qadx.util.ActivityManager;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * desc: 状态码为203或207时重新登录的拦截器
 */
public class Code203Interceptor implements Interceptor {

    /**
     * Held weakly so the record never keeps a finished MainActivity alive.
     */
    private static WeakReference<MainActivity> sLoggedOutMain;

    /**
     * True only the first time a given MainActivity is seen, so two 203 replies for the same
     * screen cause one logout. A new MainActivity gets its own claim. Synchronized because
     * responses can arrive on several threads.
     */
    private static synchronized boolean claimLogout(MainActivity main) {
        if (sLoggedOutMain != null && sLoggedOutMain.get() == main) {
            return false;
        }
        sLoggedOutMain = new WeakReference<>(main);
        return true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Response response = chain.proceed(chain.request());
        // The rebuilt response shares the same body object, and reading it below consumes it.
        ResponseBody responseBodyClone = response.newBuilder().build().body();
        if (responseBodyClone != null) {
            MediaType mediaType = responseBodyClone.contentType();
            if (mediaType != null) {
                if (mediaType.subtype().equals("json") || mediaType.type().equals("text")) {
                    String bodyJsonStr = responseBodyClone.string();
                    // Only text that starts with "{" and ends with "}" is parsed; other bodies
                    // pass on unchanged.
                    if (bodyJsonStr.startsWith("{") && bodyJsonStr.endsWith("}")) {
                        JsonObject bodyJsonObj = JsonParser.parseString(bodyJsonStr).getAsJsonObject();
                        if (bodyJsonObj.has("statusCode")) {
                            int code = bodyJsonObj.get("statusCode").getAsInt();
                            if (code == 203 || code == 207) {
                                if (MainActivity.sMainActivity != null) {
                                    if (bodyJsonObj.has("errorInfo")) {
                                        JsonElement errorJsonEle = bodyJsonObj.get("errorInfo");
                                        if (!(errorJsonEle instanceof JsonNull) && claimLogout(MainActivity.sMainActivity)) {
                                            MainActivity.sMainActivity.showToast(errorJsonEle.getAsString());
                                            BaseApplication.getContext().setDataLogin(null);
                                            SharedPreferences pref = BaseApplication.getContext().
                                                    getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
                                            pref.edit().putString("loginData", "").apply();
                                            String[] accountList = LoginActivity.getAccountInfo(MainActivity.sMainActivity);
                                            // The saved account list is read before the activities
                                            // are finished. The login screen starts only if none
                                            // is already open.
                                            ActivityManager.getInstance().finishActivities(ActivityManager.KEY_ALL_ACTIVITY);
                                            if (LoginActivity.sLoginActivity == null) {
                                                LoginActivity.actionStart(MainActivity.sMainActivity, accountList[0], accountList[1]);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // A fresh body is made from the buffered string because string() used up the
                    // original; mediaType is kept.
                    ResponseBody newResponseBody = ResponseBody.create(mediaType, bodyJsonStr);
                    return response.newBuilder().body(newResponseBody).build();
                }
            }
        }
        return response;
    }
}
