package com.talviria.qadx.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.base.BaseBindingQuickAdapter
import com.talviria.qadx.databinding.ActivityAlertsBinding
import com.talviria.qadx.databinding.AlertsIemBinding
import com.talviria.qadx.emptyView
import com.talviria.qadx.modelkt.AlertsBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.JsonUtil
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 消息提醒: the user's messages, paged. Opening one shows its content and marks it read
 * (readMsgData); state shows the unread count (getUnreadData).
 */
class AlertsActivity : BaseActivityV3<ActivityAlertsBinding>(), OnRefreshLoadMoreListener {

    private var pageNo = 1

    private val mAdapter = object : BaseBindingQuickAdapter<AlertsBean.ListBean, AlertsIemBinding>() {
        override fun convert(holder: BaseBindingHolder, item: AlertsBean.ListBean) {
            val b = holder.getViewBinding<AlertsIemBinding>()
            b.title.text = item.title
            b.time.text = item.createTime
            b.copy.text = item.content
            b.title.setTextColor(ContextCompat.getColor(context,
                if (item.areadyRead == 0) R.color.text_primary else R.color.gray_999999))
            // hidden 1: the content is open.
            b.copyShow.visibility = if (item.hidden == 1) View.VISIBLE else View.GONE
            b.hidden.rotation = if (item.hidden == 1) 90f else 0f
            b.showHidden.setOnClickListener { open(holder.bindingAdapterPosition - headerLayoutCount) }
        }
    }

    override fun getTitleStringRes(): Int = R.string.alerts

    override fun initViews() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(emptyView(this))
        binding.refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        getAlertsData()
        getUnreadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNo++
        getAlertsData()
    }

    private fun getAlertsData() {
        val page = pageNo
        val body = JsonUtil.getRequestBody(mapOf("pageNo" to page, "pageSize" to 10))
        addDisposable(RetrofitService.getNetService().getAlertsData(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (response.statusCode == 200) {
                    if (page == 1) mAdapter.setList(response.data.list) else mAdapter.addData(response.data.list)
                    binding.refreshLayout.setEnableLoadMore(response.data.hasNextPage)
                } else {
                    if (page > 1 && pageNo == page) pageNo = page - 1
                    showBindToast(response.errorInfo)
                }
            }, { throwable ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (page > 1 && pageNo == page) pageNo = page - 1
                throwable.printStackTrace()
                Tips.RequestError(activity)
            }))
    }

    private fun getUnreadData() {
        addDisposable(RetrofitService.getNetService().getUnreadData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.statusCode == 200) {
                    val count = response.data ?: 0
                    binding.state.visibility = if (count > 0) View.VISIBLE else View.GONE
                    binding.state.text = getString(R.string.alerts_unread, count)
                }
            }, { it.printStackTrace() }))
    }

    /** Opens or closes a message; the first opening of an unread one marks it read. */
    private fun open(position: Int) {
        if (position < 0) return
        val item = mAdapter.getItem(position)
        item.hidden = if (item.hidden == 1) 0 else 1
        mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
        if (item.areadyRead == 0 && item.hidden == 1) {
            readMsgData(item)
        }
    }

    private fun readMsgData(item: AlertsBean.ListBean) {
        addDisposable(RetrofitService.getNetService().readMsgData(item.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.statusCode == 200) {
                    val position = mAdapter.data.indexOfFirst { it === item }
                    if (position >= 0) mAdapter.setData(position, item.copy(areadyRead = 1))
                    getUnreadData()
                } else {
                    showBindToast(response.errorInfo)
                }
            }, { throwable ->
                throwable.printStackTrace()
                Tips.RequestError(activity)
            }))
    }
}
