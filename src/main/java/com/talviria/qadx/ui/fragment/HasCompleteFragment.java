/*
 * Shows the user's course list with pull-to-refresh; it loads only on the first resume, behind a
 * skeleton placeholder. onRefresh asks for one fixed page (size 10, page 1) and only when the
 * application holds a non-empty token; otherwise it just ends the refresh and hides the skeleton.
 * Load-more never sends a request. hideSkeleton keeps the skeleton up for at least a second before
 * showing either the list or the empty layout.
 */
package com.talviria.qadx.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentV2;
import com.talviria.qadx.databinding.FragmentHasCompleteBinding;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.adapter.CourseTaskAdapter;
import com.talviria.qadx.ui.view.decoration.MColorDrawable;
import com.talviria.qadx.ui.view.decoration.MDividerItemDecoration;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class HasCompleteFragment extends BaseFragmentV2 implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CourseTaskAdapter courseTaskAdapter;
    private LinearLayoutCompat llEmpty;

    @Override
    public ViewBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The view fields are filled from this binding and used by every other method in the
        // class.
        FragmentHasCompleteBinding binding = FragmentHasCompleteBinding.inflate(inflater, container, false);
        refreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerView;
        llEmpty = binding.emptyLayout.llEmpty;
        return binding;
    }

    /**
     * Only the first resume loads data; after that, updates come from pull-to-refresh.
     */
    private boolean mIsFirstOnResume = true;
    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstOnResume) {
            // showSkeleton runs first, so mSkeletonScreen and the start time are already set
            // when hideSkeleton runs.
            showSkeleton();
            onRefresh(refreshLayout);
            mIsFirstOnResume = false;
        }
    }

    @Override
    protected void initViews(View rootView) {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MDividerItemDecoration decoration = new MDividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        // The dividers are drawn as a 1-pixel gray line.
        decoration.setDrawable(new MColorDrawable(CompatHelper.getColor(R.color.gray_999999)).setIntrinsicWidth(1).setIntrinsicHeight(1));
        decoration.setShowLast(false);
        recyclerView.addItemDecoration(decoration);
        // Starts with an empty list; onRefresh fills it through setList.
        courseTaskAdapter = new CourseTaskAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(courseTaskAdapter);
    }

    private RecyclerViewSkeletonScreen mSkeletonScreen;
    private long mSkeletonShowTime;

    private void showSkeleton() {
        // Blocks pull-to-refresh while the skeleton is up; hideSkeleton turns it back on.
        refreshLayout.setEnableRefresh(false);
        mSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(courseTaskAdapter)
                .shimmer(true)
                .shimmerMode(0)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(10)
                .load(R.layout.item_list_curriculum_skeleton)
                .show();
        mSkeletonShowTime = System.currentTimeMillis();
    }

    private void hideSkeleton() {
        if (mSkeletonScreen != null) {
            long curTime = System.currentTimeMillis();
            // Keep the skeleton visible for at least one second
            if (curTime - mSkeletonShowTime > 1000) {
                refreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
                // After the skeleton goes away, the list shows only if the adapter holds items,
                // and the empty layout shows otherwise.
                isVisible(courseTaskAdapter.getItemCount() > 0);
            } else {
                // Waits out the rest of the second and then retries. A reply 300 ms after showing
                // schedules a 700 ms wait, after which the hide branch runs.
                addDisposable(Observable.timer(mSkeletonShowTime + 1000 - curTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Sends no request; it only ends the load-more indicator after a 1000 ms delay, so the
        // list never goes past the first page.
        refreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a token no request is sent; the else branch still ends the refresh and hides the
        // skeleton so the loading UI does not stay up.
        if(!TextUtils.isEmpty(BaseApplication.getContext().getToken()))
        addDisposable(RetrofitService.getNetService().getUserCourse(10,1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    refreshLayout.finishRefresh();
                    if (o.getStatusCode() == 200) {
                        // An empty result shows the empty layout without changing the items
                        // already in the adapter.
                        if(o.getData().getList().size()>0){
                            isVisible(true);
                            courseTaskAdapter.setList(o.getData().getList());
                        }else {
                            isVisible(false);
                        }
                    } else {
                        // Every status other than 200, including 203, shows the server's error
                        // text.
                        showBindToast(o.getErrorInfo());
                    }
                    // Runs on both the success and error paths; if a skeleton is still showing,
                    // this sets visibility again from the item count.
                    hideSkeleton();
                }, throwable -> {
                    throwable.printStackTrace();
                    refreshLayout.finishRefresh();
                    Tips.RequestError(getActivity());
                    hideSkeleton();
                }));
        else {
            refreshLayout.finishRefresh();
            hideSkeleton();
        }
    }

    /**
     * Does nothing unless the current adapter is a CourseTaskAdapter; otherwise shows exactly one
     * of the list and the empty layout.
     */
    private void isVisible(boolean flag) {
        if (this.recyclerView.getAdapter() instanceof CourseTaskAdapter) {
            if (flag){
                this.recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }else {
                llEmpty.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
