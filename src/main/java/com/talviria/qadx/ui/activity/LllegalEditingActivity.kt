/*
 * Records a violation for the logged-in user. The user picks a date and fills three text fields,
 * then saves. The date picker is built on the first tap and reused after that; its listener writes
 * promotionTime and the date label. Save checks the date and the three fields in a fixed order and
 * stops at the first one that is empty. It then posts them as JSON with the user id, and the
 * screen closes only on status 200.
 */
package com.talviria.qadx.ui.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.base.BaseApplication
import com.talviria.qadx.databinding.ActivityLllegalEditingBinding
import com.talviria.qadx.model.CommonResponse
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.Tips

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class LllegalEditingActivity: BaseActivityV3<ActivityLllegalEditingBinding>() {

    /**
     * Built on the first tap and kept, so reopening the picker shows the wheels where they were
     * last left.
     */
    private var mTermStartPickerFailure: TimePickerView? = null
    /**
     * Turns the picked date into a four-digit year, two-digit month and two-digit day joined by
     * hyphens; the same text is sent and shown.
     */
    private val mDateTimeFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Stays empty until a date is confirmed; save rejects the form while it is empty.
     */
    private var promotionTime = ""

    override fun getTitleStringRes(): Int = R.string.illegal_editing

    override fun initViews() {

        val startCalendar = Calendar.getInstance()
        // Kotlin's indexed set maps to Calendar.set(year, month, day), which fixes the earliest
        // day the picker allows and keeps the current time of day.
        startCalendar[1949, Calendar.NOVEMBER] = 1
        // Now is both the latest day that can be chosen and the first selection shown, so future
        // days cannot be picked.
        val endCalendar = Calendar.getInstance()

        binding.time.setOnClickListener {
            // Hides the keyboard so it does not cover the picker.
            closeKeybord(activity)

            if (mTermStartPickerFailure == null) {
                mTermStartPickerFailure = TimePickerBuilder(context,
                        OnTimeSelectListener { date: Date?, _: View? ->
                            promotionTime = mDateTimeFormat.format(date)
                            binding.time.text = mDateTimeFormat.format(date)
                            // The label is recoloured to colorBlack once a date has been chosen.
                            binding.time.setTextColor(resources.getColor(R.color.colorBlack))
                        })
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .setTitleText("请选择违章日期")
                        .setDate(endCalendar)
                        .setRangDate(startCalendar,endCalendar)
                        .setLayoutRes(R.layout.pickerview_custom_time) { v: View ->
                            val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                            val ivCancel = v.findViewById<TextView>(R.id.tv_cancel)
                            val tvNow = v.findViewById<TextView>(R.id.tvNow)
                            val tvTitle = v.findViewById<TextView>(R.id.tvTitle)
                            // The custom layout replaces the picker's own buttons. returnData
                            // sends the current wheel value to the OnTimeSelectListener above, and
                            // the picker is then dismissed.
                            tvSubmit.setOnClickListener {
                                mTermStartPickerFailure?.returnData()
                                mTermStartPickerFailure?.dismiss()
                            }
                            // Cancel only dismisses, without returnData, so promotionTime and the
                            // label stay as they were.
                            ivCancel.setOnClickListener { mTermStartPickerFailure?.dismiss() }
                            // The "now" shortcut is hidden but still takes up its space.
                            tvNow.visibility = View.INVISIBLE
                            tvTitle.text = "请选择违章日期"
                        }.build()
            }
            mTermStartPickerFailure?.show()
        }

        binding.save.setOnClickListener {

            val map = HashMap<String, Any>()
            // Checks run in this order and return at the first failure, so only one toast appears;
            // the text fields are only checked for emptiness, so a field of spaces passes.
            if (promotionTime.isEmpty()) {
                showBindToast("请选违章时间")
                return@setOnClickListener
            }
            if (binding.accountability.text.isEmpty()) {
                showBindToast("请输入追责内容")
                return@setOnClickListener
            }
            if (binding.disciplinaryAction.text.isEmpty()) {
                showBindToast("请输入处分内容")
                return@setOnClickListener
            }
            if (binding.illegal.text.isEmpty()) {
                showBindToast("请输入违章内容")
                return@setOnClickListener
            }

            // The user id comes from the login data held by BaseApplication.
            map["userId"] = BaseApplication.getContext().dataLogin.user.id
            map["violationTime"] = promotionTime
            map["violationContent"] = binding.illegal.text.toString()
            map["accountability"] = binding.accountability.text.toString()
            map["punishment"] = binding.disciplinaryAction.text.toString()

            val json = Gson().toJson(map)
            // Sent as a JSON object with userId, violationTime, violationContent, accountability
            // and punishment.
            val body = json.toRequestBody("application/json".toMediaTypeOrNull())

            RetrofitService.getNetService().getIllegalAdd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {  commonResponse: CommonResponse<Any> ->
                        if (commonResponse.statusCode == 200) {
                            // The screen closes only on success; on a non-200 status it stays open
                            // with the input kept so the user can retry.
                            finish()
                        } else {
                            showBindToast(commonResponse.errorInfo)
                        }
                    },
                    { throwable: Throwable ->
                        Tips.RequestError(activity)
                        // A transport error leaves the form unchanged and only shows the generic
                        // request-error tip.
                        throwable.printStackTrace()
                    }
                ).let {  addDisposable(it) }

        }

    }

    /**
     * Hides the soft keyboard by using the window token of the activity's decor view, with flags
     * set to 0.
     */
    fun closeKeybord(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
