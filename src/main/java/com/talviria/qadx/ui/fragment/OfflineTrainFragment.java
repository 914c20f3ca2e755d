/*
 * Shows paged offline training plans for the class id passed in the arguments, with an empty-state
 * layout when there are none. Every onResume resets to page 1 and fetches again. The first resume
 * also shows a skeleton with extra padding and a top-spacing decoration. getData requests the
 * current pagenum; refresh and load-more set pagenum first, and the handlers roll it back on
 * failure. totalPage from the last response limits load-more. Tapping an item opens
 * OfflineTrainDetailActivity with the item as the "data" extra.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.TrainDetailsBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.activity.OfflineTrainDetailActivity;
import com.talviria.qadx.ui.adapter.OfflineTrainAdapter;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class OfflineTrainFragment extends BaseFragmentExt implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyc;
    private LinearLayoutCompat llEmpty;
    /**
     * Created with the fragment, so the loaded records survive view recreation.
     */
    private final OfflineTrainAdapter offlineTrainAdapter = new OfflineTrainAdapter(R.layout.item_offline_train);
    private int classid = 0;
    private int pagenum = 1;
    /**
     * Starting at 1 means load-more does nothing until a response reports more pages.
     */
    private int totalPage = 1;
    private static final int pagesize = 10;
    public TrainDetailsBean trainDetailsBean;
    private boolean mFirstLoad = true;
    private RecyclerViewSkeletonScreen mSkeletonScreen;
    private long mSkeletonShowTime;
    /**
     * 16dp converted to pixels; used for both the skeleton padding and the per-item top offset.
     */
    private final int topMargin = DisplayUtil.dip2px(16);
    /**
     * While the skeleton shows, each item gets a top offset of topMargin and no other offset.
     */
    private final RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getAdapter() == null)
                return;
            outRect.setEmpty();
            outRect.top = topMargin;
        }
    };

    @Override
    protected void initViews(View view) {
        // "id" falls back to 0 when the argument is missing.
        classid = getArguments().getInt("id", 0);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyc = view.findViewById(R.id.recyc);
        llEmpty = view.findViewById(R.id.ll_empty);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyc.setAdapter(offlineTrainAdapter);
        recyc.setLayoutManager(new LinearLayoutManager(getActivity()));
        offlineTrainAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(getActivity(), OfflineTrainDetailActivity.class);
            // putExtra with an object needs it to be Serializable or Parcelable, so the item type
            // must be one of these.
            intent.putExtra("data", offlineTrainAdapter.getItem(position));
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume shows the skeleton, but every resume refreshes, so returning from
        // the detail screen reloads page 1.
        if (mFirstLoad) {
            mFirstLoad = false;
            showSkeleton();
        }
        onRefresh(refreshLayout);
    }

    public void getData() {
        addDisposable(RetrofitService.getNetService().stuOfflineClassPlanPage(classid, pagenum, pagesize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both states are ended on every response, whichever one started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (response.getStatusCode() == 200) {
                        totalPage = response.getData().getPages();
                        if (pagenum == 1)
                            offlineTrainAdapter.setList(response.getData().getRecords());
                        else offlineTrainAdapter.addData(response.getData().getRecords());
                        isVisible(offlineTrainAdapter.getItemCount() > 0);
                    } else if (response.getStatusCode() != 203) {
                        showBindToast(response.getErrorInfo());
                    }
                    // Example: load-more moves pagenum from 1 to 2, page 2 returns non-200, and
                    // pagenum goes back to 1.
                    if (response.getStatusCode() != 200 && pagenum > 1)
                        pagenum -= 1;
                    hideSkeleton();
                }, throwable -> {
                    throwable.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A failed refresh keeps pagenum at 1 and a failed later page steps it back by
                    // one.
                    if (pagenum > 1)
                        pagenum -= 1;
                    Tips.RequestError(getActivity());
                    hideSkeleton();
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_offline_train;
    }

    private void isVisible(boolean isVisible) {
        // Visibility changes only while recyc's adapter is an OfflineTrainAdapter; hideSkeleton
        // calls this again once the skeleton is gone.
        if (recyc.getAdapter() instanceof OfflineTrainAdapter) {
            if (isVisible) {
                recyc.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                recyc.setVisibility(View.GONE);
            }
        }
    }

    private void showSkeleton() {
        refreshLayout.setEnableRefresh(false);
        mSkeletonScreen = Skeleton.bind(recyc)
                .adapter(offlineTrainAdapter)
                .shimmer(true)
                .shimmerMode(0)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(10)
                .load(R.layout.item_list_task_skeleton)
                .show();
        // setPaddingRelative takes start, top, end, bottom, so only the sides get 16dp; the
        // decoration supplies the top spacing.
        ViewCompat.setPaddingRelative(recyc, topMargin, 0, topMargin, 0);
        recyc.addItemDecoration(mItemDecoration);
        mSkeletonShowTime = System.currentTimeMillis();
    }

    // 骨架屏至少显示1秒，不足时延时隐藏
    private void hideSkeleton() {
        if (mSkeletonScreen != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Same one-second minimum as in the other lists, with the remaining time waited out by
            // a timer.
            if (currentTimeMillis - mSkeletonShowTime > 1000) {
                refreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
                // The skeleton's padding and decoration are removed so the real items keep their
                // own spacing.
                ViewCompat.setPaddingRelative(recyc, 0, 0, 0, 0);
                recyc.removeItemDecoration(mItemDecoration);
                // Applies the empty state now that the real list is back in place.
                isVisible(offlineTrainAdapter.getItemCount() > 0);
            } else
                addDisposable(Observable.timer(mSkeletonShowTime + 1000 - currentTimeMillis, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPage 3 and pagenum 3, 4 > 3, so load-more just ends and no request is
        // made.
        if (pagenum + 1 > totalPage) {
            refreshLayout.finishLoadMore();
        } else {
            pagenum += 1;
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagenum = 1;
        getData();
    }
}
