/*
 * Lets the user pick a promotion date and fill in two text fields, then posts them as one JSON
 * record for the logged-in user. Tapping the time label hides the keyboard and shows a
 * year-month-day picker. The picker is built on first use and reused afterwards, and its selection
 * callback is the only place promotionTime is set. Save checks the date and then both fields,
 * sends the request on an IO thread and handles the reply on the main thread.
 */
package com.talviria.qadx.ui.activity

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.base.BaseApplication
import com.talviria.qadx.databinding.ActivityPromotionBinding
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.SaveIntegralHelper
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PromotionActivity : BaseActivityV3<ActivityPromotionBinding>() {

    private val mDateTimeFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Created lazily by getRulesTime and kept for the activity's lifetime, so a reopened picker
     * starts at its last position.
     */
    private var mTermStartPickerFailure: TimePickerView? = null
    /**
     * Stays empty until a date is confirmed in the picker, and save refuses to run while it is
     * empty.
     */
    private var promotionTime = ""
    override fun initViews() {
        val startDate = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, day), and months start at 0, so the
        // earliest selectable date is 1 November 1949; endDate stays at now, so no future date can
        // be chosen.
        startDate[1949, 10] = 1
        val endDate = Calendar.getInstance()
        binding.time.setOnClickListener { getRulesTime(startDate, endDate) }

        binding.save.setOnClickListener {
            val map = HashMap<String, Any>()
            if (promotionTime.isEmpty()) {
                showBindToast("请选晋升时间")
                return@setOnClickListener
            }
            if (binding.qualification.text.isNullOrEmpty()) {
                showBindToast("请输入技能专业")
                return@setOnClickListener
            }
            if (binding.professional.text.isNullOrEmpty()) {
                showBindToast("请输入资格")
                return@setOnClickListener
            }

            // The user id comes from the login data held by the application object, and Gson turns
            // the map into the JSON request body.
            map["userId"] = BaseApplication.getContext().dataLogin.user.id
            map["promotionTime"] = promotionTime
            map["qualifications"] = binding.qualification.text.toString()
            map["skill"] = binding.professional.text.toString()
            val gson = Gson()
            val strEntity = gson.toJson(map)
            val body = strEntity.toRequestBody("application/json".toMediaTypeOrNull())
            addDisposable(
                RetrofitService.getNetService().getPromotionAdd(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // Only statusCode 200 counts as success; any other code shows the server's
                        // errorInfo and keeps the form open, while a transport failure shows a
                        // generic request error.
                        if (it.statusCode == 200) {
                            SaveIntegralHelper.saveIntegral(12, 1, arrayOf("晋升纪录"))
                            // Closing returns to the record list, whose onStart reloads the
                            // records.
                            finish()
                        } else {
                            showBindToast(it.errorInfo);
                        }
                    }, {
                        Tips.RequestError(activity)
                        it.printStackTrace()
                    })
            )
        }

    }

    private fun getRulesTime(startDate: Calendar, endDate: Calendar) { //年月日的选择控件
        closeKeybord(activity)
        if (mTermStartPickerFailure == null) {
            mTermStartPickerFailure = TimePickerBuilder(
                context
            ) { date, v ->
                promotionTime = mDateTimeFormat.format(date)
                binding.time.text = mDateTimeFormat.format(date)
                binding.time.setTextColor(resources.getColor(R.color.colorBlack))
            }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleText("请选择晋升日期")
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(
                    R.layout.pickerview_custom_time
                ) { v ->
                    val tvFinish =
                        v.findViewById<TextView>(R.id.tv_finish)
                    val tvCancel =
                        v.findViewById<TextView>(R.id.tv_cancel)
                    val tvNow = v.findViewById<TextView>(R.id.tvNow)
                    val tvTitle =
                        v.findViewById<TextView>(R.id.tvTitle)
                    // The custom layout replaces the library's own buttons, so finish must call
                    // returnData to deliver the selection to the listener above before it
                    // dismisses the picker.
                    tvFinish.setOnClickListener {
                        mTermStartPickerFailure?.returnData()
                        mTermStartPickerFailure?.dismiss()
                    }
                    tvCancel.setOnClickListener { mTermStartPickerFailure?.dismiss() }
                    tvNow.visibility = View.INVISIBLE
                    tvTitle.text = "请选择晋升日期"
                }.build()
        }
        mTermStartPickerFailure?.show()
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever field had focus.
     */
    fun closeKeybord(activity: Activity) {
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            activity.window.decorView.windowToken,
            0
        )
    }

    override fun getTitleStringRes(): Int {
        return R.string.promotion_record_editor
    }
}
