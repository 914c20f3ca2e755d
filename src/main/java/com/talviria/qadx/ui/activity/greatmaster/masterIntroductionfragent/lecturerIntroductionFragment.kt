/*
 * Fetches one lecturer's profile by the teacherId argument and renders it. The RxJava request runs
 * on the io scheduler and delivers on the main thread. A 200 status fills the brief, contact,
 * expertise tags and certificate images, and also pushes the bean up to the host activity's
 * header. The refresh layout is registered as a listener but both pull gestures are disabled, so
 * the call in initViews is the only trigger shown. The fragment must be built through newInstance
 * and hosted by LntroductionOfTheMasterActivity, since it reads that argument and casts its
 * activity.
 */
package com.talviria.qadx.ui.activity.greatmaster.masterIntroductionfragent

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseFragmentV3
import com.talviria.qadx.databinding.FragmentLecturerIntroductionBinding
import com.talviria.qadx.modelkt.MasterIntroduceBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.ui.activity.greatmaster.LntroductionOfTheMasterActivity
import com.talviria.qadx.util.CompatHelper
import com.talviria.qadx.util.Tips
import com.talviria.qadx.util.loadImageSameCorners

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述 : 讲师简介
 */
class lecturerIntroductionFragment : BaseFragmentV3<FragmentLecturerIntroductionBinding>(),
    OnRefreshLoadMoreListener {
    override fun initViews(rootView: View) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // With refresh and load-more both switched off, onRefresh and onLoadMore are not fired by
        // gestures, and the later finish calls only reset indicator state.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
        getLecturerIntroductionData()
    }

    /**
     * A missing teacherId argument sends an empty string as the id.
     */
    private fun getLecturerIntroductionData() {
        addDisposable(
            RetrofitService.getNetService().getMasterIntroduction(requireArguments().getString("teacherId", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                // Indicators are finished first in both the success and error branches, so neither
                // outcome leaves the layout in a loading state.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Any other status code stops the indicators but shows no content and no error
                // tip.
                if (it.statusCode == 200) {
                    (activity as LntroductionOfTheMasterActivity).getTheData(it.data)
                    getTheData(it.data)
                    val bean = it.data
                    binding.tvRecommended.text = bean.briefIntroduce
                    binding.contact.text = bean.contact
                    // 适配资质证书
                    for (i in 0 until bean.certificates.size) {
                        val imageView = ImageView(activity)
                        val layoutParamsA = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            500
                        )
                        layoutParamsA.setMargins(0, 20, 0, 0)
                        imageView.layoutParams = layoutParamsA
                        // An empty certificate entry falls back to the same fixed path used for
                        // the head photo, drawn with 5f corners.
                        imageView.loadImageSameCorners(
                            if (CompatHelper.isEmpty(bean.certificates[i])) "20200914/1600056121587689.jpg" else bean.certificates[i],
                            5f
                        )
                        binding.tvQualification.addView(imageView)
                    }
                }
            }) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Request or parsing failures show a generic error tip and leave whatever is
                // already on screen unchanged.
                Tips.RequestError(activity)
                it.printStackTrace()
            })
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        getLecturerIntroductionData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Adds one white-text tag per expertise string to goodAtField, using the corner8 background.
     * An empty list adds nothing, and earlier tags are kept.
     */
    fun getTheData(data: MasterIntroduceBean) {
        for (s in data.expertises) {
            val textView = TextView(activity)
            val layoutParamsA =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParamsA.setMargins(10, 0, 10, 0)
            textView.layoutParams = layoutParamsA
            textView.text = s
            textView.setBackgroundResource(R.drawable.corner8)
            textView.setTextColor(Color.parseColor("#ffffff"))
            textView.setPadding(10, 0, 10, 0)
            binding.goodAtField.addView(textView)
        }

    }
    companion object {
        @JvmStatic
        fun newInstance(teacherId: String) = lecturerIntroductionFragment().apply {
            arguments = Bundle().apply {
                putString("teacherId", teacherId)
            }
        }
    }
}
