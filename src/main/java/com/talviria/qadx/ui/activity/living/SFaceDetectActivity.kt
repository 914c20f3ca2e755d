/*
 * Shows the SDK's custom face-detection screen with a white status bar. A successful detection
 * only logs the base64 image length and shows a short toast; the image is not stored or passed on.
 */
package com.talviria.qadx.ui.activity.living

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.baidu.idl.face.platform.ui.custom.CustomFaceDetectActivity
import com.githang.statusbar.StatusBarCompat
import com.talviria.qadx.R

class SFaceDetectActivity : CustomFaceDetectActivity() {


    companion object{
        private const val TAG: String = "SFaceDetectActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_ffffff))
        Log.e(TAG, "onCreate")
    }

    override fun onDetectSuccess(base64Face: String) {
        // Logs the length, not the image text itself, keeping the large base64 payload out of the
        // log.
        Log.e(TAG, "onDetectSuccess base64Face length: ${base64Face.length}")
        Toast.makeText(this, "onDetectSuccess", Toast.LENGTH_SHORT).show()
    }
}
