/*
 * Shows the tasks of one training class, chosen by classid. It reloads on every resume and on
 * pull-to-refresh, with no paging. One request returns the tasks together with the course and exam
 * anti-cheating configs and a face-image flag, and all of them are handed to TrainTaskAdapter. The
 * first resume shows a skeleton, and the item decoration is attached only while it is shown. The
 * empty layout and the list swap visibility according to the adapter's item count.
 */
package com.talviria.qadx.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.TrainAllBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.adapter.TrainTaskAdapter;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 任务列表
 */
public class TrainTaskListFragment extends BaseFragmentExt
        implements OnRefreshListener{
    /**
     * Bound by ButterKnife in initViews, so none of these views exist before it runs.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayoutCompat llEmpty;

    //班级id
    public int classid;
    private RecyclerViewSkeletonScreen mSkeletonScreen;
    private long mSkeletonShowTime;

    /**
     * Handed to TrainTaskAdapter; updateData clears and refills it in place, then notifies the
     * adapter.
     */
    private final List<TrainAllBean.TaskListBean> list = new ArrayList<>();
    private TrainTaskAdapter mTaskAdapter;
    /**
     * Null until a response carries it. A later response without it keeps the earlier value.
     */
    public TrainAllBean.coursePreventCheatingConfigDto mCoursePreventCheatingConfigDto = null;
    public TrainAllBean.examinationPreventCheatingConfigDto mExaminationPreventCheatingConfigDto = null;
    //是否首次加载
    private boolean mFirstLoad = true;

    /**
     * 16 dp in pixels, used as the top offset of each item.
     */
    private final int topMargin = DisplayUtil.dip2px(16f);
    /**
     * Attached in showSkeleton and removed in hideSkeleton, so it spaces only the skeleton rows.
     */
    private final RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getAdapter() == null) return;
            // Cleared first so only the top offset remains.
            outRect.setEmpty();
            outRect.top = topMargin;
        }
    };

    @Override
    protected void initViews(View rootView) {
        mUnbinder = ButterKnife.bind(this, rootView);
        mRefreshLayout.setEnableRefresh(true);
        // One request returns every task, so there is nothing more to load.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskAdapter=new TrainTaskAdapter(getActivity(),list);
        mRecyclerView.setAdapter(mTaskAdapter);
        mTaskAdapter.setClassid(classid);
    }

    /**
     * Unlike the paged list, this reloads on every resume; only the first resume shows the
     * skeleton.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFirstLoad) {
            mFirstLoad = false;
            showSkeleton();
        }
        onRefresh(mRefreshLayout);
    }

    @Override
    protected int getLayout() { return R.layout.fragment_train_task_list; }

    private void updateData(List<TrainAllBean.TaskListBean> list){
        this.list.clear();
        this.list.addAll(list);
        mTaskAdapter.notifyDataSetChanged();
        isVisible(mTaskAdapter.getItemCount() > 0);
    }

    /**
     * Changes visibility only while the RecyclerView's adapter is a TrainTaskAdapter; otherwise it
     * leaves both views as they are.
     */
    private void isVisible(boolean kg){
        if(mRecyclerView.getAdapter() instanceof TrainTaskAdapter){
            if(kg){
                mRecyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }else{
                llEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void showSkeleton() {
        mRefreshLayout.setEnableRefresh(false);

        mSkeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mTaskAdapter)
                .shimmer(true)
                .shimmerMode(0)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(10)
                .load(R.layout.item_list_task_skeleton)
                .show();
        mRecyclerView.addItemDecoration(mItemDecoration);
        mSkeletonShowTime = System.currentTimeMillis();
    }

    /**
     * 隐藏骨架
     */
    private void hideSkeleton() {
        // Same one-second minimum as the paged list: a call made earlier schedules another call
        // for the remaining time.
        if (mSkeletonScreen != null) {
            long time = System.currentTimeMillis();
            long timeSpan = time - mSkeletonShowTime;
            if (timeSpan > 1000) {
                mRefreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
                mRecyclerView.removeItemDecoration(mItemDecoration);
                // Runs again after hiding, because updateData may have run while the skeleton was
                // showing.
                isVisible(mTaskAdapter.getItemCount() > 0);
            } else {
                long endDelayedTime = mSkeletonShowTime + 1000;
                addDisposable(Observable
                        .timer(endDelayedTime - time, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }

    /**
     * 获取培训班详情
     */
    private void getTrainDetailsList() {
        // On status 200, tasks are replaced only when the list is non-empty, so an empty result
        // keeps the previous rows. Each config is replaced only when present. The face-image flag
        // is always passed to the adapter.
        addDisposable(RetrofitService.getNetService()
                .getTrainDetailsList(classid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (response.getStatusCode() == 200) {
                        if(response.getData().getTaskList()!=null&&response.getData().getTaskList().size()>0){
                            updateData(response.getData().getTaskList());
                        }
                        if(response.getData().getCoursePreventCheatingConfigDto()!=null){
                            mCoursePreventCheatingConfigDto=response.getData().getCoursePreventCheatingConfigDto();
                            mTaskAdapter.setCoursePreventCheatingConfigDto(mCoursePreventCheatingConfigDto);
                        }
                        if(response.getData().getExaminationPreventCheatingConfigDto()!=null){
                            mExaminationPreventCheatingConfigDto=response.getData().getExaminationPreventCheatingConfigDto();
                            mTaskAdapter.setExaminationPreventCheatingConfigDto(mExaminationPreventCheatingConfigDto);
                        }
                        mTaskAdapter.setHasFaceImg(response.getData().isHasFaceImg());
                    } else if(response.getStatusCode() != 203){
                        showBindToast(response.getErrorInfo());
                    }
                    hideSkeleton();
                }, throwable -> {
                    throwable.printStackTrace();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    Tips.RequestError(getActivity());
                    hideSkeleton();
                }));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getTrainDetailsList();
    }
}
