/*
 * Lets the user view, capture and upload a face image. On setup it posts an empty JSON body to
 * fetch any stored image. A reply longer than 10 characters is decoded from Base64 and shown, and
 * the save and delete buttons are hidden. Capture opens with SFaceCollectActivity.address set to
 * -2. When a "reproduction" event with -2 arrives, the static base64FaceSS is decoded into the
 * image view. Save uploads that same static string and delete clears it, so that static field is
 * the state shared by capture, display and upload.
 */
package com.talviria.qadx.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityHumanFaceImageBinding
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.ui.activity.living.SFaceCollectActivity
import com.talviria.qadx.ui.activity.living.SFacePreActivity
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HumanFaceImageActivity : BaseActivityV3<ActivityHumanFaceImageBinding>() {
    override fun initViews() {
        getNetService() //初始化人脸图
        binding.ivAddOne.setOnClickListener {
            // -2 tags the capture as belonging to this screen; the observer below ignores every
            // other value.
            SFaceCollectActivity.address = -2
            SFacePreActivity.actionStart(this, true, true)
        }
        binding.ivDeleteOne.setOnClickListener {
            binding.ivOne.setImageDrawable(resources.getDrawable(R.drawable.transparent))
            // Setting "" rather than null still makes the save check reject the upload until a new
            // capture arrives.
            SFaceCollectActivity.base64FaceSS = ""
        }
        // Observing with this activity as lifecycle owner ties the subscription to the screen's
        // lifecycle.
        LiveEventBus.get("reproduction", Int::class.java).observe(this, Observer {//人脸图片传入(图片展示)
            if (it == -2) {
                binding.ivOne.setImageBitmap(base64ToBitmap(SFaceCollectActivity.base64FaceSS))
            }
        })
        binding.tvSave.setOnClickListener {
            // No capture yet (null) or a deleted one ("") is rejected; AddReproduction asserts the
            // value with !!.
            if (SFaceCollectActivity.base64FaceSS.isNullOrEmpty()){
                showBindToast("请先上传人脸图片")
            }else{
                AddReproduction()
            }
        }
    }

    /**
     * 添加人脸信息
     */
    fun AddReproduction(){
        val hashmap = HashMap<String, String>()
        // The request body is a JSON object with the single key facePhotoBase64 holding the Base64
        // text.
        hashmap["facePhotoBase64"] = SFaceCollectActivity.base64FaceSS!!
        val body: RequestBody =Gson().toJson(hashmap).toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(
            RetrofitService.getNetService()
                .getAddReproduction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200){
                        // After a successful upload, save and delete are hidden so the image can
                        // no longer be changed from this screen.
                        binding.tvSave.visibility = View.GONE
                        binding.ivDeleteOne.visibility = View.GONE
                    }else{
                        showBindToast(it.errorInfo)
                    }
                }) {
                    Tips.RequestError(activity)
                    it.printStackTrace()
                })
    }

    fun getNetService() { //获取人脸信息
        val map = HashMap<String, String>()
        // An empty map serializes to "{}", so the request carries an empty JSON object.
        val s = Gson().toJson(map)
        val body: RequestBody =
            s.toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(
            RetrofitService.getNetService()
                .getIsThereABaseMap(
                    body
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == 200) {
                        // Data of 10 characters or fewer counts as no stored image, and only then
                        // is save shown. A non-200 status changes nothing and shows no message.
                        if (it.data.length > 10) {
                            binding.ivOne.setImageBitmap(base64ToBitmap(it.data))
                            binding.tvSave.visibility = View.GONE
                            binding.ivDeleteOne.visibility = View.GONE
                        } else {
                            binding.tvSave.visibility = View.VISIBLE
                        }
                    }
                }) {
                    Tips.RequestError(activity)
                    it.printStackTrace()
                })
    }

    /**
     * 将Base64转换为bitmap
     */
    fun  base64ToBitmap(base64Data: String?):Bitmap {
        // The text is decoded to raw bytes, and BitmapFactory parses the whole array as an encoded
        // image.
        val bytes =  Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray (bytes, 0, bytes.size )
    }
    override fun getTitleStringRes(): Int = R.string.human_face_image
}
