/*
 * Shows the user's learning records in a paged pull-to-refresh list and opens each record in a way
 * chosen by its task type. initViews sets up the refresh layout, adapter and empty view, then
 * loads page 1. onRefresh and onLoadMore set the shared pageNo and call getRecord, which posts the
 * page number with a fixed size of 20. getRecord replaces the list for page 1 and appends it for
 * later pages. When a later page fails, pageNo is stepped back so the next load-more asks for the
 * same page again. A type-2 record first asks the server for a playback URL and then opens it in a
 * web view.
 */
package com.talviria.qadx.ui.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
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
import com.talviria.qadx.databinding.ActivityLearningRecordBinding
import com.talviria.qadx.model.CommonResponse
import com.talviria.qadx.model.Curriculum
import com.talviria.qadx.modelkt.LearningRecordBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.ui.activity.videopage.FlipVideoActivity
import com.talviria.qadx.util.JsonUtil
import com.talviria.qadx.util.Tips
import com.talviria.qadx.webview.MyWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class LearningRecordActivity: BaseActivityV3<ActivityLearningRecordBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Nullable because it is only built in initViews; getRecord fills it with each page it
     * receives.
     */
    private var mAdapter: BaseQuickAdapter<LearningRecordBean.ListBean, BaseViewHolder>? = null
    /**
     * Page last requested, starting at 1; onLoadMore raises it before the request and the error
     * paths of getRecord lower it again.
     */
    var pageNo = 1

    override fun getTitleStringRes(): Int = R.string.my_learning_record


    override fun initViews() {

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Load-more does not fire while the list is shorter than the screen, so a short first page
        // does not fetch page 2 by itself.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = manager

        // Each row shows the task name and time, plus a label chosen by taskType: 1, 2, or any
        // other value.
        mAdapter = object: BaseQuickAdapter<LearningRecordBean.ListBean, BaseViewHolder>(R.layout.record_layout) {
            override fun convert(holder: BaseViewHolder, item: LearningRecordBean.ListBean) {
                val title = holder.getView<TextView>(R.id.title)
                val subtitle = holder.getView<TextView>(R.id.subtitle)
                val course = holder.getView<TextView>(R.id.course)
                val record = holder.getView<RelativeLayout>(R.id.record)

                title.text = item.taskName
                subtitle.text = item.exeTime
                if (item.taskType == 1) course.text = "课程"
                else if (item.taskType == 2) course.text = "直播回放"
                else course.text = "大师微课"

                // The tap handler splits on the same taskType values as the label, so a row's
                // label and the screen it opens always match.
                record.setOnClickListener {
                    if (item.taskType == 1) {
                        val curriculum = Curriculum()
                        // taskId is a String and is converted to Int here for the Curriculum id.
                        curriculum.id = item.taskId.toInt()
                        curriculum.snapshotId = item.taskSnapshotId.toString()
                        curriculum.name = item.taskName
                        curriculum.courseUserId = item.userId.toString()
                        CurriculumDetailsActivity.actionStart(this@LearningRecordActivity.context,curriculum,1)
                    } else if (item.taskType == 2) {
                        // For replays the taskId is sent as the room id.
                        getLiveCourseBackUrl(item.taskId)
                    } else {
                        // Every type other than 1 and 2 opens FlipVideoActivity, passing the id
                        // and name under the "taskId" and "taskName" extras.
                        val intent = Intent(activity,FlipVideoActivity::class.java)
                        intent.putExtra("taskId", item.taskId)
                        intent.putExtra("taskName", item.taskName)
                        startActivity(intent)
                    }
                }
            }
        }

        // The adapter shows this view whenever its list is empty, including when page 1 comes back
        // with no items.
        val empty = View.inflate(context, R.layout.empty_layout, null)
        empty.visibility = View.VISIBLE
        mAdapter!!.setEmptyView(empty)

        binding.recyclerView.adapter = mAdapter

        getRecord(pageNo)

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes getRecord replace the list instead of appending to it.
        pageNo = 1
        getRecord(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request: for example 3 becomes 4, and a failed request
        // sets it back to 3.
        pageNo ++
        getRecord(pageNo)
    }

    /**
     * The parameter shadows the field, so the branches read the requested page, and the field is
     * only written through the this@ qualifier.
     */
    fun getRecord(pageNo: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["pageNo"] = pageNo
        map["pageSize"] = 20

        val json = Gson().toJson(map)
        // The body is a JSON object holding pageNo and pageSize.
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        // The request runs on the io scheduler and the results arrive on the main thread, because
        // they touch the adapter and the refresh layout.
        RetrofitService
            .getNetService()
            .getRecord(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: CommonResponse<LearningRecordBean> ->
                    binding.refreshLayout.finishRefresh()
                    // Both finish calls run whichever gesture started the request, so no spinner
                    // is left running.
                    binding.refreshLayout.finishLoadMore()
                    if (response.statusCode == 200)  {
                        // Page 1, from the first load or a refresh, replaces the rows; any higher
                        // page appends to them.
                        if (pageNo == 1) mAdapter?.setList(response.data.list)
                        else mAdapter?.addData(response.data.list)
                    } else {
                        // The step back happens only above page 1, so pageNo never goes below 1.
                        if (pageNo > 1) this@LearningRecordActivity.pageNo = pageNo - 1
                        showBindToast(response.errorInfo)
                    }
                },
                { scanThrowable: Throwable ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // A transport error rolls back the page in the same way as a non-200 status.
                    if (pageNo > 1) this@LearningRecordActivity.pageNo = pageNo - 1
                    Tips.RequestError(activity)
                    scanThrowable.printStackTrace()
                }
            ).let { addDisposable(it) }
    }

    /**
     * Asks the server for the room's playback address and opens the returned data string in
     * MyWebViewActivity.
     */
    private fun getLiveCourseBackUrl(roomId: String) {
        val map = mapOf<String, Any>("roomId" to roomId)

        // The body holds the single key roomId and is built by JsonUtil.getRequestBody.
        RetrofitService.getNetService().getLiveCourseBackUrl(JsonUtil.getRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {response: CommonResponse<String> ->
                    if (response.getStatusCode() == 200) context?.let { MyWebViewActivity.actionStart(it, response.getData(), "") } else {
                        // A non-200 status shows the server's errorInfo, and nothing is opened.
                        showBindToast(response.getErrorInfo())
                    }
                }
            ) { throwable: Throwable ->
                throwable.printStackTrace()
                // No page state depends on this call, so an error only shows the generic
                // request-error tip.
                Tips.RequestError(activity)
            }.let { addDisposable(it) }
    }
}
