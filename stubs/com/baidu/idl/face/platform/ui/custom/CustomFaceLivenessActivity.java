// Stand-in for the Baidu face SDK's CustomFaceLivenessActivity (liveness check; needs a camera and native
// code): once resumed it hands FaceConfig.photoBase64, if a run set it, to onLivenessSuccess.
package com.baidu.idl.face.platform.ui.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CustomFaceLivenessActivity extends Activity {

    private boolean delivered;

    @Override
    protected void onResume() {
        super.onResume();
        String photo = FaceConfig.photoBase64;
        if (!delivered && photo != null) {
            delivered = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isFinishing() && !isDestroyed()) onLivenessSuccess(photo);
            });
        }
    }

    public void onLivenessSuccess(String base64Face) {
    }
}
