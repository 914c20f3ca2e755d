/*
 * Shows a list of comments, each row carrying its own nested list of follow-up comments, plus a
 * full follow-up panel and a bottom popup for writing a comment. `initViews` sets up both refresh
 * layouts and the main list, and the first `onResume` starts the main list's auto refresh. Tapping
 * "see all" in a row, or tapping any follow-up item, hides the main list and refreshes the
 * follow-up panel; the close icon brings the main list back. The popup, its views and the adapters
 * are created lazily on first access, so they need the fragment attached to a context by then.
 */
package com.talviria.qadx.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseFragmentV3
import com.talviria.qadx.databinding.FragmentCommentBinding
import com.talviria.qadx.databinding.ItemListCourseCommentBinding
import com.talviria.qadx.databinding.ItemListCourseFollowCommentBinding
import com.talviria.qadx.ui.view.PopupWindowCompat
import com.talviria.qadx.ui.view.adapter.BaseViewBindingHolder
import com.talviria.qadx.util.InputMethodUtil
import com.talviria.qadx.util.SimpleTextWatcher

class CommentFragment : BaseFragmentV3<FragmentCommentBinding>() {

    companion object {
        /**
         * The flag travels in the arguments bundle under "canComment", so it survives fragment
         * recreation.
         */
        @JvmStatic
        fun newInstance(canComment: Boolean): CommentFragment {
            val bundle = Bundle()
            bundle.putBoolean("canComment", canComment)
            val commentFragment = CommentFragment()
            commentFragment.arguments = bundle
            return commentFragment
        }

        private const val TAG = "CommentFragment"
    }

    /**
     * Makes sure the automatic refresh fires only on the first resume, not each time the fragment
     * returns to the foreground.
     */
    private var isFirst = true
    /**
     * Inflated with no parent; `commentPopup` gives it a full-screen size.
     */
    private val commentPopupView by lazy {
        View.inflate(
            context,
            R.layout.popup_course_comment,
            null
        )
    }

    private val tvCounter by lazy { commentPopupView.findViewById<TextView>(R.id.tv_counter) }

