/*
 * Shows the user's points history as a paged list of day groups, each with a nested list of that
 * day's point entries. initViews builds the adapter in InsertData before it requests page 1.
 * Refresh resets pageNo to 1 and reloads; load-more advances pageNo first and then requests that
 * page, with a page size of 100. When a page beyond the first fails or returns a non-200 status,
 * pageNo is stepped back so that the next load-more asks for the same page again.
 */
package com.talviria.qadx.ui.activity.integral

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityTheIntegralSubsidiaryBinding
import com.talviria.qadx.modelkt.Integralsubsidiary
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TheIntegralSubsidiaryActivity : BaseActivityV3<ActivityTheIntegralSubsidiaryBinding>(),
    OnRefreshLoadMoreListener {
    override fun getTitleStringRes(): Int {
        return R.string.integral_subsidiary
    }

    private var mOreAdapter: BaseQuickAdapter<Integralsubsidiary.ListBean, BaseViewHolder>? = null
    /**
     * Number of the last page requested; it is advanced before the request and restored on
     * failure.
     */
    private var pageNo = 1
    override fun initViews() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = mLayoutManager
        // The order matters: the adapter must be attached before the request can deliver data to
        // it.
        InsertData()
        getObtainingDetailedList(pageNo)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        getObtainingDetailedList(pageNo)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Prefix increment: with pageNo at 2, page 3 is requested and pageNo becomes 3.
        getObtainingDetailedList(++pageNo)
    }

    private fun InsertData() {
        mOreAdapter =
            object : BaseQuickAdapter<Integralsubsidiary.ListBean, BaseViewHolder>(R.layout.detail_item_layout) {
                // Outer row with the day's date and its total; for example, a sumValue of 15 shows
                // "+15积分".
                override fun convert(holder: BaseViewHolder, item: Integralsubsidiary.ListBean) {
                    val dateOf = holder.getView<TextView>(R.id.date_of)
                    val totalPointsForTheDay = holder.getView<TextView>(R.id.total_points_for_the_day)
                    val dailyIntegralList: RecyclerView = holder.getView(R.id.recyclerView_secondary)
                    dateOf.text = item.date
                    totalPointsForTheDay.text = "+" + item.sumValue + "积分"
                    // A new layout manager and inner adapter are created on every bind, so a
                    // recycled row never keeps the entries of the day it showed before.
                    val mLayoutManager = LinearLayoutManager(activity)
                    mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    dailyIntegralList.layoutManager = mLayoutManager
                    //内出来嵌套
                    val SecondaryAdapter =
                        object : BaseQuickAdapter<Integralsubsidiary.ListBean.ListBean_2, BaseViewHolder>(R.layout.daily_integral_list_layout) {
                            override fun convert(
                                holder: BaseViewHolder,
                                item: Integralsubsidiary.ListBean.ListBean_2
                            ) {
                                val time = holder.getView<TextView>(R.id.time)
                                val taskType = holder.getView<TextView>(R.id.task_type)
                                val integral = holder.getView<TextView>(R.id.integral)
                                taskType.text = item.taskName
                                time.text = item.createTimestamp
                                // Each entry uses the same "+" prefix and suffix format as the day
                                // total.
                                integral.text = "+" + item.integralValue + "积分"
                            }
                        }
                    SecondaryAdapter.setList(item.list)
                    dailyIntegralList.adapter = SecondaryAdapter
                }
            }
        // Shown only while the outer list holds no day groups.
        val empty_layout = View.inflate(context, R.layout.empty_layout, null)
        empty_layout.visibility = View.VISIBLE
        mOreAdapter!!.setEmptyView(empty_layout)
        binding.recyclerView.adapter = mOreAdapter
    }

    private fun getObtainingDetailedList(pageNo: Int) {
        val param: MutableMap<String, Any> = HashMap()
        param["pageNo"] = pageNo
        // The same fixed page size is sent with every page request.
        param["pageSize"] = 100
        val jsonStr = Gson().toJson(param)
        val body = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(
            RetrofitService.getNetService().getIntegralSubsidiary(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (response.statusCode == 200) {
                        // Page 1 replaces the shown day groups; later pages are appended.
                        if (pageNo == 1) mOreAdapter?.setList(response.data.list) else mOreAdapter?.addData(response.data.list)
                    } else if (pageNo > 1 && this.pageNo == pageNo) {
                        // Rollback example: load-more moved pageNo from 2 to 3 and page 3 failed,
                        // so pageNo returns to 2 and the next load-more retries page 3. The
                        // equality check skips the rollback if a refresh or another load-more has
                        // changed pageNo since this request began.
                        this.pageNo = pageNo - 1
                    }
                }) { throwable ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    Tips.RequestError(activity)
                    // The same rollback as in the non-200 branch, applied after the error tip is
                    // shown.
                    if (pageNo > 1 && this.pageNo == pageNo) this.pageNo = pageNo - 1
                    throwable.printStackTrace()
                }
        )
    }

}
