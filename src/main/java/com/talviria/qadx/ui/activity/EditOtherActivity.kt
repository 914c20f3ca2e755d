/*
 * Collects a title, a description and an optional picture, then posts them as one JSON record for
 * the logged-in user. Tapping addImages opens an image picker with request code 188.
 * onActivityResult previews the chosen file, starts its upload through ObsUploadManager and
 * reveals the hidden area, and the upload callback later writes the returned path into
 * resourceUrl. uploadSeq is a counter shared by the picker result, the delete button and that
 * callback: each new pick or delete raises it, and a callback writes resourceUrl only if the
 * number it captured still matches. Saving checks the fields, sends the body and finishes the
 * screen on status 200.
 */
package com.talviria.qadx.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.base.BaseApplication
import com.talviria.qadx.databinding.ActivityEditOtherBinding
import com.talviria.qadx.model.CommonResponse
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.GlideImageLoader
import com.talviria.qadx.util.ObsUploadManager
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class EditOtherActivity : BaseActivityV3<ActivityEditOtherBinding>() {

    /**
     * Path returned by the upload. Only a value longer than one character is attached when saving.
     */
    var resourceUrl = ""
    /**
     * Starts at 0 and only ever increases, so an older upload's captured number can never match
     * again.
     */
    private var uploadSeq = 0
    override fun initViews() {
        // The preview area stays hidden until a picture has been picked.
        binding.hidden.visibility = View.GONE
        binding.addImages.setOnClickListener {
            // Exactly one image must be picked and is compressed at quality 40. Request code 188
            // has to match the branch in onActivityResult.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.createGlideEngine())
                .isEnableCrop(false)
                .cropImageWideHigh(295, 413)
                .isCompress(true)
                .compressQuality(40)// 图片压缩后输出质量 0~ 100
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .forResult(188);
        }



        binding.delete.setOnClickListener {
            binding.hidden.visibility = View.GONE
            resourceUrl=""
            // Raising the counter makes any upload still running drop its result, so the cleared
            // resourceUrl is not filled again.
            uploadSeq++
        }
        binding.save.setOnClickListener {
            getCurriculumReviewReply()
        }

    }

    /**
     * 个人记录
     */
    fun getCurriculumReviewReply() {
        val map = HashMap<String, Any>()
        // Both fields only need to be non-empty, so whitespace passes. An empty field shows a
        // toast and returns before any request is built.
        if(binding.illegal.getText().length==0){
            showBindToast("请输入标题")
            return
        }
        if(binding.accountability.getText().length==0){
            showBindToast("请输入描述")
            return
        }
        map["describe"] = binding.accountability.getText().toString()
        map["title"] = binding.illegal.getText().toString()
        // For example, "" or "a" leaves out both resource keys, while a real path adds resourceUrl
        // plus the disciplinaryAction text as resourceName.
        if(resourceUrl.length>1){
            map["resourceName"] = binding.disciplinaryAction.getText().toString()
            map["resourceUrl"] = resourceUrl
        }
        map["userId"] = BaseApplication.getContext().dataLogin.user.id
        // Gson turns the map into a JSON object with describe, title, userId and, optionally,
        // resourceName and resourceUrl.
        val requestBody = Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        // The request runs on the IO scheduler and results are handled on the main thread, so
        // finish and the toasts run on the UI thread.
        val getTrainResultReply = RetrofitService.getNetService().getOther(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseBean: CommonResponse<Any> ->
                if (baseBean.statusCode == 200) {
                    // Closes the screen only on status 200. Any other status keeps the entered
                    // text and shows the server's errorInfo.
                    finish()
                } else {
                    showBindToast(baseBean.errorInfo)
                }
            }) { throwable: Throwable ->
                Tips.RequestError(activity)
                // After a transport failure the form also stays as it was filled in.
                throwable.printStackTrace()
            }
        addDisposable(getTrainResultReply)
    }

    override fun getTitleStringRes(): Int {
        return R.string.edit_other
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing, so the previous picture and resourceUrl stay.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // 图片/视频选择结果回调
                    var localMedia: List<LocalMedia?>? = PictureSelector.obtainMultipleResult(data);
                    // With maxSelectNum 1 the loop runs once. If it ran more than once, all files
                    // would share one seq, and whichever callback arrived last would set
                    // resourceUrl.
                    if (localMedia!!.size > 0) {
                        // Taking a new number makes the callbacks of every earlier pick stale.
                        val seq = ++uploadSeq
                        for (i in localMedia!!.indices) {
                            val uri: Uri = Uri.fromFile(
                                File(
                                    GlideImageLoader.getPath(
                                        localMedia!![i]
                                    )
                                )
                            )
                            // The preview is set from the local file at once, before the upload
                            // finishes. Saving before the callback arrives sends no resource.
                            binding.picture.setImageURI(uri)
                            ObsUploadManager.getInstance().uploadSingle(this, GlideImageLoader.getPath(
                                localMedia!![i]
                            )) {
                                    // For example, pick A takes seq 1 and pick B takes seq 2. When
                                    // A's late callback arrives, it sees 1 ≠ 2 and drops its path.
                                    imagePath ->
                                if (seq == uploadSeq) resourceUrl = imagePath
                            }
                        }
                        binding.hidden.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Puts a local file into the OSS bucket "qadx", using imgPath as the object key and
     * uploadFilePath as the source file. A new client is built on every call; success does
     * nothing, and failure only logs the key.
     */
    private fun saveOSSFaceImg(imgPath: String, uploadFilePath: String) {
        /**
         * 如果是主账户AK和SK，用以下的方式初始化
         */
        val credentialProvider: OSSCredentialProvider = OSSPlainTextAKSKCredentialProvider(
            "YOUR_ACCESS_KEY_ID",
            "YOUR_ACCESS_KEY_SECRET"
        )
        val conf = ClientConfiguration()
        // 15 * 1000 ms gives 15 seconds for both the connection and socket timeouts.
        conf.connectionTimeout = 15 * 1000 // 连接超时时间
        conf.socketTimeout = 15 * 1000 // socket超时时间
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数
        val endpoint = "http://oss-cn-hangzhou.aliyuncs.com" // 访问OSS的域名
        val oss: OSS = OSSClient(BaseApplication.getContext(), endpoint, credentialProvider, conf)
        val put = PutObjectRequest("qadx", imgPath, uploadFilePath)
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(
                request: PutObjectRequest?,
                result: PutObjectResult?
            ) {
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                // 请求异常。
                Log.e("saveOSSFaceImg", "saveOSSFaceImg onFailure imgPath: $imgPath")
            }
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        // Calls destory on the shared upload manager instance once this screen is destroyed.
        ObsUploadManager.getInstance().destory()
    }
}
