/*
 * Shows a paged, pull-to-refresh list of exam records with name, start and end time and top score,
 * and opens a result web page when the user taps to view one. initViews wires the refresh layout,
 * list and adapter, then loads page 1. onRefresh and onLoadMore change the shared pageNo field and
 * call getTheData, whose callbacks replace or extend the adapter's rows and stop both indicators.
 * A failed request moves pageNo back so that page is asked for again.
 */
package com.talviria.qadx.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseApplication
import com.talviria.qadx.base.BaseFragmentV3
import com.talviria.qadx.databinding.FragmentTestScoresBinding
import com.talviria.qadx.model.ExaminationListBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.Tips
import com.talviria.qadx.util.WebViewHelper
import com.talviria.qadx.webview.MyWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import java.net.URLEncoder

import kotlin.jvm.JvmStatic

class TestScoresFragment : BaseFragmentV3<FragmentTestScoresBinding>(), OnRefreshLoadMoreListener {

    private var mAdapter: BaseQuickAdapter<ExaminationListBean, BaseViewHolder>? = null
    /**
     * Next page to request, starting at 1; onRefresh resets it, onLoadMore raises it, and a failed
     * later page moves it back.
     */
    var pageNo = 1
    var mLayoutManager = LinearLayoutManager(activity)

    override fun initViews(rootView: View?) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Load more is not offered while the rows do not fill the list, so a short first page does
        // not set off a request for page 2.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = mLayoutManager
        mAdapter =
            object : BaseQuickAdapter<ExaminationListBean, BaseViewHolder>(R.layout.item_list_examination_type2) {
                override fun convert(holder: BaseViewHolder, item: ExaminationListBean) {
                    val tvTitle: AppCompatTextView = holder.getView(R.id.tv_title)
                    val tv_start_time: AppCompatTextView = holder.getView(R.id.tv_start_time)
                    val tv_end_time: AppCompatTextView = holder.getView(R.id.tv_end_time)
                    val tv_achievement: AppCompatTextView = holder.getView(R.id.tv_achievement)
                    val tvViewAchievement: AppCompatTextView = holder.getView(R.id.tv_view_achievement)
                    tv_start_time.text = "开始时间：" + item.startTime
                    tv_end_time.text = "结束时间：" + item.endTime
                    tvTitle.text = item.name
                    tv_achievement.text = item.maxScore.toString() + "分"
                    // 查看成绩
                    tvViewAchievement.setOnClickListener {
                        // Encoded so characters such as + or & in the token cannot break the query
                        // string.
                        val encodedValue =
                            URLEncoder.encode(BaseApplication.getContext().token, "UTF-8"); // 编码使用 UTF-8
                        // The token goes last, so cutting the logged text at "token=" drops only
                        // the token.
                        val url = WebViewHelper.getBaseUrl() +
                                "exam/examResult?sourceId=" + item.examId + "&resultType=1&fromType=1&token=" + encodedValue
                        // the token is left out of the log
                        Log.e("MyWebViewActivity", "url: ${url.substringBefore("token=")}")
                        MyWebViewActivity.actionStart(activity, url, "", 1)
                    }
                    // The view button and the score both show only when possibleToView is 1; for
                    // any other value the button is gone and the score is hidden.
                    holder.setGone(R.id.tv_view_achievement, item.possibleToView != 1)
                    holder.setVisible(R.id.tv_achievement, item.possibleToView == 1)
                }
            }
        // The adapter shows this in place of rows while its list is empty.
        val emptyView = View.inflate(context, R.layout.empty_layout, null)
        emptyView.visibility = View.VISIBLE
        (mAdapter as BaseQuickAdapter<*, *>).setEmptyView(emptyView)
        binding.recyclerView.adapter = mAdapter
        getTheData(pageNo)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        getTheData(pageNo)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNo += 1
        getTheData(pageNo)
    }


    /**
     * The parameter shadows the field, so the callbacks see the page this request was for, not
     * whatever pageNo has since become.
     */
    fun getTheData(pageNo: Int) {
        val observable =
            RetrofitService.getNetService().getExaminationList(pageNo, pageSize, 1, 1)
                .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe({ baseModel ->
            binding.refreshLayout.finishRefresh()
            // Both indicators are stopped whichever gesture started the request, since either may
            // be running.
            binding.refreshLayout.finishLoadMore()
            if (baseModel.statusCode == 200) {
                // Page 1 replaces the rows, as on a refresh; later pages are appended.
                if (pageNo == 1) {
                    mAdapter?.setList(baseModel.data.list)
                } else {
                    mAdapter?.addData(baseModel.data.list)
                }
            } else {
                // On a status other than 200 pageNo is left unchanged.
                showBindToast(baseModel.errorInfo)
            }
        }, {
            it.printStackTrace()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            Tips.RequestError(activity)
            // Rolls back only if nothing changed pageNo since: if page 3 fails, pageNo returns to
            // 2 and the next pull asks for 3 again, but a refresh that set it to 1 meanwhile is
            // kept.
            if (pageNo > 1 && this.pageNo == pageNo) {
                this.pageNo = pageNo - 1
            }
            it.printStackTrace()
        })
        )
    }


    companion object {
        const val pageSize = 10

        @JvmStatic
        fun newInstance(type: Int): TestScoresFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = TestScoresFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
