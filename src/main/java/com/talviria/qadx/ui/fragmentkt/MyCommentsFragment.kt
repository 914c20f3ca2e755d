/*
 * Shows a paged list of comments that are either the user's own (type -1) or one course's (type
 * holds the course id), loaded from the server with pull-to-refresh and load-more. Each row binds
 * its inline replies into a nested list and, when there are more than two replies, a dialog with
 * its own paged reply list. Deletions go through a confirm dialog, then a server call, and on
 * success remove the item from whichever adapter shows it. One bottom popup collects text either
 * for a new course comment or for a reply, chosen by mId, and a successful post reloads page one.
 * The main list's paging lives in pageNo, while mReplyId, mPageNo, refresh_layout and
 * dialogAdapter always describe the reply dialog opened last.
 */
package com.talviria.qadx.ui.fragmentkt

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseFragmentV3
import com.talviria.qadx.databinding.FragmentMyCommentsBinding
import com.talviria.qadx.model.CommonResponse
import com.talviria.qadx.model.Curriculum
import com.talviria.qadx.modelkt.MyCommentsBean
import com.talviria.qadx.modelkt.ReplyBean
import com.talviria.qadx.net.RetrofitService
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity
import com.talviria.qadx.ui.view.MyDialog
import com.talviria.qadx.ui.view.PopupWindowCompat
import com.talviria.qadx.util.InputMethodUtil
import com.talviria.qadx.util.SaveIntegralHelper
import com.talviria.qadx.util.SimpleTextWatcher
import com.talviria.qadx.util.Tips
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Listens to the main SmartRefreshLayout itself, so onRefresh and onLoadMore below drive paging of
 * the outer comment list.
 */
