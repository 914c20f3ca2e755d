/*
 * Shows the user's points screen: a header with level, rank name, point totals and a growth bar,
 * and below it a list of tasks, each with its daily progress and an action button. The header is
 * loaded in onStart and the task list in onResume and on pull-to-refresh; both calls go through
 * RetrofitService as Rx streams whose results are handled on the main thread. Each subscription is
 * passed to addDisposable. The adapter built in insertTaskListData must exist before a task
 * response arrives, because the response handler reaches it only through safe calls and does
 * nothing if it is null.
 */
package com.talviria.qadx.ui.activity.integral

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.talviria.qadx.MainActivity
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.base.BaseApplication
import com.talviria.qadx.databinding.ActivityMyPointsBinding
import com.talviria.qadx.model.ArchivesBean
import com.talviria.qadx.model.CommonResponse
import com.talviria.qadx.model.LntegratingthebasicBean
import com.talviria.qadx.model.TasKListBeanKt
import com.talviria.qadx.model.TasKListBeanKt.ListBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.roundedCorners
import com.talviria.qadx.ui.activity.AnswerExercisesActivity
import com.talviria.qadx.ui.activity.AnswerExercisesSpecialActivity
import com.talviria.qadx.ui.activity.AnswerExercisesWeeklyActivity
import com.talviria.qadx.ui.activity.CloudClassroomActivity
import com.talviria.qadx.ui.activity.CurriculumListActivity
import com.talviria.qadx.ui.activity.EditInfoActivity
import com.talviria.qadx.ui.activity.ExaminationListActivity
import com.talviria.qadx.ui.activity.MyArchivesActivity
import com.talviria.qadx.ui.activity.MyLiveCourseActivity
import com.talviria.qadx.ui.activity.MyTrainActivity
import com.talviria.qadx.ui.activity.NewsListActivity
import com.talviria.qadx.util.Tips
import com.talviria.qadx.util.WebViewHelper
import com.talviria.qadx.webview.MyWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements OnRefreshListener so the pull-to-refresh layout calls onRefresh, which onResume also
 * calls directly.
 */
class MyPointsActivity : BaseActivityV3<ActivityMyPointsBinding>(), OnRefreshListener {

    /**
     * Set back to 1 on every refresh; the list request takes its page as a parameter, so this
     * field only records the page.
     */
    var pageNo = 1
    /**
     * Created in insertTaskListData and reached from the task-list response through safe calls.
     */
    private var mOreAdapter: BaseQuickAdapter<ListBean, BaseViewHolder>? = null
    var mLayoutManager: LinearLayoutManager? = null
    /**
     * Encoded once when the activity is constructed, so reserved characters in the token cannot
     * break the query strings of the points-explanation and growth web pages.
     */
    val token = URLEncoder.encode(BaseApplication.getContext().token, "UTF-8")

    override fun initViews() {
        // Only pull-to-refresh is enabled; with load-more off, the list is only ever replaced from
        // page 1.
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setEnableLoadMore(false)
        insertTaskListData()
        mTopBarEndContainer.visibility = View.VISIBLE
        // Layout params are in pixels, so the leaderboard entry is a fixed 250 by 60 px, whatever
        // the screen density.
        val layoutParams = mTopBarEndContainer.layoutParams
        layoutParams.width = 250
        layoutParams.height = 60
        mTopBarEndContainer.layoutParams = layoutParams
        mTopBarEndText.text = "排行榜"
        mTopBarEndText.setTextColor(Color.parseColor("#5A5A5A"))
        mTopBarEndContainer.setOnClickListener {
            startActivity(Intent(activity, LeaderboardActivity::class.java))
        }
        // Only the right-hand corners are rounded (top_right and bottom_right at 30f), so the
        // block sits flush against the left edge.
        binding.position.background = roundedCorners(this, R.color.white_ffffff, 0f, R.color.white_ffffff, 0f, top_right = 30f, bottom_right = 30f)

        binding.detail.setOnClickListener {
            startActivity(Intent(activity, TheIntegralSubsidiaryActivity::class.java))
        }

        binding.tvIntegralIllustrate.setOnClickListener {
            // Built on each click from WebViewHelper's base URL and the token encoded earlier.
            val url = "${WebViewHelper.getBaseUrl()}my/scoreExplain?token=${token}"
            MyWebViewActivity.actionStart(activity, url, "", 1)
        }
    }

