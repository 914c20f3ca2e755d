/*
 * Shows the SDK's custom liveness screen with a white status bar. A successful liveness check only
 * logs and shows a short toast; the base64 face passed in is neither stored nor forwarded.
 */
package com.talviria.qadx.ui.activity.living

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.baidu.idl.face.platform.ui.custom.CustomFaceLivenessActivity
import com.githang.statusbar.StatusBarCompat
import com.talviria.qadx.R

class SFaceLivenessActivity : CustomFaceLivenessActivity() {

    companion object {
        private const val TAG: String = "SFaceLivenessActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.white_ffffff)
        )

        Log.e(TAG, "onCreate")
    }


    override fun onLivenessSuccess(base64Face: String) {
        Log.e(TAG, "onLivenessSuccess")
        Toast.makeText(this, "onLivenessSuccess", Toast.LENGTH_SHORT).show()
    }

}