class MyCommentsFragment : BaseFragmentV3<FragmentMyCommentsBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Adapter for the outer comment list; created in initViews, so it is null before the views are
     * set up.
     */
    private var mAdapter: BaseQuickAdapter<MyCommentsBean.ListBean, BaseViewHolder>? = null
    
    /**
     * Adapter of the reply dialog opened last; it is replaced on every click of a row's reply
     * button, so reply loads and deletes always target that dialog.
     */
    var dialogAdapter: BaseQuickAdapter<ReplyBean.ListBean, BaseViewHolder>? = null
   /**
    * Comment id whose replies the dialog is paging; it is sent as "id" by getTheDataReply.
    */
   var mReplyId = 0
    /**
     * Refresh layout of the reply dialog; each bind of a row with more than two replies reassigns
     * it, and the click handler sets it again so it matches the dialog being shown.
     */
    lateinit var refresh_layout: SmartRefreshLayout
    /**
     * Page of the outer list, starting at 1; it grows on load-more and is stepped back when a
     * later page fails.
     */
    var pageNo = 1
    var mLayoutManager = LinearLayoutManager(activity)
    /**
     * Page of the reply dialog, kept apart from pageNo so paging one list does not move the other.
     */
    var mPageNo = 1
    /**
     * Comes from the "type" argument: -1 means the user's own comments, any other value is used as
     * a course id in requests.
     */
    var type = -1
   
    /**
     * Sets up the paged list, builds the row adapter with its nested reply lists and dialogs, and
     * then loads page 1.
     */
    override fun initViews(rootView: View) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // requireArguments throws if the fragment was created without arguments, so newInstance is
        // the expected way to build it.
        type = requireArguments().getInt("type")
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = mLayoutManager
        // Row binder; every branch sets both the visible and hidden state and every click
        // listener, because holders are recycled and would otherwise keep the previous row's
        // values.
        mAdapter = object :
            BaseQuickAdapter<MyCommentsBean.ListBean, BaseViewHolder>(R.layout.my_comments_layout) {
            protected override fun convert(holder: BaseViewHolder, item: MyCommentsBean.ListBean) {
                holder.getView<TextView>(R.id.name).text = item.userName
                holder.getView<TextView>(R.id.time).text = item.commentTime
                holder.getView<TextView>(R.id.content).text = item.content
                val delete = holder.getView<ImageView>(R.id.delete)
                val replys = holder.getView<TextView>(R.id.reply)
                // Own comments show the course title as a link; course comments instead show the
                // reply count and a button that opens the reply popup.
                if (type == -1) {  /*我的评论*/
                    val typeTitle = holder.getView<TextView>(R.id.type_title)
                    typeTitle.visibility = View.VISIBLE
                    // With a course name, the title is wrapped in book-title brackets and opens
                    // the course; with an empty name, the title and its listener are cleared.
                    if (item.courseName.isNotEmpty()) {
                        typeTitle.text = "《" + item.courseName + "》"
                        typeTitle.setOnClickListener {
                            // The course is opened from the comment alone: the same course id
                            // fills both id and snapshotId, and the comment's userId fills the
                            // course user id.
                            val curriculum: Curriculum = Curriculum()
                            curriculum.id = item.courseId
                            curriculum.snapshotId = item.courseId.toString()
                            curriculum.name = item.courseName
                            curriculum.setCourseUserId(item.userId.toString())
                            CurriculumDetailsActivity.actionStart(
                                context,
                                curriculum,
                                2
                            )
                        }
                    } else {
                        // Clearing the listener keeps a recycled holder from opening the course of
                        // the row it showed before.
                        typeTitle.text = ""
                        typeTitle.setOnClickListener(null)
                    }
                } else {
                    // Tapping the comment area opens the input popup in reply mode for this
                    // comment's id.
                    val comments = holder.getView<RelativeLayout>(R.id.comments)
                    val number = holder.getView<TextView>(R.id.number)
                    number.text = item.replyNumber.toString()
                    comments.visibility = View.VISIBLE
                    comments.setOnClickListener(View.OnClickListener {
                        initForComment(item.id)
                    })
                }
                // Only comments whose delFlag is set show a delete icon; the listener below is
                // still attached, but a gone view cannot be tapped.
                if (item.delFlag) {
                    delete.visibility = View.VISIBLE
                } else {
                    delete.visibility = View.GONE
                }
                // A confirm dialog is inflated on each tap, and confirming deletes the comment on
                // the server before the dialog is dismissed.
                delete.setOnClickListener(View.OnClickListener {
                    val dialog_view =
                        layoutInflater.inflate(R.layout.delete_the_questions, null)
                    val dialogJson = MyDialog(
                        activity, 0, 0, dialog_view, R.style.dialog
                    )
                    dialog_view.findViewById<TextView>(R.id.determine)
                        .setOnClickListener(View.OnClickListener {
                            getCommentsReplyDelete(item)
                            dialogJson.dismiss()
                        })
                    dialog_view.findViewById<TextView>(R.id.cancel_delete)
                        .setOnClickListener(View.OnClickListener { dialogJson.dismiss() })
                    dialogJson.show()
                })
                // For example, replyNumber 3 shows the button as "回复3>" and builds the dialog,
                // while 2 or fewer hides the button and relies on the inline list.
                if (item.replyNumber > 2) {
                    replys.visibility = View.VISIBLE
                    replys.text = "回复" + item.replyNumber + ">"
                    // The dialog and its views are built on each bind, not on each click, so every
                    // row with many replies holds its own dialog instance.
                    val mView = layoutInflater.inflate(R.layout.reply_layout, null)
                    val dialog = MyDialog(
                        activity, 0, 0, mView, R.style.dialog
                    )
                    val dialog_recycler = mView.findViewById<RecyclerView>(R.id.dialog_recycler_view)
                    // Each RecyclerView gets its own LayoutManager, because one manager cannot be
                    // attached to two lists.
                    val mLayoutManager = LinearLayoutManager(activity)
                    mView.findViewById<ImageView>(R.id.cancel).setOnClickListener(View.OnClickListener {
                        dialog.dismiss()
                    })
                    mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    dialog_recycler.layoutManager = mLayoutManager
                    // Pointing the shared field at this row's refresh layout means the last row
                    // bound wins until a click sets it again.
                    refresh_layout = mView.findViewById(R.id.refresh_layout)
                    // Pull-to-refresh restarts the dialog at page 1, and load-more asks for the
                    // next page of the same mReplyId.
                    refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                        override fun onRefresh(refreshLayout: RefreshLayout) {
                            mPageNo = 1
                            getTheDataReply(mPageNo)
                        }

                        override fun onLoadMore(refreshLayout: RefreshLayout) {
                            mPageNo++
                            getTheDataReply(mPageNo)
                        }
                    })
                    // On open, the shared reply state is pointed at this row: mReplyId,
                    // refresh_layout, page 1 and a fresh adapter, before the first page is
                    // fetched.
                    replys.setOnClickListener(View.OnClickListener {
                        mReplyId = item.id
                        // The field is set again because binds of other rows may have moved it to
                        // their dialogs since this row was bound.
                        refresh_layout = mView.findViewById(R.id.refresh_layout)
                        mPageNo = 1
                        // A new adapter per click means the dialog starts empty and page 1 is
                        // shown through setList in getTheDataReply.
                        dialogAdapter =
                            object :
                                BaseQuickAdapter<com.talviria.qadx.modelkt.ReplyBean.ListBean, BaseViewHolder>(
                                    R.layout.my_comments_layout2
                                ) {
                                protected override fun convert(
                                    helper: BaseViewHolder,
                                    item: com.talviria.qadx.modelkt.ReplyBean.ListBean
                                ) {
                                    helper.getView<TextView>(R.id.name).text = item.userName
                                    helper.getView<TextView>(R.id.time).text = item.replyTime
                                    helper.getView<TextView>(R.id.content).text = item.content
                                    // As in the outer list, only replies with delFlag get a
                                    // visible delete icon.
                                    if (item.delFlag) {
                                        helper.getView<ImageView>(R.id.cancel_delete).visibility =
                                            View.VISIBLE
                                    } else {
                                        helper.getView<ImageView>(R.id.cancel_delete).visibility =
                                            View.GONE
                                    }
                                    helper.getView<ImageView>(R.id.cancel_delete)
                                        .setOnClickListener(View.OnClickListener {
                                            val dialog_view = layoutInflater.inflate(
                                                R.layout.delete_the_questions,
                                                null
                                            )
                                            val dialogJson =
                                                MyDialog(
                                                    activity,
                                                    0,
                                                    0,
                                                    dialog_view,
                                                    R.style.dialog
                                                )
                                            val determine =
                                                dialog_view.findViewById<TextView>(R.id.determine)
                                            // The shared delete layout is reused, so the confirm
                                            // text is changed here to name the reply.
                                            determine.text = "删除回复"
                                            determine.setOnClickListener(View.OnClickListener {
                                                // The dialog's replies are removed from
                                                // dialogAdapter, which at this point is the adapter
                                                // of the dialog that is open.
                                                getReplyDeleteList(item)
                                                dialogJson.dismiss()
                                            })
                                            dialog_view.findViewById<TextView>(R.id.cancel_delete)
                                                .setOnClickListener(View.OnClickListener {
                                                    dialogJson.dismiss()
                                                })
                                            dialogJson.show()
                                        })
                                }
                            }
                        // The adapter must be attached before getTheDataReply runs, since its
                        // success handler fills dialogAdapter.
                        dialog_recycler.adapter = dialogAdapter
                        getTheDataReply(1)
                        dialog.show()
                    })
                } else {
                    // No button for two or fewer replies; those are expected to be shown in full
                    // by the inline list below.
                    replys.visibility = View.GONE
                }
                // Inline list of the replies that came with the comment, bound again each time the
                // row is bound.
                val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                val mLayoutManager = LinearLayoutManager(activity)
                mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                recyclerView.layoutManager = mLayoutManager
                // toMutableList makes a new list, so removals in this nested adapter change only
                // that copy and leave item.replyList as it was.
                val replyList = item.replyList.toMutableList()
                recyclerView.adapter =
                    object :
                        BaseQuickAdapter<MyCommentsBean.ListBean.Reply, BaseViewHolder>(
                            R.layout.my_comments_layout2,
                            replyList
                        ) {
                        protected override fun convert(
                            helper: BaseViewHolder,
                            item: MyCommentsBean.ListBean.Reply
                        ) {
                            helper.getView<TextView>(R.id.name).text = item.userName
                            helper.getView<TextView>(R.id.time).text = item.replyTime
                            helper.getView<TextView>(R.id.content).text = item.content
                            if (item.delFlag) {
                                helper.getView<ImageView>(R.id.cancel_delete).visibility =
                                    View.VISIBLE
                            } else {
                                helper.getView<ImageView>(R.id.cancel_delete).visibility =
                                    View.GONE
                            }
                            helper.getView<ImageView>(R.id.cancel_delete)
                                .setOnClickListener(View.OnClickListener {
                                    val dialog_view = layoutInflater.inflate(
                                        R.layout.delete_the_questions,
                                        null
                                    )
                                    val dialogJson =
                                        MyDialog(activity, 0, 0, dialog_view, R.style.dialog)
                                    val determine =
                                        dialog_view.findViewById<TextView>(R.id.determine)
                                    determine.text = "删除回复"
                                    determine.setOnClickListener(View.OnClickListener {
                                        // The adapter is taken from the holder so that removal
                                        // after deletion happens in the nested list this reply
                                        // belongs to.
                                        getReplyDelete(item, helper.bindingAdapter as BaseQuickAdapter<MyCommentsBean.ListBean.Reply, BaseViewHolder>)
                                        dialogJson.dismiss()
                                    })
                                    dialog_view.findViewById<TextView>(R.id.cancel_delete)
                                        .setOnClickListener(View.OnClickListener { dialogJson.dismiss() })
                                    dialogJson.show()
                                })
                        }
                    }
            }
        }
        // Shown by the adapter when the list is empty, for example after page 1 comes back with no
        // items.
        val emptyView: View = View.inflate(context, R.layout.empty_layout, null)
        emptyView.visibility = View.VISIBLE
        mAdapter!!.setEmptyView(emptyView)
        binding.recyclerView.adapter = mAdapter
        // First load; later loads come from refresh, load-more, or a successful post.
        getTheData(pageNo)
    }

    /**
     *回复输入
     */
    var mId = -1
    /**
     * Popup content is inflated on first use and then reused, so text and listeners persist
     * between openings.
     */
    private val commentPopupView: View by lazy {
        View.inflate(
            context, R.layout.popup_course_comment, null
        )
    }
    /**
     * Counter view of the popup, shown as typed length over 100.
     */
    private val tvCounter: TextView by lazy {
        commentPopupView.findViewById(R.id.tv_counter)
    }
    /**
     * Submit button; its listener is set when commentPopup is first built.
     */
    private val tvSubmit: TextView by lazy {
        commentPopupView.findViewById(R.id.tv_submit)
    }
 
    /**
     * The watcher is added once, when the field is first read, so the counter tracks every edit
     * after that.
     */
    private val etComment: EditText by lazy {
        commentPopupView.findViewById<EditText>(R.id.et_comment).apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    s?.let {
                        // For example, typing 37 characters shows "37/100".
                        tvCounter.text = "${it.length}/100"
                    }
                }
            })
        }
    }

    /**
     * Full-screen popup whose backdrop dismisses it, while the input bar keeps taps for itself.
     */
    private val commentPopup: PopupWindowCompat by lazy {
        PopupWindowCompat(
            commentPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // Focusable lets the EditText inside the popup receive the soft keyboard.
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            // A tap on the full-screen backdrop hides the keyboard and closes the popup.
            commentPopupView.setOnClickListener {
                KeyboardUtils.hideSoftInput(etComment)
                dismiss()
            }
        }.apply {
            // Empty listeners make these views clickable, so their taps are consumed and do not
            // reach the backdrop listener that dismisses.
            tvCounter.setOnClickListener { }
            commentPopupView.findViewById<View>(R.id.layout_submit).setOnClickListener { }

            // mId of -1 posts a new comment using type as the course id; any other value posts a
            // reply to that comment.
            tvSubmit.setOnClickListener {
                // The posting method is chosen when submit is tapped, so it follows the mode set
                // by the latest initForComment call.
                if (mId == -1) {
                    getCurriculumReview(type, etComment.text.toString())
                } else {
                    //回复评论无type
                    getCurriculumReviewReply(mId, etComment.text.toString())
                }
            }
        }
    }

    /**
     * 评论输入
     */
    @JvmOverloads
    fun initForComment(commentId: Int = -1) {
        // Sets the mode read by submit; the default -1 means a new comment, not a reply.
        mId = commentId
        // Without an attached activity nothing is shown.
        activity?.let { onActivity ->
            commentPopup.showAtLocation(
                onActivity.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0
            )
            // The keyboard request waits 100 ms so the popup window is attached before the
            // EditText asks for input.
            etComment.postDelayed({ InputMethodUtil.showInputMethod(onActivity, etComment) }, 100)
        }
    }

    /**
     * Pull-to-refresh restarts the outer list at page 1, and the result replaces the adapter's
     * data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        getTheData(pageNo)
    }

    /**
     * Load-more advances the page before the request; getTheData steps it back if that request
     * fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNo++
        getTheData(pageNo)
    }

    /**
     *评论列表
     */
    fun getTheData(pageNo: Int) {
        // Builds a JSON body of pageNo and pageSize, adding "id" only for a course list.
        val map: MutableMap<String?, Any?> = HashMap()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        // Type -1 sends no id, since the user's own comments need no course.
        if (type != -1) {
            map["id"] = type
        }
        val jsonStr = Gson().toJson(map)
        val requestBody: RequestBody = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        // For example, type 5 calls getCommentsCourseIdList with id 5, and type -1 calls
        // getComments. If page 3 fails, the field falls back to 2 so the next load-more asks for 3
        // again; a failed page 1 stays at 1.
        addDisposable(
            (if (type != -1) RetrofitService.getNetService()
                .getCommentsCourseIdList(requestBody) else RetrofitService.getNetService()
                .getComments(requestBody)
                     ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CommonResponse<MyCommentsBean> ->
                               binding.refreshLayout.finishRefresh()
                               // Both indicators are stopped whatever the outcome, since either
                               // gesture may have started this load.
                               binding.refreshLayout.finishLoadMore()
                               if (response.statusCode == 200) {
                                   // This reads the parameter, not the field: page 1 replaces the
                                   // list and later pages are appended.
                                   if (pageNo == 1) {
                                       mAdapter?.setList(response.data.list)
                                   } else {
                                       mAdapter?.addData(response.data.list)
                                   }
                               } else {
                                   showBindToast(response.errorInfo)
                               }
                           }) { throwable: Throwable ->
                    if (pageNo > 1) this@MyCommentsFragment.pageNo--
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    Tips.RequestError(activity)
                    throwable.printStackTrace()
                }
        )
    }

    /**
     * Loads one page of replies for mReplyId into dialogAdapter and stops the indicators of the
     * dialog that refresh_layout points to.
     */
    fun getTheDataReply(pageNo: Int) {
        val map: MutableMap<String?, Any?> = HashMap()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        // The comment id comes from the shared field, so the dialog opened last decides whose
        // replies are loaded.
        map["id"] = mReplyId
        val jsonStr = Gson().toJson(map)
        val requestBody: RequestBody = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(
            RetrofitService.getNetService().getCommentsReply(requestBody).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({ response: CommonResponse<ReplyBean> ->
                            refresh_layout.finishRefresh()
                            refresh_layout.finishLoadMore()
                            if (response.statusCode == 200) {
                                // Page 1 replaces the dialog list and later pages are appended, as
                                // in the outer list.
                                if (pageNo == 1) {
                                    dialogAdapter?.setList(response.data.list)
                                } else {
                                    dialogAdapter?.addData(response.data.list)
                                }
                            } else {
                                showBindToast(response.errorInfo)
                            }
                        }) { throwable: Throwable ->
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
                Tips.RequestError(activity)
                throwable.printStackTrace()
            }
        )
    }

    /**
     * 评论删除
     */
    fun getCommentsReplyDelete(item: MyCommentsBean.ListBean) {
        // Deletes a comment by id and, on status 200, removes that item from the outer adapter
        // without reloading.
        val map: MutableMap<String?, Any?> = HashMap()
        map["id"] = item.id
        val jsonStr = Gson().toJson(map)
        val requestBody: RequestBody = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(
            RetrofitService.getNetService().getCommentsReplyDelete(requestBody).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({ response: CommonResponse<ReplyBean> ->
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                            if (response.statusCode == 200) {
                                // Removal uses the item bound to the row, so the list updates at
                                // once with no new page request.
                                mAdapter?.remove(item)
                                showBindToast("成功")
                            } else {
                                showBindToast(response.errorInfo)
                            }
                        }) { throwable: Throwable ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                Tips.RequestError(activity)
                throwable.printStackTrace()
            }
        )
    }

    /**
     * 回复删除
     */
    fun getReplyDelete(item: MyCommentsBean.ListBean.Reply, replyAdapter: BaseQuickAdapter<MyCommentsBean.ListBean.Reply, BaseViewHolder>) {
        // Deletes an inline reply by id and, on success, removes it from the nested adapter passed
        // in by the row.
        val map: MutableMap<String?, Any?> = HashMap()
        map["id"] = item.id
        val jsonStr = Gson().toJson(map)
        val requestBody: RequestBody = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(
            RetrofitService.getNetService().getReplyDelete(requestBody).subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe({ response: CommonResponse<Any?> ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (response.statusCode == 200) {
                        // Only the nested list's copy changes; the parent comment's replyNumber
                        // and reply button are left as they were.
                        replyAdapter.remove(item)
                        showBindToast("成功")
                    } else {
                        showBindToast(response.errorInfo)
                    }
                }) { throwable: Throwable ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                Tips.RequestError(activity)
                throwable.printStackTrace()
            }
        )
    }

    /**
     * 回复删除
     */
    fun getReplyDeleteList(item: com.talviria.qadx.modelkt.ReplyBean.ListBean) {
        // Deletes a reply shown in the dialog through the same endpoint as getReplyDelete, but
        // removes it from dialogAdapter.
        val map: MutableMap<String?, Any?> = HashMap()
        map["id"] = item.id
        val jsonStr = Gson().toJson(map)
        val requestBody: RequestBody = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(
            RetrofitService.getNetService().getReplyDelete(requestBody).subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe({ response: CommonResponse<Any?> ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (response.statusCode == 200) {
                        // dialogAdapter is the adapter of the dialog opened last, so this matches
                        // the open dialog only while no other dialog has been opened.
                        dialogAdapter?.remove(item)
                        showBindToast("成功")
                    } else {
                        showBindToast(response.errorInfo)
                    }
                }) { throwable: Throwable ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                Tips.RequestError(activity)
                throwable.printStackTrace()
            }
        )
    }

    /**
     * 课程评论
     */
    fun getCurriculumReview(courseId: Int, content: String) {
        // Posts a new course comment; on success it clears and closes the popup and reloads the
        // outer list from page 1 to show it.
        val map: MutableMap<String?, Any?> = HashMap()
        map["content"] = content
        map["courseId"] = courseId
        // The same id is sent as the number courseId and as a string snapshotId.
        map["snapshotId"] = courseId.toString()
        // userCourseId is always sent as an empty string.
        map["userCourseId"] = ""
        val jsonStr = Gson().toJson(map)
        val requestBody: RequestBody = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(
            RetrofitService.getNetService().getCurriculumReview(requestBody).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({ response: CommonResponse<Any?> ->
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                            if (response.statusCode == 200) {
                                showBindToast("成功")
                                // Calls SaveIntegralHelper with fixed arguments, and only after
                                // the server confirms the post.
                                SaveIntegralHelper.saveIntegral(16, 2)
                                // The keyboard is hidden before the popup closes, and the text is
                                // cleared so the next opening starts empty.
                                KeyboardUtils.hideSoftInput(etComment)
                                etComment.setText("")
                                commentPopup.dismiss()
                                pageNo = 1
                                // Reloading page 1 brings in the new entry; on failure the popup
                                // stays open with its text.
                                getTheData(pageNo)
                            } else {
                                showBindToast(response.errorInfo)
                            }
                        }) { throwable: Throwable ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                Tips.RequestError(activity)
                throwable.printStackTrace()
            }
        )
    }

    /**
     * 课程回复
     */
    fun getCurriculumReviewReply(courseId: Int, content: String) {
        // Posts a reply to a comment and on success resets the popup and reloads the outer list,
        // as getCurriculumReview does.
        val map: MutableMap<String?, Any?> = HashMap()
        map["content"] = content
        // The parameter named courseId holds the comment id here, taken from mId.
        map["commentId"] = courseId
        val jsonStr = Gson().toJson(map)
        val requestBody: RequestBody = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        addDisposable(
            RetrofitService.getNetService().getCurriculumReviewReply(requestBody).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({ response: CommonResponse<Any?> ->
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                            if (response.statusCode == 200) {
                                showBindToast("成功")
                                SaveIntegralHelper.saveIntegral(16, 2)
                                KeyboardUtils.hideSoftInput(etComment)
                                etComment.setText("")
                                commentPopup.dismiss()
                                pageNo = 1
                                getTheData(pageNo)
                            } else {
                                showBindToast(response.errorInfo)
                            }
                        }) { throwable: Throwable ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                Tips.RequestError(activity)
                throwable.printStackTrace()
            }
        )
    }

    companion object {
        /**
         * Page size sent in every list request, for both the outer list and the reply dialog.
         */
        const val pageSize = 10

        /**
         * Builds the fragment with the "type" argument that initViews reads; pass -1 for the
         * user's own comments or a course id.
         */
        @JvmStatic
        fun newInstance(type: Int): MyCommentsFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = MyCommentsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
