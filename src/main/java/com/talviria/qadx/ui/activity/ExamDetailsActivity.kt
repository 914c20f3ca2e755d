/*
 * Shows the details of one exam passed in the launching intent under "data". After styling the top
 * bar, it requests that exam's details by examId and fills the binding's text views from the first
 * entry of the result list. A progress dialog covers the request and is hidden on both success and
 * error. Whether the objective score is shown depends on the passed bean's possibleToView flag,
 * not on the response.
 */
package com.talviria.qadx.ui.activity

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.githang.statusbar.StatusBarCompat
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityExamDetailsBinding
import com.talviria.qadx.model.ExaminationListBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers

class ExamDetailsActivity : BaseActivityV3<ActivityExamDetailsBinding>() {
    override fun getTitleStringRes(): Int = 0

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationInitialization()
        // If the extra is absent, no request is made and the views keep their layout defaults.
        intent.getParcelableExtra<ExaminationListBean>("data")?.let { bean ->
            showProgressDialog("")
            addDisposable(RetrofitService.getNetService().getExamDetail(bean.examId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    hideProgressDialog()
                    if (it.statusCode == 200) {
                        // first() throws NoSuchElementException when resultInfoList is empty.
                        it.data.resultInfoList.first().let {
                            // Keeps at most the first 16 characters; for example, a 19-character
                            // value is cut to characters 0 to 15, while a value of 16 or fewer is
                            // shown unchanged.
                            binding.startTime.text = if (it.openTime.length > 16) it.openTime.substring(0, 16) else it.openTime
                            binding.endTime.text = it.endTime
                            binding.examTime.text = "${it.takeTime}小时"
                            binding.teacherName.text = it.teacherName.ifBlank { "未分配" }
                            binding.tvName.text = it.userName
                            binding.tv1.text = "总分" + it.totalScore + "|及格分" + it.passScore.toInt()
                            // Only a value of 1 reveals the score; any other value shows the
                            // masked text.
                            if (bean.possibleToView == 1) {
                                binding.tv2.text = "客观题分数" + it.userScore
                            } else {
                                binding.tv2.text = "客观题分数  ***"
                            }
                        }
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }) {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity)
                })
        }
    }

    fun navigationInitialization() {
        StatusBarCompat.setStatusBarColor(this,Color.parseColor("#4C87FF"))
        mTopBarContainer.setBackgroundColor(resources.getColor(R.color.blue))
        setTitleText("")
        mTitle_view.setTextColor(resources.getColor(R.color.white))
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum width and height.
        var drawable: Drawable = resources.getDrawable(R.mipmap.fanhui)
        drawable.bounds = Rect(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mTopBarStartText.setCompoundDrawables(drawable, null, null, null)
        mTopBarStartText.setOnClickListener {
            finish()
        }
    }
}
