/*
 * Shows a paged list of recommended learning materials with pull-to-refresh, and sends a tapped
 * item to a viewer chosen by its material type. initViews wires up the refresh layout and the
 * list, then requests page 1. getlearning posts the page request and, on the main thread, either
 * replaces or appends the adapter's data. The pageNo field is the shared page cursor: onRefresh
 * resets it to 1 and onLoadMore advances it before each request.
 */
package com.talviria.qadx.ui.activity

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.base.BaseBindingQuickAdapter
import com.talviria.qadx.databinding.ActivityRecommendLearningBinding
import com.talviria.qadx.databinding.LearningLayoutBinding
import com.talviria.qadx.model.CommonResponse
import com.talviria.qadx.model.MainFunc2
import com.talviria.qadx.modelkt.Graphic
import com.talviria.qadx.modelkt.LearnigBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.loadImageSameCorners
import com.talviria.qadx.util.Tips
import com.talviria.qadx.webview.GraphicActivity
import com.talviria.qadx.webview.X5WebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RecommendLearningActivity : BaseActivityV3<ActivityRecommendLearningBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Page cursor read by onRefresh and onLoadMore; it starts at 1 so the first load replaces the
     * list rather than appending to it.
     */
    private var pageNo = 1

    /**
     * Created lazily on first access in initViews; the anonymous adapter reaches the activity's
     * context and resources from inside convert.
     */
    private val courseAdapter by lazy {
        object : BaseBindingQuickAdapter<LearnigBean.ListBean, LearningLayoutBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: LearnigBean.ListBean
            ) {
                holder.getViewBinding<LearningLayoutBinding>().apply {
                    title.text = item.materialName
                    subtitle.text = item.materialTypeName
                    author.text = "作者:"+item.creatorName
                    watchingPeople.text = "${item.playCount}"
                    // A non-blank cover is loaded with 5f rounded corners. Otherwise a placeholder
                    // is picked by materialType (1 video, 2 music, 3 photo, 4 file), and any other
                    // type leaves the image view untouched.
                    if (item.coverImage.isNotBlank()) {
                        figure.loadImageSameCorners(item.coverImage, 5f)
                    } else {
                        when (item.materialType) {
                            1 -> figure.setImageDrawable(resources.getDrawable(R.drawable.video))
                            2 -> figure.setImageDrawable(resources.getDrawable(R.drawable.music))
                            3 -> figure.setImageDrawable(resources.getDrawable(R.drawable.photo))
                            4 -> figure.setImageDrawable(resources.getDrawable(R.drawable.file))
                        }

                    }

                    // Routes by materialType. Types 1 and 2 open VideoDetailsActivity with a
                    // MainFunc2 built from the item's id, name and cover, differing only in the
                    // "video" or "audio" mode string. Type 3 fetches content first, type 4 opens
                    // the web view with the item's sourceLink, and other types do nothing.
                    recommended.setOnClickListener {
                        when (item.materialType) {
                            1 ->   VideoDetailsActivity.actionStart(this@RecommendLearningActivity.context,
                                MainFunc2().apply {
                                    functionId = item.id
                                    functionName = item.materialName
                                    icon = item.coverImage
                                }, "video"
                            )
                            2 -> VideoDetailsActivity.actionStart(this@RecommendLearningActivity.context,
                                MainFunc2().apply {
                                    functionId = item.id
                                    functionName = item.materialName
                                    icon = item.coverImage
                                }, "audio"
                            )
                            3 -> {
                                // Image items need a network round trip; GraphicActivity opens
                                // only after getMaterialId gets a 200 response.
                                getMaterialId(item.id)
                            }
                            4 -> {
                                startActivity(
                                    Intent(
                                        context,
                                        X5WebViewActivity::class.java
                                    ).apply {
                                        putExtra("data", item.sourceLink)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        binding.refreshLayout.setOnRefreshListener(this)
        //关闭加载更多
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = courseAdapter
        // pageNo is still 1 here, so this response replaces the adapter list.
        getlearning(pageNo)
    }

    override fun getTitleStringRes(): Int = R.string.learning

    /**
     * The pageNo parameter shadows the field, so the page check below uses the value passed in,
     * not whatever the field holds when the response arrives.
     */
    private fun getlearning(pageNo: Int) {

        val map = HashMap<String, Any?>()
        map["pageNo"] = pageNo
        map["pageSize"] = 10

        // Serialised as a JSON object such as {"pageNo":2,"pageSize":10} and sent as the request
        // body.
        var json = Gson().toJson(map)
        var requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())

        val mSelfStudyArticles = RetrofitService.getNetService().getlearning(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(mSelfStudyArticles.subscribe({
            // Both indicators are finished on success and on error, so the spinner stops even when
            // the status code is not 200.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Only a 200 status changes the list. Page 1 replaces all items and later pages
            // append; with pageSize 10, page 2 adds up to ten more items after the first ten.
            if (it.statusCode == 200) {
                if (pageNo == 1) {
                    courseAdapter.setList(it.data.list)
                } else {
                    courseAdapter.addData(it.data.list)
                }
            }
        }, {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            it.printStackTrace()
            // Network or parsing errors leave the current list unchanged and show a request-error
            // tip.
            Tips.RequestError(activity)
        }))
    }

    /**
     * Fetches the graphic content for a material id and passes its content string to
     * GraphicActivity under the "data" extra. A non-200 status does nothing, and an error shows
     * the request-error tip.
     */
    fun getMaterialId(courseId: Int) {
        val mGetLearningDetail =
            RetrofitService.getNetService().getMaterialId(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        addDisposable(mGetLearningDetail.subscribe({ statusCodeData: CommonResponse<Graphic> ->
            if (statusCodeData.statusCode == 200) {
                val intent =
                    Intent(context, GraphicActivity::class.java)
                intent.putExtra("data", statusCodeData.data.content)
                startActivity(intent)
            }
        }) { throwable: Throwable ->
            Tips.RequestError(activity)
            throwable.printStackTrace()
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the next response replace the list instead of appending to it.
        pageNo = 1
        getlearning(pageNo)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request, so the response is appended as the next page; a failed
        // request leaves the counter advanced.
        pageNo++
        getlearning(pageNo)
    }

}
