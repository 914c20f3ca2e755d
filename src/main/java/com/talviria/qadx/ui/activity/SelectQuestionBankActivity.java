/*
 * Shows a paged list of question banks for the difficulty passed in the launching intent, loaded
 * through pull-to-refresh and load-more. Tapping a row's button fetches that bank's per-type
 * question info and hands it back to the caller as the activity result, then closes the screen.
 * The page counter is shared by both list gestures and the network callbacks: it is set or
 * advanced before each request and stepped back when a later page comes back empty or fails. The
 * adapter remembers the selected bank id and the row showing it, so a new selection redraws only
 * the old and new rows.
 */
package com.talviria.qadx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.QuestionBank;
import com.talviria.qadx.model.QuestionInfo;
import com.talviria.qadx.model.QuestionInfoBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectQuestionBankActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Reused for every list request and cleared first, so no key from an earlier call is sent
     * again.
     */
    private Map<String, Object> params = new HashMap<>();
    private QuestionBankAdapter mBankAdapter;
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page number sent as startPage; refresh resets it to 1 and load-more advances it.
     */
    private int mPage;
    private String mDifficultyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before autoRefresh, because autoRefresh fires onRefresh, whose request sends this
        // value.
        mDifficultyInfo = getIntent().getStringExtra("difficultyInfo");
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Keeps a first page shorter than the screen from at once asking for page 2.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mBankAdapter = new QuestionBankAdapter(R.layout.item_list_question_bank);
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        mBankAdapter.setEmptyView(emptyView);
        // Preselects the bank whose id the caller passed; with the default -1, a row shows as
        // selected only if its bank id is -1.
        mBankAdapter.setId(getIntent().getIntExtra("id", -1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mBankAdapter);
        final int divider = DisplayUtil.dip2px(16);
        // Puts a 16dp gap above every row except the first, so the gaps fall only between rows.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getAdapter() == null) {
                    return;
                }
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, divider, 0, 0);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_question_bank;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.select_question_bank;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; the callback steps it back if the page is empty or the call
        // fails.
        mPage++;
        getExamPaperQuestionLibList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        getExamPaperQuestionLibList();
    }

    /**
     * One callback serves both refresh and load-more, so it closes whichever indicator is running
     * and decides by mPage whether to replace or append.
     */
    private void getExamPaperQuestionLibList() {
        params.clear();
        params.put("difficultyInfo", mDifficultyInfo);
        params.put("questionLibType", 0);
        params.put("startPage", mPage);
        params.put("pageSize", PAGE_SIZE);
        addDisposable(RetrofitService.getNetService().getExamPaperQuestionLibList(JsonUtil.getRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both indicators are checked because this may finish a refresh or a
                    // load-more; finishLoadMore waits 1000 ms before closing.
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                    if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
                        mRefreshLayout.finishLoadMore(1000);
                    }
                    if (response.getStatusCode() == 200) {
                        // Page 1 means a refresh, so the whole list is replaced rather than
                        // appended to.
                        if (mPage == 1) {
                            mBankAdapter.setList(response.getData().getList());
                        } else {
                            List<QuestionBank> list = response.getData().getList();
                            if (list != null && list.size() > 0) {
                                //有下一页数据
                                mBankAdapter.addData(list);
                            } else {
                                // An empty later page undoes the advance, e.g. page 3 empty puts
                                // mPage back to 2, so the next load-more asks for page 3 again.
                                mPage--;
                            }
                        }
                    } else {
                        // Only later pages step back; a failed refresh stays on page 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        // Status 203 fails silently; any other non-200 status shows the server's
                        // error text.
                        if (response.getStatusCode() != 203) {
                            showBindToast(response.getErrorInfo());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Network errors undo the page advance the same way as a non-200 status, but
                    // show no message.
                    if (mPage > 1) {
                        mPage--;
                    }
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                    if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
                        mRefreshLayout.finishLoadMore(1000);
                    }
                }));
    }

    /**
     * mId is the selected bank's id and mSelectPos the adapter position of the row showing it,
     * recorded when that row is bound.
     */
    private class QuestionBankAdapter extends BaseQuickAdapter<QuestionBank, BaseViewHolder> {
        private int mId = -1;
        private int mSelectPos = -1;

        QuestionBankAdapter(int layoutResId) {
            super(layoutResId);
        }

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            mId = id;
        }

        int getSelectPos() {
            return mSelectPos;
        }

        void setSelectPos(int selectPos) {
            mSelectPos = selectPos;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, QuestionBank questionBank) {
            baseViewHolder.setText(R.id.tv_name, questionBank.getName());
            final TextView view = baseViewHolder.getView(R.id.tv_select);
            // Bean and bind-time position ride on the view's tags so one shared listener can serve
            // every row.
            view.setTag(R.id.tag_data, questionBank);
            view.setTag(R.id.tag_pos, baseViewHolder.getAdapterPosition());
            view.setOnClickListener(mOnClickListener);
            // Selected rows get the filled blue style; their position is stored so the next
            // selection knows which row to redraw.
            if (questionBank.getId() == getId()) {
                view.setText("已选");
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setBackgroundResource(R.drawable.shape_blue_corners_18dp);
                setSelectPos(baseViewHolder.getAdapterPosition());
            } else {
                view.setText("选择");
                view.setTextColor(Color.parseColor("#4C87FF"));
                view.setBackgroundResource(R.drawable.shape_border_blue_corners_18dp);
            }
        }
    }

    /**
     * Shared by all rows; it passes along the current selected position, -1 if no selected row has
     * been bound yet.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            QuestionBank questionBank = (QuestionBank) view.getTag(R.id.tag_data);
            int pos = (int) view.getTag(R.id.tag_pos);
            int prePos = mBankAdapter.getSelectPos();
            getQuestionInfoList(questionBank, pos, prePos);
        }
    };

    /**
     * The selection changes only after a 200 response, so a failed request leaves the old row
     * marked.
     */
    private void getQuestionInfoList(QuestionBank questionBank, int selectPos, int preSelectPos) {
        showProgressDialog("请稍等...");
        addDisposable(RetrofitService.getNetService().getQuestionInfoList(questionBank.getId(), mDifficultyInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        mBankAdapter.setId(questionBank.getId());
                        mBankAdapter.setSelectPos(selectPos);
                        // Both rows are redrawn: the new one turns filled and the previous one
                        // back to outlined.
                        mBankAdapter.notifyItemChanged(selectPos);
                        mBankAdapter.notifyItemChanged(preSelectPos);
                        QuestionInfo questionInfo = response.getData();
                        // Builds six beans in fixed order with type codes 1 to 6, so index i holds
                        // type i+1; each of the six getters must return non-null or the setter
                        // call throws.
                        List<QuestionInfoBean> list = new ArrayList<>();
                        QuestionInfoBean bean1 = questionInfo.get单选题();
                        bean1.setTypeName("单选");
                        bean1.setType(1);
                        list.add(bean1);
                        QuestionInfoBean bean2 = questionInfo.get多选题();
                        bean2.setTypeName("多选");
                        bean2.setType(2);
                        list.add(bean2);
                        QuestionInfoBean bean3 = questionInfo.get判断题();
                        bean3.setTypeName("判断");
                        bean3.setType(3);
                        list.add(bean3);
                        QuestionInfoBean bean4 = questionInfo.get填空题();
                        bean4.setTypeName("填空");
                        bean4.setType(4);
                        list.add(bean4);
                        QuestionInfoBean bean5 = questionInfo.get简答题();
                        bean5.setTypeName("简答");
                        bean5.setType(5);
                        list.add(bean5);
                        QuestionInfoBean bean6 = questionInfo.get案例题();
                        bean6.setTypeName("案例");
                        bean6.setType(6);
                        list.add(bean6);
                        // The caller receives the chosen bank under "questionBank" and the six
                        // beans under "questionInfoBeans".
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("questionBank", questionBank);
                        bundle.putParcelableArrayList("questionInfoBeans", new ArrayList<>(list));
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    // Request failures close the progress dialog and show a generic request-error
                    // tip instead of server text.
                    Tips.RequestError(getActivity());
                }));
    }
}
