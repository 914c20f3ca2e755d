/*
 * Shows a paged list of topics and opens ProjectDetailsActivity with an item's id when its button
 * is tapped. initViews reads the arguments, wires up the refresh layout and the adapter, and then
 * loads page 1. Pull-to-refresh resets startPage to 1, and load more increases it by one. Each
 * request sends startPage, a page size of 20 and listType 2, and adds isRecommend only when it
 * equals 1. If a later page fails, startPage is moved back so the next load more asks for the same
 * page again.
 */
package com.talviria.qadx.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.base.BaseBindingQuickAdapter
import com.talviria.qadx.base.BaseFragmentV3
import com.talviria.qadx.databinding.FragmentLatestProjectBinding
import com.talviria.qadx.databinding.ItemLatestProjectBinding
import com.talviria.qadx.emptyView
import com.talviria.qadx.modelkt.LatestProjectBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.ui.activity.ProjectDetailsActivity
import com.talviria.qadx.util.Tips
import com.talviria.qadx.util.loadImageSameCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * These keys are written in newInstance and read back in initViews.
 */
private const val ARG_PARAM1 = "isRecommend"
private const val ARG_PARAM2 = "param2"

/**
 * 最新专题页
 */

class LatestProjectFragment : BaseFragmentV3<FragmentLatestProjectBinding>(), OnRefreshLoadMoreListener {
    /**
     * Only the value 1 adds the isRecommend filter to the request.
     */
    var isRecommend = 0
    private var param2: String? = null
    /**
     * Holds the page most recently requested: onRefresh sets it to 1, onLoadMore increases it, and
     * a failed later page moves it back.
     */
    var startPage = 1

    private val courseAdapter by lazy {

        object : BaseBindingQuickAdapter<LatestProjectBean.ListBean, ItemLatestProjectBinding>(){
            override fun convert(holder: BaseBindingHolder, item: LatestProjectBean.ListBean) {
                val viewBinding = holder.getViewBinding<ItemLatestProjectBinding>()
                viewBinding.figure.loadImageSameCorners(item.coverImage,5f)
                viewBinding.title.text = item.name
                viewBinding.introduction.text = item.cateName
                viewBinding.time.text = item.updateTime

                // The listener is set again on every bind, so a recycled row always opens the item
                // it currently shows.
                viewBinding.goYou.setOnClickListener {
                    val i = Intent(activity, ProjectDetailsActivity::class.java)
                    i.putExtra("subjectId", item.id)

                    startActivity(i)
                }


            } }.apply{
            // The adapter is first used in initViews, after the fragment is attached, so
            // requireContext can resolve there.
            setEmptyView(emptyView(requireContext()))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Int, param2: String) =
            LatestProjectFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun initViews(rootView :View?) {
        arguments?.let {
            // getInt returns 0 when the key is missing, which leaves the recommend filter off.
            isRecommend = it.getInt(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.adapter = courseAdapter

        // startPage is still 1 here, so this first response replaces the adapter's list.
        latestProjectData(startPage)
    }

    @SuppressLint("CheckResult")
    private fun latestProjectData(startPageCurrent: Int) {
        val map = HashMap<String, Int>()
        map.put("startPage", startPageCurrent)
        map.put("pageSize", 20)
        map.put("listType", 2)
        // Example: with isRecommend 0 the body holds only startPage, pageSize and listType.
        if (isRecommend == 1) {
            map.put("isRecommend", isRecommend)
        }
        val json = Gson().toJson(map)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        val observable = RetrofitService.getNetService()
            .latestProjectData(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe(
            { response ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (response.statusCode == 200) {
                    // The check uses the page this call asked for, because startPage may change
                    // while the request is running.
                    if (startPageCurrent == 1) {
                        courseAdapter.setList(response.data.list)
                    } else {
                        courseAdapter.addData(response.data.list)
                    }
                } else if (startPageCurrent > 1 && startPage == startPageCurrent) {
                    startPage = startPageCurrent - 1
                }
            }, { throwable ->
                if (startPageCurrent > 1 && startPage == startPageCurrent) {
                    startPage = startPageCurrent - 1
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                throwable.printStackTrace()
                Tips.RequestError(activity)
            }
        ))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        startPage = 1
        latestProjectData(startPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        startPage += 1
        latestProjectData(startPage)
    }

}
