/*
 * Starts the X5 core environment for a context and allows the core to download without Wi-Fi,
 * using a callback that only logs whether view initialisation finished successfully.
 */
package com.talviria.qadx.webview;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class X5App {

    public void initX5app(Context context){
        //非wifi情况下，主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("app", " 内核加载 " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(context, cb);
    }
}
