package com.talviria.qadx.ui.activity.living

import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import androidx.core.content.ContextCompat

import com.baidu.idl.face.platform.ui.custom.CustomFacePreActivity
import com.baidu.idl.face.platform.ui.custom.FaceConfig
import com.githang.statusbar.StatusBarCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talviria.qadx.R

class SFacePreActivity : CustomFacePreActivity() {

    companion object {

        /**
         * @param context
         * @param collect false:活体检测，true：人脸采集
         */
        @JvmStatic
        @JvmOverloads
        fun actionStart(context: Context, collect: Boolean, agreement: Boolean, intent: Intent = Intent()){
            // Reuses the caller's intent, so any extras it already holds are kept, while its
            // target is replaced with this screen.
            intent.setClass(context, SFacePreActivity::class.java)
            intent.putExtra("collect", collect)
            intent.putExtra("agreement", agreement)
            context.startActivity(intent)
        }

    }

    /**
     * Runs once the face SDK reports a successful initialisation, and picks the next screen from
     * the collect extra.
     */
    override fun onFaceSdkInitSuccess() {
        // 跳转自定义的检测页面

        val collect: Boolean = intent.getBooleanExtra("collect", false)

        // A missing collect extra reads as false, which leads to liveness or detection.
        if (!collect) {
            val intent = Intent()
            // The global FaceConfig.isActionLive flag selects the liveness screen; otherwise the
            // detection screen is opened.
            if (FaceConfig.isActionLive) {
                intent.setClass(this,SFaceLivenessActivity::class.java)
            } else {
                intent.setClass(this,SFaceDetectActivity::class.java)

            }
            startActivity(intent)
        }else{
            val intent:Intent=Intent(this,SFaceCollectActivity::class.java)
            startActivity(intent)

            // Only the collection branch closes this screen, so the collection screen's result
            // goes back to whatever opened this one.
            finish()
        }

        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.white_ffffff)
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // As on the collection screen, back posts -1 on the "reproduction" channel as a
            // failure and consumes the key.
            LiveEventBus.get("reproduction", Int::class.java).post(-1)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
