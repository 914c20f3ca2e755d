/*
 * Runs face capture and then an optional server face comparison, reporting the outcome as an Int
 * on the "reproduction" LiveEventBus channel. On a successful capture, onDetectSuccess stores the
 * base64 face in the companion. If address is -2 it posts at once; otherwise getNetService sends
 * the face for comparison. A comparison score above 70, or the -2 case, posts address. A lower
 * score or a back press posts -1. Request subscriptions collect in mCompositeDisposable, which
 * onDestroy clears so late responses do not reach a finished screen.
 */
package com.talviria.qadx.ui.activity.living

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.baidu.idl.face.platform.ui.custom.CustomFaceCollectActivity
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talviria.qadx.R
import com.talviria.qadx.model.MaterialInfo
import com.talviria.qadx.net.RetrofitService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SFaceCollectActivity : CustomFaceCollectActivity() {

    private var mMaterialInfo: MaterialInfo? = null
    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    companion object {
        private const val TAG: String = "SFaceCollectActivity"
        @JvmStatic
        var address: Int = 0
        @JvmStatic
        var base64FaceSS: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_ffffff))
        Log.e(TAG, "onCreate")
    }


    override fun onDetectSuccess(base64Face: String) {
        Log.e(TAG, "onDetectSuccess")
        base64FaceSS = base64Face
        // With -2 nothing is sent to the server, and -2 itself is the value posted.
        if (address == -2) {
            LiveEventBus.get("reproduction", Int::class.java).post(address)
            finish()
        } else {
            getNetService(base64Face)
        }

    }


    fun getNetService(base64: String) {
        val map = HashMap<String, String>()
        map["facePhotoBase64"] = base64
        // Serialises the map to a one-field JSON object, facePhotoBase64, sent as an
        // application/json body.
        var json = Gson().toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        // The request runs on the IO scheduler and the result is handled on the main thread, so
        // the toast and finish below are made on the UI thread.
        val observable = RetrofitService.getNetService().getContrast(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(observable.subscribe({ bean ->
            if (bean.statusCode == 200) {
                // For example, a score of 71 posts address and closes, while 70 posts -1 and shows
                // the failure toast.
                if (bean.data > 70) {
                    LiveEventBus.get("reproduction", Int::class.java).post(address)
                    finish()
                } else {
                    LiveEventBus.get("reproduction", Int::class.java).post(-1)
                    Toast.makeText(this, "验证失败", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }, { throwable ->
            throwable.printStackTrace()

        })
        )
    }


    fun base64ToBitmap(base64Data: String?): Bitmap {
        // DEFAULT flags expect standard base64; the decoded bytes go straight to BitmapFactory as
        // a compressed image.
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * 管理RxJava，主要针对RxJava 异步操作延迟回调的state错误
     *
     * @param disposable io.reactivex.disposables.Disposable
     */
    fun addDisposable(disposable: Disposable?) {
        // A null disposable is ignored, so callers can pass a subscribe result without checking
        // it.
        if (disposable != null) {
            mCompositeDisposable!!.add(disposable)
        }
    }

    /**
     * 取消请求,当用户离开页面时使用这个方法
     */
    protected fun clearDisposable() {
        mCompositeDisposable!!.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here cancels pending comparisons, so their callbacks cannot post or toast
        // after the screen is destroyed.
        clearDisposable()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key posts -1 as a failure and consumes the event, so the inherited back
        // handling does not run.
        if (keyCode === KeyEvent.KEYCODE_BACK) {
            LiveEventBus.get("reproduction", Int::class.java).post(-1)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
