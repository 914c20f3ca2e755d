/*
 * Shows a paged error-book list for the "type" given in the arguments, and opens a web page for a
 * row when one of its two buttons is tapped. The refresh layout calls onRefresh and onLoadMore,
 * which set pageNo and then call getErrorBookList. That request sends pageNo, pageSize and type,
 * then replaces the list on page 1 or appends to it on later pages. The first onResume starts the
 * first load. Button taps build a URL from the row's ids, an action code and the URL-encoded
 * token.
 */
package com.talviria.qadx.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseApplication
import com.talviria.qadx.base.BaseFragmentV3
import com.talviria.qadx.databinding.FragmentErrorBookBinding
import com.talviria.qadx.model.ErrorBookList
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.JsonUtil
import com.talviria.qadx.util.Tips
import com.talviria.qadx.util.WebViewHelper
import com.talviria.qadx.webview.MyWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URLEncoder

class ErrorBookFragment : BaseFragmentV3<FragmentErrorBookBinding>(),
    OnRefreshLoadMoreListener, OnItemChildClickListener {

    companion object {
        /**
         * Sent with every request, and onLoadMore uses it to work out the next page from the
         * number of rows already loaded.
         */
        const val pageSize = 10

        @JvmStatic
        fun newInstance(type: Int) = ErrorBookFragment().apply {
            val bundle = Bundle()
            // getErrorBookList reads this key back through requireArguments, so the fragment
            // should be created through newInstance.
            bundle.putInt("type", type)
            arguments = bundle
        }
    }

    /**
     * Makes the automatic refresh run only on the first resume, so coming back to the fragment
     * does not reload the list.
     */
    private var isFirst = true
    private val adapter by lazy {
        // Each row shows the practice name and the size of quesInfoVOS followed by "道".
        object : BaseQuickAdapter<ErrorBookList, BaseViewHolder>(R.layout.item_list_error_book) {
            override fun convert(holder: BaseViewHolder, item: ErrorBookList) {
                holder.setText(R.id.tv_name, item.practiceName)
                    .setText(R.id.tv_count, "${item.quesInfoVOS.size}道")
            }
        }.also {
            val emptyView: View = View.inflate(context, R.layout.empty_layout, null)
            emptyView.visibility = View.VISIBLE
            it.setEmptyView(emptyView)

            it.setOnItemChildClickListener(this)
            // Only taps on these two child ids reach onItemChildClick, where each id becomes an
            // action code.
            it.addChildClickViewIds(R.id.tv_error_see, R.id.tv_error_test)
        }
    }
    private var pageNo = 1

    override fun initViews(rootView: View?) {
        rootView?.let {
            // Load more is not offered while the rows do not fill the screen.
            binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
            binding.refreshLayout.setOnRefreshLoadMoreListener(this)
            binding.recyclerView.layoutManager = LinearLayoutManager(it.context)
            binding.recyclerView.adapter = adapter

            val dividerItemDecoration = DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(it.context, R.drawable.default_divider)
            // The !! throws if the divider drawable cannot be resolved.
            dividerItemDecoration.setDrawable(drawable!!)
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            // autoRefresh goes through the listener set in initViews, so the first load takes the
            // onRefresh path with pageNo 1.
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        getErrorBookList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: with 20 rows loaded, 20 / 10 + 1 gives page 3.
        pageNo = adapter.data.size / pageSize + if (adapter.data.size % pageSize == 0) {
            1
        } else {
            2
        }
        getErrorBookList()
    }

    // 获取错题本列表
    private fun getErrorBookList() {
        val type = requireArguments().getInt("type", 0)
        val map = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "type" to type
        )
        // Results are observed on the main thread because the callbacks touch the adapter and the
        // refresh layout.
        val observable = RetrofitService.getNetService()
            .getErrorBookList(JsonUtil.getRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe(
            { response ->
                binding.refreshLayout.finishRefresh()
                // Both finish calls run on every response, so the spinner stops whether a refresh
                // or a load more started the request.
                binding.refreshLayout.finishLoadMore()

                if (200 == response.statusCode) {
                    // Page 1 replaces the whole list, and any later page is appended.
                    if (pageNo == 1) {
                        adapter.setList(response.data.list)
                    } else {
                        adapter.addData(response.data.list)
                    }
                } else {
                    // A status other than 200 leaves the list as it is and shows the server's
                    // error text.
                    showBindToast(response.errorInfo)
                }
            }, { throwable ->
                throwable.printStackTrace()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // On a failure the spinners stop and a general error tip is shown, and the list is
                // left unchanged.
                Tips.RequestError(activity)
            }
        ))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from this fragment's own adapter, not from the adapter parameter.
        val errorBookList = this.adapter.data[position]
        // The token is URL-encoded so it can be placed in the query string.
        val token = URLEncoder.encode(BaseApplication.getContext().token, "UTF-8")
        // Only the two registered ids reach this point, so the empty-string branch only covers
        // other ids.
        val type = when (view.id) {
            R.id.tv_error_see -> "1" // 1.查看
            R.id.tv_error_test -> "2" // 2.再次测评
            else -> ""
        }
        val url = WebViewHelper.getBaseUrl() +
                "questionsAnalysis?classId=${errorBookList.classId}" +
                "&practiceId=${errorBookList.practiceId}" +
                "&practiceType=${errorBookList.practiceType}" +
                "&type=${type}" +
                "&fromType=1" +
                "&token=${token}"
        // The logged URL is cut at "&token=", so the token is not written to the log.
        Log.e("MyWebViewActivity", "url: ${url.substringBefore("&token=")}")
        MyWebViewActivity.actionStart(activity, url, "", 1)
    }

}