    private fun insertTaskListData() {
        // 初始化布局管理器
        mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
        // 为RecyclerView指定布局管理器
        binding.recyclerView.setLayoutManager(mLayoutManager)
        // Binds one task row per ListBean: the name, the progress bar, the score text and the
        // action button.
        mOreAdapter = object : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.task_layout) {

            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: ListBean) {
                val name = holder.getView<TextView>(R.id.name)
                val progress_schedule = holder.getView<ProgressBar>(R.id.progress_schedule)
                val in_order_to_score = holder.getView<TextView>(R.id.in_order_to_score)
                val button = holder.getView<TextView>(R.id.button)
                // The listener is set again on every bind because row views are recycled and must
                // not keep a previous item's listener. A click on a finished task does nothing.
                button.setOnClickListener {
                    if (!item.finishFlag) {
                        val intent = Intent()
                        intent.putExtra("mTaskName", item.name)
                        intent.putExtra("mTaskType", item.type)
                        // Types 1 and 2 have no destination; style() also shows type 2 with a grey
                        // "待完成" button.
                        if (item.taskType == 1 || item.taskType == 2) {
                            //无跳转
                        } else if (item.taskType == 3) {
                            //资讯学习
                            intent.setClass(context, NewsListActivity::class.java)
                            // Every destination gets the task's name and type as the mTaskName and
                            // mTaskType extras.
                            startActivity(intent)

                        } else if (item.taskType == 4) {
                            //每章一测
                            intent.setClass(context, AnswerExercisesActivity::class.java)
                            startActivity(intent)

                        } else if (item.taskType == 5) {
                            //每周一测
                            intent.setClass(context, AnswerExercisesWeeklyActivity::class.java)
                            startActivity(intent)

                        } else if (item.taskType == 6) {
                            //专项练习
                            intent.setClass(context, AnswerExercisesSpecialActivity::class.java)
                            startActivity(intent)

                        } else if (item.taskType == 7) {
                            //理论学习
                            intent.setClass(context, CurriculumListActivity::class.java)
                            startActivity(intent)

                        } else if (item.taskType == 8) {
                            //资料学习
                            intent.setClass(context, CloudClassroomActivity::class.java)
                            startActivity(intent)

                        } else if (item.taskType == 9) {
                            //考试列表
                            intent.setClass(context, ExaminationListActivity::class.java)
                            startActivity(intent)

                        } else if (item.taskType == 10) {
                            //我的培训
                            intent.setClass(context, MyTrainActivity::class.java)
                            startActivity(intent)

                        } else if (item.taskType == 11) {
                            // Types 11, 13, 14 and 17 only show a toast saying the task must be
                            // completed on the PC.
                            showBindToast("请去PC端完成")
                        } else if (item.taskType == 12) {
                            //我的档案
                            archives()

                        } else if (item.taskType == 13) {
                            showBindToast("请去PC端完成")
                        } else if (item.taskType == 14) {
                            showBindToast("请去PC端完成")
                        } else if (item.taskType == 15) {
                            //我的直播
                            intent.setClass(context, MyLiveCourseActivity::class.java)
                            // The live-course screen also gets type = 1 on top of the shared task
                            // extras.
                            intent.putExtra("type", 1)
                            startActivity(intent)
                        } else if (item.taskType == 16) {
                            //回到首页
                            MainActivity.sMainActivity.rbHome.performClick()
                            intent.setClass(context, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                            finish()
                        } else if (item.taskType == 17) {
                            showBindToast("请去PC端完成")
                        }
                    }
                }
                name!!.text = item.name
                // The bar's maximum is the daily cap and its progress is the points gained so far
                // today.
                progress_schedule!!.max = item.dayIntegralUpper
                progress_schedule!!.progress = item.gainValue
                // A cap of zero or less means the task has no daily limit: the bar is hidden and
                // only the gain is shown. For example, gain 3 with cap 10 gives a 3/10 bar and
                // "已获3分/每日上限10分", while gain 3 with cap 0 gives just "已获3分".
                if (item.dayIntegralUpper <= 0) {
                    progress_schedule!!.visibility = View.GONE
                    in_order_to_score!!.text = "已获" + item.gainValue + "分"
                } else {
                    progress_schedule!!.visibility = View.VISIBLE
                    in_order_to_score!!.text = "已获" + item.gainValue + "分/每日上限" + item.dayIntegralUpper + "分"
                }
                style(button, item)
            }
        }
        // The adapter shows this view in place of rows whenever the list is empty.
        var emptyView: View = View.inflate(context, R.layout.empty_layout, null)
        emptyView.visibility = View.VISIBLE
        mOreAdapter!!.setEmptyView(emptyView)
        binding.recyclerView.adapter = mOreAdapter
    }

    private fun archives() {
        // The dialog is hidden in both the success and the error callback.
        showProgressDialog("")
        val disposable = RetrofitService.getNetService().archives()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CommonResponse<ArchivesBean> ->
                hideProgressDialog()
                if (response.statusCode == 200) {
                    // Stored in MyArchivesActivity's static field before either screen opens, so
                    // the next screen can read the archive without another request.
                    MyArchivesActivity.archive = response.data
                    // A perfectStatus of 0 sends the user to edit their info, prefilled with name
                    // and phone when infoVO exists. Any other status opens the archive itself.
                    if (response.data.perfectStatus == 0) {
                        val intent = Intent(context, EditInfoActivity::class.java)
                        if (response.data.infoVO != null) {
                            intent.putExtra("name", response.data.infoVO.name)
                            intent.putExtra("phone", response.data.infoVO.phone)
                        }
                        startActivity(intent)
                    } else {
                        MyArchivesActivity.actionStart(context)
                    }
                } else {
                    // A non-200 status shows the server's errorInfo, and no screen is opened.
                    showBindToast(response.errorInfo)
                }
            }, Consumer { e: Throwable ->
                e.printStackTrace()
                hideProgressDialog()
                Tips.RequestError(activity as Activity?)
            })
        addDisposable(disposable)
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart, so the header is reloaded whenever the activity becomes visible
        // again.
        getBasicInformation()
    }

    override fun onResume() {
        super.onResume()
        // The task list is reloaded from page 1 on every resume, so progress made on the task
        // screens shows when the user comes back.
        onRefresh(binding.refreshLayout)
    }

    //基础积分信息
    private fun getBasicInformation() {
        val disposable = RetrofitService.getNetService().getBasicInformation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CommonResponse<LntegratingthebasicBean> ->
                if (response.statusCode == 200) {
                    // Only the growValue key is present at first; the rest of the query is
                    // appended inside let. If data is null, the URL ends right after "growValue=".
                    var url = "${WebViewHelper.getBaseUrl()}my/growt?growValue="

                    response.data?.let {
                        binding.level.text = "V" + it.userRank
                        binding.rankName.text = it.rankName
                        binding.countIntegral.text = it.countIntegral.toString()
                        binding.totalPointsForTheDay.text = "${it.sumIntegral}积分"
                        binding.progressBarNew.max = it.maxGrowthValue
                        binding.progressBarNew.progress = it.userGrowthValue
                        // countIntegral is passed as growValue, followed by rank name, rank,
                        // fromType=1 and the encoded token.
                        url += "${it.countIntegral}&rankName=${it.rankName}&userRank=${it.userRank}&fromType=1&token=${token}"
                    }
                    // Set only after a 200 response, so tapping this area does nothing until the
                    // header has loaded. Each reload replaces the listener with one holding the
                    // new URL.
                    binding.position.setOnClickListener {
                        // Logs only the part of the URL before "&token=", so the token itself is
                        // not written to the log.
                        Log.e("MyWebViewActivity", "url: ${url.substringBefore("&token=")}")
                        MyWebViewActivity.actionStart(activity, url, "", 1)
                    }
                }
            }, { throwable: Throwable? ->
                Tips.RequestError(activity as Activity?)
                throwable!!.printStackTrace()
            })
        addDisposable(disposable)
    }

    //任务列表信息
    private fun getObtainingDetailedList(pageNo: Int) {
        // Serialised to a JSON body such as {"pageNo":1,"pageSize":100}; this screen asks for up
        // to 100 tasks per page.
        val maps: MutableMap<String, Any> = HashMap()
        maps["pageNo"] = pageNo
        maps["pageSize"] = 100
        val gson = Gson()
        val strEntity = gson.toJson(maps)
        val body = strEntity.toRequestBody("application/json".toMediaTypeOrNull())
        val disposable = RetrofitService.getNetService().getTaskList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CommonResponse<TasKListBeanKt> ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (response.statusCode == 200) {
                    // Page 1 replaces the whole list, and any later page is appended. A non-200
                    // status leaves the current rows unchanged.
                    if (pageNo == 1) {
                        mOreAdapter?.setList(response.data.list)
                    } else {
                        mOreAdapter?.addData(response.data.list)
                    }
                }
            }, { throwable: Throwable? ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                Tips.RequestError(activity as Activity?)
                throwable!!.printStackTrace()
            })
        addDisposable(disposable)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        // A refresh always asks for the first page.
        getObtainingDetailedList(1)
    }

    /**
     * Sets the button to one of three styles: filled blue "已完成" for finished tasks, grey "待完成" for
     * unfinished type 2 tasks, and white with a blue border "去完成" for every other unfinished task.
     */
    private fun style(textView: TextView, item: ListBean) {
        if (item.finishFlag) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            textView.setBackground(roundedCorners(activity, R.color.button_4c87ff, 5f, R.color.button_4c87ff, 80f))
            textView.text = "已完成"
        } else {
            if (item.taskType == 2) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                textView.setBackground(roundedCorners(activity, R.color.gray_cccccc, 5f, R.color.gray_cccccc, 80f))
                textView.text = "待完成"
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.button_4c87ff))
                textView.setBackground(roundedCorners(activity, R.color.white_ffffff, 5f, R.color.button_4c87ff, 80f))
                textView.text = "去完成"
            }
        }
    }

    /**
     * Supplies the string resource the base activity uses as the screen title.
     */
    override fun getTitleStringRes(): Int {
        return R.string.my_points
    }
}
