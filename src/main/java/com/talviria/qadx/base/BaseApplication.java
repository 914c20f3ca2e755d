/*
 * Sets up process-wide services at startup and holds shared state that activities read through the
 * static getContext. The static block installs the default SmartRefreshLayout header and footer
 * before any layout is created. onCreate registers lifecycle callbacks, then sets up DW storage,
 * the DRM server, X5, UMeng analytics, the app-update library and the live SDK prefix. The class
 * also holds the logged-in user with its token and the DRM server port. A lifecycle callback
 * attaches a global-layout listener while an activity is resumed and removes it on pause; the
 * listener gives each clickable view a buried-point accessibility delegate.
 */
package com.talviria.qadx.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.LiveSDK;
import com.blankj.utilcode.util.Utils;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.talviria.qadx.R;
import com.talviria.qadx.appupgrade.OkHttp3Connection;
import com.talviria.qadx.appupgrade.UpdateModel;
import com.talviria.qadx.buriedpoint.BuryingPointAccessibilityDelegate;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.ui.activity.UpdateType7Activity;
import com.talviria.qadx.util.ActivityManager;
import com.talviria.qadx.webview.X5App;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {

    /**
     * Assigned in attachBaseContext, which runs before onCreate, so getContext returns non-null
     * from that point on.
     */
    private static BaseApplication mContext;

    private DataLogin dataLogin;
    /**
     * Null until setDataLogin is first called. After that it is either the login's token or "".
     */
    private String token;
    private DRMServer drmServer;
    private int drmServerPort;

    static {
        // Static initializer: the creators are registered once per class load, before any
        // SmartRefreshLayout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //设置全局的Header构建器
            return new MaterialHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //设置全局的Footer构建器
            layout.setPrimaryColorsId(R.color.colorAccent, android.R.color.white);
            return new BallPulseFooter(context);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks();
        initDWStorage();
        // DW storage is configured first, so it is in place before the DRM server starts.
        startDRMServer();

        new X5App().initX5app(getApplicationContext());
        /**初始化容器为友盟**/
        UMConfigure.setLogEnabled(true);


        UMConfigure.init(this, null, "default_channel",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//自动页面采集模式


        // The two string literals differ, so equals is false and UMeng's uncaught-exception
        // capture is enabled.
        MobclickAgent.setCatchUncaughtExceptions(!TextUtils.equals("release", "debug"));
        /**升级**/
        upgrade();
        LiveSDK.customEnvironmentPrefix = "YOUR_LIVE_ENVIRONMENT_PREFIX";
    }

    private void upgrade() {
        Utils.init(this);
        // The 30-second connect, read and write timeouts and the retry setting apply to update
        // downloads, through OkHttp3Connection.Creator below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 使用系统默认的证书与主机名校验
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        AppUpdateUtils.init(this, new UpdateConfig()
                .setDebug(true)
                .setBaseUrl("https://www.update-server.example/system/versioninfo")//更新地址
                .setMethodType(20)
                .setDataSourceType(11)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.ic_launcher)
                .setUiThemeType(399)
                .setRequestHeaders(null)
                .setRequestParams(null)
                .setAutoDownloadBackground(false)
                .setCustomActivityClass(UpdateType7Activity.class)
                .setNeedFileMD5Check(false)
                .setCustomDownloadConnectionCreator(new OkHttp3Connection.Creator(builder))
                .setModelClass(new UpdateModel()));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mContext = this;
    }

    /**
     * 禁止字体在手机调节过程中大小变化其他内容变化
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public static BaseApplication getContext() {
        return mContext;
    }

    public void setDataLogin(DataLogin dataLogin) {
        this.dataLogin = dataLogin;
        if (dataLogin != null) {
            token = dataLogin.getToken();
        } else {
            token = "";
        }

    }

    public DataLogin getDataLogin() {
        return dataLogin;
    }

    public String getToken() {
        return token;
    }

    public String getCC_CustomId() {
        // Without a login the id is just "shanneng_". Otherwise the current org is appended, for
        // example org 12 gives "shanneng_12".
        return getDataLogin() == null ? "shanneng_" : "shanneng_" + getDataLogin().getCurrentOrg();

    }

    private void initDWStorage() {
        // A private preferences file backs the DW SDK's key-value storage. Missing keys read as
        // "", and apply writes asynchronously.
        final SharedPreferences sp = getApplicationContext().getSharedPreferences(
                "myStorage", Context.MODE_PRIVATE);
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            @Override
            public String get(String key) {
                return sp.getString(key, "");
            }

            @Override
            public void put(String key, String value) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString(key, value);
                edit.apply();
            }
        });
    }


    public void startDRMServer() {
        // The server instance is created once and reused on later calls, with a retry count of 20
        // set only at creation.
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start();
            // The port is recorded only after a successful start. If start throws, the exception
            // is printed and drmServerPort keeps its previous value, which is 0 initially.
            setDrmServerPort(drmServer.getPort());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        if (drmServer != null) {
            drmServer.stop();
        }
        super.onTerminate();
    }

    public DRMServer getDrmServer() {
        return drmServer;
    }

    public int getDrmServerPort() {
        return drmServerPort;
    }

    public void setDrmServerPort(int drmServerPort) {
        this.drmServerPort = drmServerPort;
    }

    /**
     * Holds one listener at a time. onActivityResumed replaces it and onActivityPaused removes it,
     * so the pairing relies on each pause following its resume.
     */
    private MOnGlobalLayoutListener mOnGlobalLayoutListener;

    private class MOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private final ViewGroup viewGroup;

        public MOnGlobalLayoutListener(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass of the resumed activity's content view. Each time, it
            // walks the whole tree and attaches fresh delegates.
            setAAAAccessibilityDelegate(viewGroup);
        }
    }

    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.getInstance().setCurrentActivity(activity);
                // The listener is attached to android.R.id.content, so it covers the activity's
                // own views but not the decor around them.
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                mOnGlobalLayoutListener = new MOnGlobalLayoutListener(viewGroup);
                viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // Removes the same instance that was registered on resume, then drops the
                // reference.
                viewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
                mOnGlobalLayoutListener = null;
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    public void setAAAAccessibilityDelegate(ViewGroup viewGroup) {
        // Recursive depth-first walk. Any view with click listeners, whether a group or a leaf,
        // gets a new BuryingPointAccessibilityDelegate, and every child group is then descended
        // into. hasOnClickListeners requires API 15, hence the version checks.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    if (viewGroup.getChildAt(i).hasOnClickListeners()) {
                        BuryingPointAccessibilityDelegate btnDelegate = new BuryingPointAccessibilityDelegate();
                        viewGroup.getChildAt(i).setAccessibilityDelegate(btnDelegate);
                    }
                }
                setAAAAccessibilityDelegate((ViewGroup) viewGroup.getChildAt(i));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    if (viewGroup.getChildAt(i).hasOnClickListeners()) {
                        BuryingPointAccessibilityDelegate btnDelegate = new BuryingPointAccessibilityDelegate();
                        viewGroup.getChildAt(i).setAccessibilityDelegate(btnDelegate);
                    }
                }
            }
        }
    }

}
