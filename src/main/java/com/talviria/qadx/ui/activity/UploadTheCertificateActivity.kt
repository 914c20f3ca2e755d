/*
 * Builds a form for adding a certificate record. It fetches the certificate types from the server
 * and lets the user pick one in a wheel picker. Two date pickers set an award date and an expiry
 * date, and the collected fields are posted as JSON. The pickers write their results into fields
 * (mId, position_a, birth, failur) and into the visible labels, and the save handler reads those
 * fields back. The name picker can only be opened after the list has loaded, because its click
 * listener is installed in the success callback. A save answered with status 200 closes the
 * screen.
 */
package com.talviria.qadx.ui.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityUploadTheCertificateBinding
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class UploadTheCertificateActivity:BaseActivityV3<ActivityUploadTheCertificateBinding>() {
    /**
     * Both date pickers are built on the first tap and then reused, so a reopened picker starts at
     * the last confirmed date.
     */
    private var mTermStartPicker: TimePickerView? = null
    private var mTermStartPickerFailure: TimePickerView? = null
    /**
     * Kept as a field so the custom layout's buttons can call returnData and dismiss on it; a new
     * picker is built on every tap of the name row.
     */
    var optionsPickerView: OptionsPickerView<*>? = null
    /**
     * Index of the last chosen certificate, passed to setSelectOptions so that reopening the
     * picker starts there; it is 0 before any choice.
     */
    private var position_a: Int = 0
    /**
     * -1 means no certificate has been chosen yet; the save handler refuses to submit while it
     * stays -1.
     */
    private var mId = -1
    /**
     * Both date strings use this pattern, e.g. a picked 5 March 2021 becomes "2021-03-05".
     */
    private val mDateTimeFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Award date in yyyy-MM-dd form, empty until picked; save requires it.
     */
    private var birth =""
    /**
     * Expiry date, empty until picked; save does not check it, so an empty string may be sent.
     */
    private var failur =""

    /**
     * Starts the certificate list request and wires the two date rows before the save button, so
     * all listeners exist once the screen shows.
     */
    override fun initViews() {

        getCertificate()
        initialDate()
        failureDate()

        binding.save.setOnClickListener {
            val map = HashMap<String, Any>()
            // The checks run in field order and stop at the first missing value, so each tap shows
            // only one toast.
            if (mId==-1){
                showBindToast("请选择证书名称")
                return@setOnClickListener
            }
          if (binding.cardNumber.text.isEmpty()){
              showBindToast("请输入证书编码")
              return@setOnClickListener
          }
            if (birth.isEmpty()){
                showBindToast("请选择频发时间")
                return@setOnClickListener
            }

           if (binding.institutions.text.isEmpty()){
               showBindToast("请输入发证机构")
               return@setOnClickListener
           }

            // certificateId is the server id taken from the loaded list, not the picker index.
            map["certificateId"] = mId
            map["certificateNo"] = binding.cardNumber.text.toString()
            map["awardTime"] = birth
            map["invalidTime"] = failur
            map["certificateAuthority"] =  binding.institutions.text.toString()
            val json = Gson().toJson(map)
            val requestBody =json.toRequestBody("application/json".toMediaTypeOrNull())
            val observable = RetrofitService.getNetService().getAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            addDisposable(observable.subscribe({
                // Only status 200 closes the screen; any other status keeps the form filled and
                // shows the server's errorInfo.
                if (it.statusCode==200){
                    finish()
                }else{
                    showBindToast(it.errorInfo)
                }
            },{
                // Network or parsing failures end here instead, with a generic request-error
                // notice.
                Tips.RequestError(activity)
                it.printStackTrace()
            }))

        }


    }

    /**
     * Posts an empty JSON object ("{}") to fetch the certificate types. On status 200 it copies
     * their names into a list and installs the name row's click handler; a non-200 response leaves
     * the row without a handler, so tapping it does nothing.
     */
    private fun getCertificate() {

        val map = HashMap<String, Any>()

        val json = Gson().toJson(map)
        val requestBody =json.toRequestBody("application/json".toMediaTypeOrNull())
        val observable = RetrofitService.getNetService().getCertificate(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe({ response ->
            if (response.statusCode==200){

                val list = ArrayList<String>()

                // list and response.data share indexes, which lets the picker's options1 both show
                // the name and look up the id.
                for (a in response.data){
                    list.add(a.name)
                }
                binding.certificateName.setOnClickListener {
                    optionsPickerView = OptionsPickerBuilder(
                        this
                    ) { options1, option2, options3, v ->
                        binding.name.text = list[options1]
                        binding.name.setTextColor(resources.getColor(R.color.colorBlack))
                        mId = response.data[options1].id
                        position_a = options1
                    }
                        .setTitleText("请选择证书")
                        .setSelectOptions(position_a)
                        .setLayoutRes(
                            R.layout.pickerview_custom_options
                        ) { v ->
                            val tvFinish =
                                v.findViewById(R.id.tv_finish) as TextView
                            val tvCancel =
                                v.findViewById(R.id.tv_cancel) as TextView
                            val tvTitle =
                                v.findViewById(R.id.tvTitle) as TextView
                            tvFinish.setOnClickListener {
                                // returnData makes the picker run the selection callback above
                                // with the current wheel position before the dialog closes; cancel
                                // only dismisses, leaving mId unchanged.
                                optionsPickerView?.returnData()
                                optionsPickerView?.dismiss()
                            }
                            tvCancel.setOnClickListener { optionsPickerView?.dismiss() }
                            tvTitle.text = "请选择证书"
                        }.build<Any>()
                    optionsPickerView?.setPicker(list)
                    optionsPickerView?.show()
                }
            }
        },{
            Tips.RequestError(activity)
            it.printStackTrace()
        }))
    }

    /**
     * Sets up the award date picker, limited to whole days between 1 November 1949 and the present
     * moment.
     */
    private fun initialDate() {


        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 10 is November.
        startDate.set(1949, 10, 1)
        // Serves as both the initial wheel position and the upper bound, so a future award date
        // cannot be chosen.
        val endDate = Calendar.getInstance()
        binding.certificateTheDateOf.setOnClickListener {
            if (mTermStartPicker == null) {
                // The boolean array turns on only the year, month and day wheels; hours, minutes
                // and seconds are hidden. The range is computed once at setup and stays fixed
                // while the activity lives.
                mTermStartPicker = TimePickerBuilder(
                    context,
                    OnTimeSelectListener { date: Date?, v: View? ->
                        birth = mDateTimeFormat.format(date)
                        binding.theDateOf.text = mDateTimeFormat.format(date)
                        binding.theDateOf.setTextColor(resources.getColor(R.color.colorBlack))
                    }
                )
                    .setType(
                        booleanArrayOf(
                            true,
                            true,
                            true,
                            false,
                            false,
                            false
                        )
                    )
                    .setTitleText("请选择频发日期")
                    .setDate(endDate)
                    .setRangDate(startDate,endDate)
                    .setLayoutRes(
                        R.layout.pickerview_custom_time
                    ) { v ->
                        val tvFinish =
                            v.findViewById(R.id.tv_finish) as TextView
                        val tvCancel =
                            v.findViewById(R.id.tv_cancel) as TextView
                        val tvNow = v.findViewById(R.id.tvNow) as TextView
                        val tvTitle =
                            v.findViewById(R.id.tvTitle) as TextView

                        tvFinish.setOnClickListener {
                            mTermStartPicker?.returnData()
                            mTermStartPicker?.dismiss()
                        }
                        tvCancel.setOnClickListener { mTermStartPicker?.dismiss() }
                        // The custom time layout has a "now" shortcut, which this form hides.
                        tvNow.visibility = View.INVISIBLE
                        tvTitle.text = "请选择频发日期"
                    }
                    .build()
            }
            mTermStartPicker?.show()
        }
    }

    /**
     * Sets up the expiry date picker. Unlike the award date, it allows future dates, up to 1
     * February 2100, since month 1 is February.
     */
    private fun failureDate() {

        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val startDate = Calendar.getInstance()
        startDate.set(1949, 10, 1)
        val endDate = Calendar.getInstance()
        // The initial wheel position is the first day of the current month, e.g. on 17 August the
        // picker opens at 1 August of that year.
        endDate.set(year, month, 1)
        val endDateFailure = Calendar.getInstance()
        endDateFailure.set(2100, 1, 1)
        binding.failure.setOnClickListener {
            if (mTermStartPickerFailure == null) {
                mTermStartPickerFailure = TimePickerBuilder(
                    context,
                    OnTimeSelectListener { date: Date?, v: View? ->
                        failur = mDateTimeFormat.format(date)
                        binding.expiryDate.text = mDateTimeFormat.format(date)
                        binding.expiryDate.setTextColor(resources.getColor(R.color.colorBlack))
                    }
                )
                    .setType(
                        booleanArrayOf(
                            true,
                            true,
                            true,
                            false,
                            false,
                            false
                        )
                    )
                    .setTitleText("请选择失效日期")
                    .setDate(endDate)
                    .setRangDate(startDate,endDateFailure)
                    .setLayoutRes(
                        R.layout.pickerview_custom_time
                    ) { v ->
                        val tvFinish =
                            v.findViewById(R.id.tv_finish) as TextView
                        val tvCancel =
                            v.findViewById(R.id.tv_cancel) as TextView
                        val tvNow = v.findViewById(R.id.tvNow) as TextView
                        val tvTitle =
                            v.findViewById(R.id.tvTitle) as TextView

                        tvFinish.setOnClickListener {
                            mTermStartPickerFailure?.returnData()
                            mTermStartPickerFailure?.dismiss()
                        }
                        tvCancel.setOnClickListener { mTermStartPickerFailure?.dismiss() }
                        tvNow.visibility = View.INVISIBLE
                        tvTitle.text = "请选择失效日期"
                    }
                    .build()
            }
        // Runs on every tap, inside the click listener, whether the picker was just built or
        // reused.
        mTermStartPickerFailure?.show()
        }
    }

    /**
     * Title string resource that the base class asks for.
     */
    override fun getTitleStringRes(): Int {
        return R.string.upload_the_certificate
    }
}
