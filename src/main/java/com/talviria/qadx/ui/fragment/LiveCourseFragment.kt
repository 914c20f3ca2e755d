/*
 * Shows a two-column, paged grid of live courses and sends each tap either to a live room or to a
 * playback page. The fragment arguments choose which list endpoint is called and which filters are
 * sent. The refresh layout drives getListData through onRefresh and onLoadMore, and each response
 * either replaces or extends the adapter data, depending on pageNo. Tapping an item starts a
 * second request keyed by roomId, and the shared hasClicked flag makes the next onResume reload
 * the list. Every network result is observed on the main thread and handed to addDisposable.
 */
package com.talviria.qadx.ui.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseFragmentV3
import com.talviria.qadx.databinding.FragmentMasterLiveCourseBinding
import com.talviria.qadx.model.LiveCourseBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.util.ClickCheck
import com.talviria.qadx.util.DisplayUtil
import com.talviria.qadx.util.JsonUtil
import com.talviria.qadx.util.Tips
import com.talviria.qadx.util.loadImageCorners
import com.talviria.qadx.webview.MyWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveCourseFragment : BaseFragmentV3<FragmentMasterLiveCourseBinding>(), OnRefreshLoadMoreListener {
    /**
     * Set when a tap starts a room or playback request, so that coming back to this fragment
     * triggers one refresh in onResume.
     */
    private var hasClicked = false
    /**
     * Lets the first onResume start the initial load; later resumes reload only after a click.
     */
    private var isFirstLoad = true
    /**
     * Page requested by getListData; 1 means the response replaces the list instead of appending
     * to it.
     */
    private var pageNo = 1

    /**
     * Built lazily on first access, which is the adapter assignment in initViews.
     */
    private val courseAdapter: BaseQuickAdapter<LiveCourseBean, BaseViewHolder> by lazy {
        val itemAdapter = object : BaseQuickAdapter<LiveCourseBean, BaseViewHolder>(R.layout.item_grid_live_course) {
            override fun convert(holder: BaseViewHolder, item: LiveCourseBean) {
                holder.getView<ImageView>(R.id.iv_icon).loadImageCorners(item.liveCover.trim(), 8f, 8f)
                holder.getView<ImageView>(R.id.iv_icon).setPaddingRelative(1, 1, 1, 0)
                holder.setText(R.id.tv_title, item.liveName.trim())
                    .setText(R.id.tv_start_time, item.startTime.trim())
                    .setText(R.id.tv_teacher, "主讲:" + item.mainTeacherName.trim())
                // Each known state code picks a label, a text color and a start icon. State 0
                // alone uses the highlight color, and codes 2 to 5 share one icon. Unknown codes
                // get an empty label and drawable id 0.
                when (item.state) {
                    0 -> convertByState(holder, "直播中", Color.parseColor("#4C87FF"), R.drawable.ic_live_course_living)
                    1 -> convertByState(holder, "未开始", Color.parseColor("#606266"), R.drawable.ic_live_course_not_begin)
                    2 -> convertByState(holder, "转码成功", Color.parseColor("#606266"), R.drawable.ic_live_course_end)
                    3 -> convertByState(holder, "已结束", Color.parseColor("#606266"), R.drawable.ic_live_course_end)
                    4 -> convertByState(holder, "转码中", Color.parseColor("#606266"), R.drawable.ic_live_course_end)
                    5 -> convertByState(holder, "转码失败", Color.parseColor("#606266"), R.drawable.ic_live_course_end)
                    else ->  convertByState(holder, "", Color.parseColor("#606266"), 0)
                }
            }
        }
        // The adapter shows this view only while its data list is empty.
        val emptyView = View.inflate(context, R.layout.empty_layout, null)
        emptyView.visibility = View.VISIBLE
        itemAdapter.setEmptyView(emptyView)
        // item点击
        itemAdapter.setOnItemClickListener { _, _, i ->
            if (ClickCheck.isFastClick()) return@setOnItemClickListener
            // i is the adapter position, so it indexes the current data list directly.
            val item = itemAdapter.data[i]
            //状态0直播中；1未开始；2转码成功；3已结束；4转码中；5转码失败
            when (item.state) {
                // States 0 and 1 both ask the server for join credentials and then enter the live
                // room. hasClicked is set when the request starts, not when it succeeds.
                0 -> {
                    getLiveCourseLiveRole(item.roomId)
                    hasClicked = true
                }
                1 -> {
                    getLiveCourseLiveRole(item.roomId)
                    hasClicked = true
                }
                // A course in state 2 opens playback only when isPlayback is 1; otherwise the tap
                // does nothing. Every state other than 0, 1 and 2 shows a toast instead.
                2 -> {
                    if (item.isPlayback == 1 ) {
                        getLiveCourseBackUrl(item.roomId)
                        hasClicked = true
                    }
                }
                else -> showBindToast("课程处理中，暂无法观看")
            }
        }
        itemAdapter
    }

    private fun convertByState(holder: BaseViewHolder, statusStr: String, color: Int, @DrawableRes id:Int) {
        // Returns quietly if the item layout has no status view.
        val tvStatus = holder.getViewOrNull<TextView>(R.id.tv_status) ?: return
        tvStatus.text = statusStr
        tvStatus.setTextColor(color)
        // Drawable id 0 sets no start drawable, which is how the fallback state removes the icon.
        tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(id, 0, 0, 0)
    }

    /**
     * Gap between the two columns, converted from dp to pixels once when the fragment is created.
     */
    private val dividerH = DisplayUtil.dip2px(5.5f)
    private val dividerV = DisplayUtil.dip2px(16.5f)
    /**
     * RecyclerView分割线
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        // Offsets follow the 2-column grid. Even positions get a right offset and odd ones a left
        // offset, so the gap sits between the columns. Positions 0 and 1 form the first row and
        // get no top offset. A view without an adapter position returns -1, whose remainder of -1
        // matches neither branch.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.adapter ==null) return
            // Reset first so that only the offsets set below apply.
            outRect.set(0, 0, 0, 0)
            when {
                parent.getChildAdapterPosition(view) % 2 == 0 -> {
                    outRect.right = dividerH //设置右边间距
                }
                parent.getChildAdapterPosition(view) % 2 == 1 -> {
                    outRect.left = dividerH //设置左边间距
                }
            }
            if (parent.getChildAdapterPosition(view) >= 2) {
                outRect.top = dividerV
            }
        }
    }
    companion object {
        /**
         * getListData never matches 0 directly; this type falls through to the else branch, as
         * does any unknown type.
         */
        const val typeMaster = 0
        const val typeMyPush = 1
        const val typeMyAssigned = 2
        const val typeCloudClassroom = 3
        const val masterValue = 4
        /**
         * Items requested per page; onLoadMore also uses it to derive the next page from the list
         * size.
         */
        const val pageSize = 10
        @JvmStatic
        @JvmOverloads
        fun newInstance(type:Int, state:Int, id:Int = -1): LiveCourseFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("state", state)
            bundle.putInt("id", id)
            val fragment = LiveCourseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(rootView: View) {
        // Load more stays off while the loaded items don't fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.recyclerView.layoutManager = GridLayoutManager(context,2)
        binding.recyclerView.adapter = courseAdapter
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            // autoRefresh calls onRefresh through the listener registered in initViews, so pageNo
            // resets to 1.
            binding.refreshLayout.autoRefresh()
        }
        if (hasClicked) {
            hasClicked = false
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        getListData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val itemCount = courseAdapter.data.size
        val i1 = itemCount % pageSize
        val i2 = itemCount / pageSize
        // The next page comes from the number of items already loaded. With 20 items, i1 = 0 and
        // i2 = 2, so page 3 is requested.
        pageNo = if (i1==0) i2+1 else i2+2
        getListData()
    }

    private fun getListData() {
        // Without arguments nothing is requested.
        val arguments = arguments ?: return
        val params = mutableMapOf<String, Any>("pageNo" to pageNo, "pageSize" to pageSize)
        val state: Int = arguments.getInt("state", -1)
        // A missing id would read as 0 here, but newInstance always stores one.
        if (arguments.getInt("id") != -1) {
            params["teacherId"] = arguments.getInt("id")
        }
        if (state >= 0) {
            params["state"] = state
        }
        // The type argument selects one of five endpoints, and all of them take the same JSON body
        // built from params.
        val disposable = when (arguments.getInt("type", 0)) {
            typeMyPush -> RetrofitService.getNetService().getMyManagerLiveList(JsonUtil.getRequestBody(params))
            typeMyAssigned -> RetrofitService.getNetService().getMyLiveCourseList(JsonUtil.getRequestBody(params))
            typeCloudClassroom -> RetrofitService.getNetService().getCloudClassroomList(JsonUtil.getRequestBody(params))
            masterValue -> RetrofitService.getNetService().getMasterValueList(JsonUtil.getRequestBody(params))
            else -> RetrofitService.getNetService().getMasterLiveCourseList(JsonUtil.getRequestBody(params))
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both finish calls run on every response, since either gesture may have started
                // the request.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (200 == it.statusCode) {
                    when (pageNo) {
                        // Page 1 replaces the data, which drops stale items on pull to refresh;
                        // any later page appends.
                        1 -> courseAdapter.setList(it.data.list)
                        else -> courseAdapter.addData(it.data.list)
                    }
                } else {
                    showBindToast(it.errorInfo)
                }
            }, {
                // On a network or parsing error, the spinners are stopped and a generic error tip
                // is shown; the list keeps its current items.
                it.printStackTrace()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                Tips.RequestError(activity)
            })
        addDisposable(disposable)
    }



    /**
     * 获取大师云课课堂直播回放地址
     * @param roomId String 直播ID
     */
    private fun getLiveCourseBackUrl(roomId: String) {
        // The request body carries only the roomId.
        val params= mapOf("roomId" to roomId)
        val disposable = RetrofitService.getNetService().getLiveCourseBackUrl(JsonUtil.getRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                if (it.statusCode == 200) {
                    // The response data is used as the web page address. If the fragment is
                    // detached, context is null and nothing opens.
                    context?.let { context -> MyWebViewActivity.actionStart(context, it.data, "") }
                } else {
                    showBindToast(it.errorInfo)
                }
            },{
                it.printStackTrace()
                Tips.RequestError(activity)
            })
        addDisposable(disposable)
    }

    /**
     * 获取大师云课课堂直播间地址
     * @param roomId String 课堂直播ID
     */
    private fun getLiveCourseLiveRole(roomId: String) {
        val params= mapOf("roomId" to roomId)
        val disposable = RetrofitService.getNetService().getLiveCourseLiveRole(JsonUtil.getRequestBody(params))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.statusCode == 200) {
                    // The response supplies the join code and the display name used to enter the
                    // room through the live SDK.
                    context?.let { context -> LiveSDKWithUI.enterRoom(context, LPJoinCodeEnterRoomModel(it.data.code, it.data.name)) }
                } else {
                    showBindToast(it.errorInfo)
                }
            },{
                it.printStackTrace()
                Tips.RequestError(activity)
            })
        addDisposable(disposable)
    }
}
