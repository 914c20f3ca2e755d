/*
 * Shows one category's micro-videos as a paged list, loaded ten at a time by a JSON POST, with
 * pull-to-refresh and load-more driving mPage. The first onResume requests page 1 and covers the
 * list with a shimmer skeleton, which getTaskList's callbacks remove once it has been visible for
 * over a second. Page 1 replaces both the adapter data and the cached microVideoBeans response,
 * and later pages append to both, so adapter positions match the cached list. Tapping a row opens
 * FlipVideoActivity with that cached list, the position and the paging state, then reports a play
 * for the tapped item.
 */
package com.talviria.qadx.ui.activity.videopage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.CommonData;
import com.talviria.qadx.model.MicroVideoData;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TitlevideoFragment extends BaseFragmentExt implements OnRefreshLoadMoreListener, OnItemClickListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TaskAdapter mTaskAdapter;
    private RecyclerViewSkeletonScreen mSkeletonScreen;
    /**
     * Time in milliseconds when the skeleton was shown; hideSkeleton measures its minimum display
     * time from this value.
     */
    private long mSkeletonShowTime;

    private int categoryId;

    /**
     * 1-based page number sent as pageNum; onRefresh resets it to 1, onLoadMore increments it, and
     * a failed load beyond page 1 steps it back.
     */
    private int mPage;
    /**
     * Makes only the first onResume start the initial load and show the skeleton.
     */
    private boolean mIsFirstLoad = true;
    private boolean mHasClickToNewPage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments written by newInstance; requireArguments throws if the fragment
        // has no arguments.
        categoryId = requireArguments().getInt("categoryId");
    }


    /**
     * Holds the page-1 response object; later pages append their items into its list so it mirrors
     * the adapter's rows.
     */
    private CommonData<MicroVideoData.MicroVideoBean> microVideoBeans;
    /**
     * Most recently tapped item; updateTheNumberOfPlays reads its id, so onItemClick must set it
     * before that call.
     */
    private MicroVideoData.MicroVideoBean microVideoBean;

    /**
     * Reports a play of microVideoBean to the server; only a non-200 status or a request error
     * gives the user feedback.
     */
    private void updateTheNumberOfPlays() {
        Log.e("isshik",microVideoBean.getId()+"");
        addDisposable(RetrofitService.getNetService()
                .getPlayTheRefresh(microVideoBean.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tasksResponse -> {
                    hideProgressDialog();
                    if (tasksResponse.getStatusCode() != 200) {
                        showBindToast(tasksResponse.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            // onRefresh runs before showSkeleton, but its result is delivered on the main thread,
            // so it cannot arrive until this method returns and the skeleton exists for
            // hideSkeleton to remove.
            onRefresh(refreshLayout);
            showSkeleton();
        }
        if (mHasClickToNewPage) {
            mHasClickToNewPage = false;
            // autoRefresh goes through the refresh listener, which reloads the list from page 1.
            refreshLayout.autoRefresh();
        }
    }


    public static TitlevideoFragment newInstance(int type, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("categoryId", categoryId);
        TitlevideoFragment titleFragment = new TitlevideoFragment();
        titleFragment.setArguments(bundle);
        return titleFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_titlevideo;
    }

    @Override
    protected void initViews(View contentView) {
        mUnbinder = ButterKnife.bind(this, contentView);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off while the rows do not fill the viewport.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskAdapter = new TaskAdapter(R.layout.item_list_video);
        @SuppressLint("InflateParams") View empty = View.inflate(getContext(), R.layout.empty_layout, null);
        empty.setVisibility(View.VISIBLE);
        // The empty view appears only when the adapter holds no items and setUseEmpty is on.
        mTaskAdapter.setEmptyView(empty);
        mTaskAdapter.setUseEmpty(true);
        recyclerView.setAdapter(mTaskAdapter);
        mTaskAdapter.setOnItemClickListener(this);
        // 10 dp converted to pixels once; the decoration adds this gap below every row.
        int space = DisplayUtil.dip2px(10);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getAdapter() == null) {
                    return;
                }
                outRect.set(0, 0, 0, space);
            }
        });
    }

    private void showSkeleton() {
        // Pull-to-refresh is turned off while placeholders cover the list and turned back on in
        // hideSkeleton.
        refreshLayout.setEnableRefresh(false);
        // Binds five placeholder rows from the skeleton layout to the list, animated with a 1000
        // ms shimmer.
        mSkeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mTaskAdapter)
                .shimmer(true)
                .shimmerMode(1)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(5)
                .load(R.layout.item_list_video_skeleton)
                .show();
        mSkeletonShowTime = System.currentTimeMillis();

    }


    /**
     * Keeps the skeleton up for more than 1000 ms. If it was shown 300 ms ago, a timer fires after
     * the remaining 700 ms and calls this method again, which then hides it. Once mSkeletonScreen
     * is null, later calls do nothing.
     */
    private void hideSkeleton() {
        if (mSkeletonScreen != null) {
            long now = System.currentTimeMillis();
            if (now - mSkeletonShowTime > 1000) {
                refreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
            } else {
                addDisposable(Observable.timer((mSkeletonShowTime + 1000) - now, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }


    /**
     * 获得视频列表
     */
    private void getTaskList() {
        // The body is JSON with categoryId, the current mPage as pageNum and a fixed page size of
        // 10.
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        String s = new Gson().toJson(map);
        Log.e("json", s);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), s);
        addDisposable(RetrofitService.getNetService()
                .getStudentsGetAListOfMicroVideos(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both the refresh and load-more indicators are finished whichever one started
                    // the request; load-more finishes after a 1000 ms delay.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(1000);
                    if (response.getStatusCode() == 200) {
                        if (response.getData() != null) {
                            // Page 1 replaces the list; later pages append to both the adapter and
                            // microVideoBeans to keep their positions aligned.
                            if (mPage == 1) {
                                mTaskAdapter.setList(response.getData().getList());
                                microVideoBeans = response.getData();
                            } else {
                                mTaskAdapter.addData(response.getData().getList());
                                microVideoBeans.getList().addAll(response.getData().getList());
                            }
                        } else {
                            // A 200 response without data is treated as the end of the list and
                            // only shows a toast saying the bottom was reached.
                            showBindToast("已经到底了");
                        }
                    } else {
                        showBindToast(response.getErrorInfo());
                        // Rolls the page back so the next load-more asks for the same page: a
                        // failed page 3 leaves mPage at 2, and the next onLoadMore requests 3
                        // again.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                    // Runs after every response, success or not, so the skeleton never stays up
                    // after the first reply.
                    hideSkeleton();
                }, throwable -> {
                    throwable.printStackTrace();
                    // Same rollback for network errors; page 1 is never decremented.
                    if (mPage > 1) {
                        mPage--;
                    }
                    refreshLayout.finishRefresh();
                    Tips.RequestError(getActivity());
                    refreshLayout.finishLoadMore(1000);
                    hideSkeleton();
                }));
    }

    //加载list跳转播放详情
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        microVideoBean = mTaskAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), FlipVideoActivity.class);
        // Extras: the cached list as "bean", the tapped index as "value", the category, the
        // current page, and the tapped item again under "mTaskAdapter".
        intent.putExtra("bean", microVideoBeans);
        intent.putExtra("value", position);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("mPage", mPage);
        intent.putExtra("mTaskAdapter", mTaskAdapter.getItem(position));
        startActivity(intent);
        // Replaces the default activity transition with the system fade animations.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        updateTheNumberOfPlays();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        getTaskList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        getTaskList();
    }

    private static class TaskAdapter extends BaseQuickAdapter<MicroVideoData.MicroVideoBean, BaseViewHolder> {

        TaskAdapter(int layoutRes) {
            super(layoutRes);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(@NonNull BaseViewHolder helper, MicroVideoData.MicroVideoBean item) {
            ImageLoaderKt.loadImageSameCorners((ImageView) helper.getView(R.id.video_chart), item.getCoverImage(), 5);
            helper.setText(R.id.tv_sub_title, item.getName());
            helper.setText(R.id.playVolume, item.getPlayVolume_Str());
            helper.setText(R.id.duration, "视频时长：" + millisecondsToMinuteSecondStr(item.getDuration()));
        }

        /**
         * Treats its argument as a whole number of seconds and formats minutes:seconds with
         * two-digit padding. For example, 125 gives m = 2 and s = 5, so the result is "02:05",
         * while 6000 gives "100:00".
         */
        private static String millisecondsToMinuteSecondStr(int seconds) {
            int m = seconds / 60;
            int s = seconds - 60 * m;
            String s1 = m < 10 ? ("0" + m + ":") : (m + ":");
            return s < 10 ? (s1 + "0" + s) : (s1 + s);
        }
    }

}