    /**
     * The watcher is added once, when this property is first read, and updates the counter; for
     * example, 37 characters show "37/100".
     */
    private val etComment by lazy {
        commentPopupView.findViewById<EditText>(R.id.et_comment).apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    if (s != null) {
                        tvCounter.text = "${s.length}/100"
                    }
                }
            })
        }
    }

    /**
     * The popup is focusable so the `EditText` can receive the keyboard. A tap that lands on the
     * root view, rather than on a child that handles its own clicks, dismisses it.
     */
    private val commentPopup by lazy {
        PopupWindowCompat(
            commentPopupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true

            commentPopupView.setOnClickListener { dismiss() }
            tvCounter.setOnClickListener {}
            commentPopupView.findViewById<View>(R.id.layout_submit)
                .setOnClickListener {

                }
        }
    }

    /**
     * Only the view ids registered through `addChildClickViewIds` reach this listener, and
     * `position` indexes the adapter's data.
     */
    private val commentAdapter by lazy {
        CommentAdapter(R.layout.item_list_course_comment).apply {
            setOnItemChildClickListener { _, view, position ->
                val item = data[position]
                when {
                    view.id == R.id.tv_to_comment -> {
                        Log.e(TAG, ": $item")
                    }
                    view.id == R.id.tv_see_all_comment -> showFollowComment()
                }
            }
            addChildClickViewIds(R.id.tv_to_comment, R.id.tv_see_all_comment)
        }
    }

    /**
     * One listener is shared by every nested follow-up adapter. The cast holds because this
     * listener is set only on `FollowCommentAdapter` instances.
     */
    private val followOnItemClickListener = OnItemClickListener { adapter, _, position ->
        Log.e(TAG, ": ${(adapter as FollowCommentAdapter).data[position]}")
        showFollowComment()
    }

    /**
     * 显示主评论
     */
    private fun showMainComment() {
        binding.refreshComment.visibility = View.VISIBLE
        binding.layoutFollowComment.visibility = View.GONE
    }

    /**
     * 显示追评
     */
    private fun showFollowComment() {
        binding.refreshComment.visibility = View.GONE
        binding.layoutFollowComment.visibility = View.VISIBLE
        // Each call starts the refresh animation and fires the follow-up panel's `onRefresh`.
        binding.refreshFollowComment.autoRefresh()
    }

    override fun initViews(rootView: View) {
        binding.refreshComment.let {
            // Load-more stays off while the rows don't fill the screen.
            it.setEnableLoadMoreWhenContentNotFull(false)
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Ends the refresh after a 1000 ms delay without changing the list.
                    refreshLayout.finishRefresh(1000)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refreshLayout.finishLoadMore(1000)
                }
            })
        }
        binding.rvComment.layoutManager = LinearLayoutManager(context)
        binding.rvComment.adapter = commentAdapter

        // The range 0..10 is inclusive, so this adds eleven rows.
        for (i in 0..10) {
            commentAdapter.addData(Any())
        }

        binding.ivCloseFollowComment.setOnClickListener { showMainComment() }

        binding.refreshFollowComment.let {
            it.setEnableLoadMoreWhenContentNotFull(false)
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshLayout.finishRefresh(1000)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refreshLayout.finishLoadMore(1000)
                }
            })
        }
        // The follow-up panel gets a layout manager here but no adapter.
        binding.rvFollowComment.layoutManager = LinearLayoutManager(context)

    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            // Starting the refresh from here rather than from `initViews` means it runs once the
            // view is on screen.
            binding.refreshComment.autoRefresh()
        }
    }

    /**
     * Does nothing if the fragment has no activity. The popup is anchored at the bottom of the
     * activity's content root, and the keyboard request is posted 100 ms later so the popup window
     * is attached and `etComment` can take focus. This is also the first read of `etComment`,
     * which installs the counter watcher.
     */
    fun initForComment() {
        activity?.let {
            val parent = it.findViewById<View>(android.R.id.content)
            commentPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
            etComment.postDelayed({
                InputMethodUtil.showInputMethod(it, etComment)
            }, 100)
        }
    }

    /**
     * Inner so it can reach `layoutInflater`, `context` and `followOnItemClickListener`. View
     * holders are built from `ItemListCourseCommentBinding` rather than from the layout id passed
     * to the base class.
     */
    private inner class CommentAdapter(
        @LayoutRes layoutResId: Int
    ) : BaseQuickAdapter<Any, BaseViewBindingHolder<ItemListCourseCommentBinding>>(
        layoutResId
    ) {

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingHolder<ItemListCourseCommentBinding> {
            val viewBinding = ItemListCourseCommentBinding
                .inflate(layoutInflater, parent, false)
            return BaseViewBindingHolder(viewBinding)
        }

        override fun convert(
            holder: BaseViewBindingHolder<ItemListCourseCommentBinding>,
            item: Any
        ) {
            val viewBinding = holder.viewBinding

            viewBinding.ivPortrait.setImageResource(R.drawable.ic_default_portrait)
            viewBinding.tvNickname.text = "李明"
            viewBinding.tvTime.text = "5小时前"
            viewBinding.tvComment.setText(
                "评论内容评论内容评论内容评论内容" +
                    "评论内容评论内容评论内容评论内容" +
                    "评论内容评论内容评论内容"
            )
            // Holders are recycled, so the nested adapter and its non-scrolling layout manager are
            // created only the first time a holder is bound. Refusing vertical scrolling lets the
            // inner list lay out at full height inside the outer list.
            if (viewBinding.rvFollowComment.adapter == null) {
                viewBinding.rvFollowComment.layoutManager =
                    object : LinearLayoutManager(context) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                FollowCommentAdapter(R.layout.item_list_course_follow_comment).apply {
                    viewBinding.rvFollowComment.adapter = this
                    setList(listOf(Any(), Any()))
                    setOnItemClickListener(followOnItemClickListener)
                }
            }
            // Recomputed on every bind because a reused holder may hold a different count. With
            // the two items set above, the divider, the nested list and "see all" are all visible;
            // with zero items, all three are hidden.
            viewBinding.rvFollowComment.adapter?.let {
                if ((it as FollowCommentAdapter).data.size > 0) {
                    viewBinding.dividerFollowComment.visibility = View.VISIBLE
                    viewBinding.rvFollowComment.visibility = View.VISIBLE
                    viewBinding.tvSeeAllComment.visibility = View.VISIBLE
                } else {
                    viewBinding.dividerFollowComment.visibility = View.GONE
                    viewBinding.rvFollowComment.visibility = View.GONE
                    viewBinding.tvSeeAllComment.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds follow-up rows the same way as `CommentAdapter`, using
     * `ItemListCourseFollowCommentBinding`. These rows have no child click ids, so taps arrive
     * only through the shared item click listener.
     */
    private inner class FollowCommentAdapter(
        @LayoutRes layoutResId: Int
    ) : BaseQuickAdapter<Any, BaseViewBindingHolder<ItemListCourseFollowCommentBinding>>(
        layoutResId
    ) {

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingHolder<ItemListCourseFollowCommentBinding> {
            val viewBinding = ItemListCourseFollowCommentBinding
                .inflate(layoutInflater, parent, false)
            return BaseViewBindingHolder(viewBinding)
        }

        override fun convert(
            holder: BaseViewBindingHolder<ItemListCourseFollowCommentBinding>,
            item: Any
        ) {
            val viewBinding = holder.viewBinding

            viewBinding.ivPortrait.setImageResource(R.drawable.ic_default_portrait)
            viewBinding.tvNickname.text = "李明"
            viewBinding.tvTime.text = "5小时前"
            viewBinding.tvComment.setText(
                "评论内容评论内容评论内容评论内容" +
                    "评论内容评论内容评论内容评论内容"
            )
        }
    }
}
