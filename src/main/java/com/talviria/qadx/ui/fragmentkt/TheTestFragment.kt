/*
 * Shows a paged, pull-to-refresh list of practice results with name, open and update time and the
 * user's score, and opens an analysis web page when one is tapped. initViews sets up the list and
 * adapter and loads page 1. onRefresh resets and onLoadMore raises the shared pageNo, and
 * getTheData fetches that page and replaces or extends the rows. A later page that fails, by error
 * or by a non-200 status, moves pageNo back so it is asked for again.
 */
package com.talviria.qadx.ui.fragmentkt

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseApplication
import com.talviria.qadx.base.BaseFragmentV3
import com.talviria.qadx.databinding.FragmentTheTestBinding
import com.talviria.qadx.modelkt.SimulationBean.ListBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.Tips
import com.talviria.qadx.util.WebViewHelper
import com.talviria.qadx.webview.MyWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.util.HashMap

import kotlin.jvm.JvmStatic

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TheTestFragment : BaseFragmentV3<FragmentTheTestBinding>(), OnRefreshLoadMoreListener {

    private var mAdapter: BaseQuickAdapter<ListBean, BaseViewHolder>? = null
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
            object : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_list_examination_type2) {
                override fun convert(holder: BaseViewHolder, item: ListBean) {
                    val tvTitle: AppCompatTextView = holder.getView(R.id.tv_title)
                    val tv_start_time: AppCompatTextView = holder.getView(R.id.tv_start_time)
                    val tv_end_time: AppCompatTextView = holder.getView(R.id.tv_end_time)
                    val tv_achievement: AppCompatTextView = holder.getView(R.id.tv_achievement)
                    val tvViewAchievement: AppCompatTextView = holder.getView(R.id.tv_view_achievement)
                    tv_start_time.text = "开始时间：" + item.openTime
                    tv_end_time.text = "结束时间：" + item.updateTime
                    tvTitle.text = item.practiceName
                    // userScore gets the 分 suffix, e.g. 72 becomes "72分".
                    tv_achievement.text = item.userScore.toString() + "分"
                    // 查看成绩
                    tvViewAchievement.setOnClickListener {
                        // Encoded so characters such as + or & in the token cannot break the query
                        // string.
                        val encodedValue =
                            URLEncoder.encode(BaseApplication.getContext().token, "UTF-8"); // 编码使用 UTF-8
                        // The token goes last, so cutting the logged text at "token=" drops only
                        // the token.
                        val url =
                            WebViewHelper.getBaseUrl() + "practiceAnalysis?userPracticeResultId=" +
                                    item.simulationRecordId +"&practiceId=" +item.practiceId+ "&resultType=1&fromType=1&token=" + encodedValue
                        // the token is left out of the log
                        Log.e("MyWebViewActivity", "url: ${url.substringBefore("token=")}")
                        MyWebViewActivity.actionStart(activity, url, "", 1)
                    }
                }
            }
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
        // The body is JSON holding only the page number, e.g. {"pageNo":2}; no page size is sent.
        val map = HashMap<String, Int>()
        map["pageNo"] = pageNo
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val observable = RetrofitService.getNetService().getSimulation(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe({
            binding.refreshLayout.finishRefresh()
            // Both indicators are stopped whichever gesture started the request, since either may
            // be running.
            binding.refreshLayout.finishLoadMore()
            if (it.statusCode == 200) {
                // Page 1 replaces the rows, as on a refresh; later pages are appended.
                if (pageNo == 1) {
                    mAdapter?.setList(it.data.list)
                } else {
                    mAdapter?.addData(it.data.list)
                }
            } else {
                showBindToast(it.errorInfo)
                // A rejected later page is rolled back like a failed one, with the same check that
                // pageNo has not moved since.
                if (pageNo > 1 && this.pageNo == pageNo) this.pageNo = pageNo - 1
            }
        }, {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            Tips.RequestError(activity)
            // If page 3 fails, pageNo returns to 2 and the next pull asks for 3 again; a refresh
            // that set it to 1 meanwhile is kept, since 1 differs from 3.
            if (pageNo > 1 && this.pageNo == pageNo) this.pageNo = pageNo - 1
            it.printStackTrace()
        })
        )
    }


    companion object {
        const val pageSize = 10

        @JvmStatic
        fun newInstance(type: Int): TheTestFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = TheTestFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
