/*
 * Shows a list of media items whose source is picked by the "type" argument: "video" and "audio"
 * each call their own network request. The first onResume starts a refresh and covers the list
 * with a skeleton placeholder. Each response or error ends the refresh and calls hideSkeleton,
 * which keeps the skeleton up for at least one second. Tapping a row opens the details screen with
 * that item and the same type.
 */
package com.talviria.qadx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.model.VideoListBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.activity.VideoDetailsActivity;
import com.talviria.qadx.ui.adapter.VideoListAdapter;
import com.talviria.qadx.ui.view.decoration.MColorDrawable;
import com.talviria.qadx.ui.view.decoration.MDividerItemDecoration;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoListFragment
        extends BaseFragmentExt
        implements OnRefreshLoadMoreListener, OnItemClickListener {

    private RecyclerView mRecyclerView;

    private VideoListAdapter mVideoListAdapter;

    private RecyclerViewSkeletonScreen mSkeletonScreen;

    private SmartRefreshLayout mRefreshLayout;

    private long mSkeletonShowTime;

    /**
     * Makes sure the first load and skeleton happen only once for this fragment instance, not on
     * every return to the foreground.
     */
    private boolean mIsFirstOnResume = true;

    public static VideoListFragment newInstance(int position, String type) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("type", type);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstOnResume) {
            // The response is delivered on the main thread through observeOn, so it is handled
            // only after showSkeleton below has run and set mSkeletonShowTime.
            onRefresh(mRefreshLayout);
            showSkeleton();
            mIsFirstOnResume = false;
        }
    }

    @Override
    protected void initViews(View v) {
        mRefreshLayout = v.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView = v.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        MDividerItemDecoration decoration = new MDividerItemDecoration(getContext());

        // A 1x1 gray drawable gives one-pixel dividers, and setShowLast also draws one below the
        // final row.
        MColorDrawable drawable = new MColorDrawable(CompatHelper.getColor(R.color.gray_999999));
        drawable.setIntrinsicWidth(1).setIntrinsicHeight(1);
        decoration.setDrawable(drawable);
        decoration.setShowLast(true);
        mRecyclerView.addItemDecoration(decoration);

        mVideoListAdapter = new VideoListAdapter(R.layout.item_list_home_news);
        mVideoListAdapter.setOnItemClickListener(this);
        // The adapter shows this view in place of rows whenever its list is empty, for example
        // after a successful response with no items.
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        mVideoListAdapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(mVideoListAdapter);

    }

    private void showSkeleton() {
        // Pull-to-refresh stays off while the placeholder covers the list; hideSkeleton turns it
        // back on.
        mRefreshLayout.setEnableRefresh(false);
        mSkeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mVideoListAdapter)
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

    /**
     * If the skeleton has been visible for one second or less, this schedules itself again for the
     * remaining time. Example: shown at 5000 ms and answered at 5300 ms, the timer waits 1000 +
     * 5000 - 5300 = 700 ms and then checks again. Does nothing once mSkeletonScreen is null.
     */
    private void hideSkeleton() {
        if (mSkeletonScreen != null) {
            long currentTimeMillis = System.currentTimeMillis();

            // keep the skeleton visible for at least one second
            if ((currentTimeMillis - mSkeletonShowTime) > 1000) {
                mRefreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                // Clearing the reference makes any later call, such as from a pull-to-refresh, a
                // no-op.
                mSkeletonScreen = null;
            } else {
                addDisposable(Observable.timer(1000 + mSkeletonShowTime - currentTimeMillis,
                        TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No further page is requested; this only closes the load-more indicator after a 1000 ms
        // delay.
        refreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData(refreshLayout);
    }

    private void refreshData(RefreshLayout r) {
        Observable<CommonResponse<List<VideoListBean>>> observable;

        String type = requireArguments().getString("type");

        if (TextUtils.equals(type, "video")) {
            observable = RetrofitService.getNetService().getGreatVideos();
        } else if (TextUtils.equals(type, "audio")) {
            observable = RetrofitService.getNetService().getGreatAudios();
        } else {
            // Any other or missing type returns here, before any request is made.
            return;
        }

        addDisposable(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    r.finishRefresh();
                    if (response.getStatusCode() == 200) {
                        // Replaces the whole list rather than appending, so each refresh shows
                        // only the latest response.
                        mVideoListAdapter.setList(response.getData());
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                    hideSkeleton();
                }, throwable -> {
                    throwable.printStackTrace();
                    r.finishRefresh();
                    Tips.RequestError(getActivity());
                    hideSkeleton();
                }));

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String type = requireArguments().getString("type");
        // The tapped row's item is taken from the adapter by its position and passed on together
        // with the type argument.
        VideoDetailsActivity.actionStart(getContext(), mVideoListAdapter.getItem(position), type);
    }
}
