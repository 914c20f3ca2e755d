// Stand-in for the Baidu face SDK's CustomFaceCollectActivity (face capture; needs a camera and native
// code): once resumed it hands FaceConfig.photoBase64, if a run set it, to onDetectSuccess.
package com.baidu.idl.face.platform.ui.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CustomFaceCollectActivity extends Activity {

    private boolean delivered;

    @Override
    protected void onResume() {
        super.onResume();
        String photo = FaceConfig.photoBase64;
        if (!delivered && photo != null) {
            delivered = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isFinishing() && !isDestroyed()) onDetectSuccess(photo);
            });
        }
    }

    public void onDetectSuccess(String base64Face) {
    }
}
