/*
 * Lists the user's choice exams page by page in a pull-to-refresh list and sends each row's
 * buttons to detail, QR-code or statistics screens. A refresh resets mPage to 1 and a load-more
 * raises it, then getChoiceExamList fetches that page. The response either replaces the adapter's
 * data or appends to it, and it moves mPage back when a later page comes back empty or the call
 * fails. ChoiceExamAdapter picks one of three row layouts from each exam's status and tags the
 * buttons with their exam, so one shared mOnClickListener can tell rows apart.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.ChoiceExam;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 我的选拔
 */
public class MyChoiceExamActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Rows requested per page; sent with every list request.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.btn_create_choice_exam) AppCompatButton mBtnCreateChoiceExam;
    @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    /**
     * The 1-based page of the latest request. Only onRefresh, onLoadMore and the response handlers
     * change it, and it never drops below 1.
     */
    private int mPage = 1;
    private ChoiceExamAdapter mExamAdapter;
    /**
     * Every row button shares this listener. The exam comes from the view's tag, which convert
     * sets, and a click on a view with no exam tag does nothing.
     */
    private View.OnClickListener mOnClickListener = v -> {
        ChoiceExam exam = (ChoiceExam)v.getTag();
        switch (v.getId()) {
            case R.id.tv_view_details:{// 查看详情
                if (exam == null) {
                    return;
                }
                ViewExamDetailsActivity.actionStart(getContext(), exam.getExamId());
                break;
            }
            case R.id.tv_qr_code:{// 查看二维码
                if (exam == null) {
                    return;
                }
                ChoiceExamPublishSuccessActivity.actionStart(getContext(),
                        exam.getExamId(), exam.getExamName(), exam.getStartTime(), exam.getEndTime());
                break;
            }
            case R.id.tv_statistics:{// 统计
                if (exam == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), StudyStatisticsActivity.class);
                intent.putExtra("examId", exam.getExamId());
                startActivity(intent);
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // autoRefresh shows the spinner and fires onRefresh, which loads page 1, so the list fills
        // without a pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        mBtnCreateChoiceExam.setEnabled(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // With this off, load-more is not offered while the rows do not fill the screen, so a
        // short first page never asks for page 2.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mExamAdapter = new ChoiceExamAdapter();
        // The view is inflated without a parent and made visible. The adapter shows it only while
        // its data is empty, for example after page 1 returns no exams.
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        mExamAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mExamAdapter);
        final int divider = DisplayUtil.dip2px(16);
        mRecyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        if (parent.getAdapter() == null) {
                            return;
                        }
                        // The first row gets no top offset and every later row gets a 16dp gap
                        // above it. This puts space between rows but not above the list.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, 0, 0, 0);
                        } else {
                            outRect.set(0, divider, 0, 0);
                        }
                    }
                }
        );
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyChoiceExamActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_choice_exam;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.my_choice_exam;
    }

    @OnClick(R.id.btn_create_choice_exam)
    public void onViewClicked() {
        // 创建选拔考试
        CreateChoiceExamActivity.actionStart(getContext());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, and the response handlers lower it again if that
        // page comes back empty or the call fails.
        mPage++;
        getChoiceExamList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1, so the response replaces the list instead of appending to it.
        mPage = 1;
        getChoiceExamList();
    }

    private void getChoiceExamList() {
        // The third argument is the fixed value 1. Results are handled on the main thread because
        // they touch the adapter and the refresh layout.
        addDisposable(RetrofitService.getNetService().getChoiceExamList(mPage, PAGE_SIZE, 1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                response -> {
                    // The spinners are stopped before the status is checked, so they end on every
                    // response, error statuses included. mRefreshLayout is null-checked in case
                    // the bound views have been cleared by then.
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                    if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
                        // The int argument is a delay in milliseconds, so the load-more footer
                        // closes one second later.
                        mRefreshLayout.finishLoadMore(1_000);
                    }
                    if (response.getStatusCode() == 200) {
                        if (mPage == 1) {
                            // Page 1 replaces the whole list, so a pull-to-refresh drops rows
                            // loaded from later pages.
                            mExamAdapter.setList(response.getData().getList());
                        } else {
                            List<ChoiceExam> list = response.getData().getList();
                            if (list != null && list.size() > 0) {
                                mExamAdapter.addData(list);
                            } else {
                                // An empty later page undoes the increment. For example, if page 3
                                // has no rows, mPage goes back to 2 and the next load-more asks
                                // for page 3 again.
                                mPage--;
                            }
                        }
                    } else if (response.getStatusCode() != 203){
                        showBindToast(response.getErrorInfo());
                    }
                },
                throwable -> {
                    // On failure the spinners are stopped and a later page counter steps back, so
                    // the next load-more asks for the same page. The list is left as it was.
                    throwable.printStackTrace();
                    if (mPage > 1) {
                        mPage--;
                    }
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                    if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
                        mRefreshLayout.finishLoadMore(1_000);
                    }
                }
        ));
    }

    /**
     * An inner class rather than a static one, so convert can reach the activity's shared
     * mOnClickListener.
     */
    public class ChoiceExamAdapter extends BaseDelegateMultiAdapter<ChoiceExam, BaseViewHolder> {

        ChoiceExamAdapter() {
            setMultiTypeDelegate(
                    new BaseMultiTypeDelegate<ChoiceExam>() {
                        @Override
                        public int getItemType(@NotNull List<? extends ChoiceExam> data, int index) {
                            ChoiceExam choiceExam = data.get(index);
                            // Status 0 maps to type 0, status 2 or 3 to type 1, and status 4 to
                            // type 2. Any other status, such as 1, falls back to type 0 and gets
                            // the unpublished layout.
                            if (choiceExam.getExamStatus() == 0) {
                                return 0;
                            } else if (choiceExam.getExamStatus() == 2 || choiceExam.getExamStatus() == 3) {
                                return 1;
                            } else if (choiceExam.getExamStatus() == 4) {
                                return 2;
                            }
                            return 0;
                        }
                    }
            );
            getMultiTypeDelegate().addItemType(0, R.layout.item_list_choice_exam_un_publish);
            getMultiTypeDelegate().addItemType(1, R.layout.item_list_choice_exam_going);
            getMultiTypeDelegate().addItemType(2, R.layout.item_list_choice_exam_finished);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, ChoiceExam choiceExam) {
            // These five texts are set for every row type, so all three layouts carry these ids.
            // For example, 20 questions and a total score of 100 show "20题目" and "总分100分".
            holder.setText(R.id.tv_name, choiceExam.getExamName())
                    .setText(R.id.tv_state, choiceExam.getExamStatusName())
                    .setText(R.id.tv_time, choiceExam.getStartTime() + " - " + choiceExam.getEndTime())
                    .setText(R.id.tv_question_count, choiceExam.getQuestionCount() + "题目")
                    .setText(R.id.tv_total_score, "总分" + choiceExam.getTotalScore() + "分");
            // The exam is written into each button's tag on every bind because holders are reused
            // across positions. Without this, a click would act on the exam that holder showed
            // before.
            if (holder.getItemViewType() == 0) {// 未发布的考题
                View.OnClickListener onClickListener = MyChoiceExamActivity.this.mOnClickListener;
                View text = holder.getView(R.id.tv_view_details);
                text.setTag(choiceExam);
                text.setOnClickListener(onClickListener);
                text = holder.getView(R.id.tv_publish);
                text.setTag(choiceExam);
                text.setOnClickListener(onClickListener);
            } else if (holder.getItemViewType() == 1) {// 进行中的考题
                View.OnClickListener onClickListener = MyChoiceExamActivity.this.mOnClickListener;
                View text = holder.getView(R.id.tv_view_details);
                text.setTag(choiceExam);
                text.setOnClickListener(onClickListener);
                text = holder.getView(R.id.tv_qr_code);
                text.setTag(choiceExam);
                text.setOnClickListener(onClickListener);
                text = holder.getView(R.id.tv_statistics);
                text.setTag(choiceExam);
                text.setOnClickListener(onClickListener);
            } else if (holder.getItemViewType() == 2) {// 已结束的考题
                View.OnClickListener onClickListener = MyChoiceExamActivity.this.mOnClickListener;
                View text = holder.getView(R.id.tv_view_details);
                text.setTag(choiceExam);
                text.setOnClickListener(onClickListener);
                text = holder.getView(R.id.tv_statistics);
                text.setTag(choiceExam);
                text.setOnClickListener(onClickListener);
            }
        }
    }
}
