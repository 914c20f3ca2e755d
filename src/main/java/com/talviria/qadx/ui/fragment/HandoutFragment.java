/*
 * Shows a list of handout documents in a pull-to-refresh RecyclerView and opens a tapped item's
 * URL in PdfActivity. The arguments pick one of two sources. With type 0, the notes endpoint is
 * paged by pagenum and pagesize, and load-more appends pages up to totalPage. With any other type,
 * one related-notes list for classid and planId replaces the list and load-more is switched off.
 * Every resume calls onRefresh, the first resume also shows a skeleton placeholder, and each
 * response path ends in hideSkeleton, which then toggles between the list and the empty layout.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.activity.PdfActivity;
import com.talviria.qadx.ui.adapter.HandoutAdapter;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class HandoutFragment extends BaseFragmentExt implements OnRefreshLoadMoreListener {

    RecyclerView recyc;
    SmartRefreshLayout refreshLayout;
    LinearLayoutCompat linearLayoutCompat;
    /**
     * Created when the field is initialised, so it already exists when initViews attaches it and
     * when showSkeleton wraps it.
     */
    private HandoutAdapter offlineTrainAdapter = new HandoutAdapter(R.layout.item_handout);
    private int classid = 0;
    private int pagesize = 10;
    /**
     * Page numbers start at 1, and onRefresh resets to 1; the type 0 success branch replaces the
     * list only when this is 1 and appends otherwise.
     */
    private int pagenum = 1;
    /**
     * Set from the page count of each successful type 0 response; starting at 1 makes a load-more
     * before any reply end without a request.
     */
    private int totalPage = 1;
    int type = 0;
    /**
     * Read from the arguments only when type is 1, but getData sends it for every non-zero type,
     * where it otherwise stays 0.
     */
    int planId;
    /**
     * Lets the skeleton show only on the first resume, while the data still reloads on every
     * resume.
     */
    private boolean mFirstLoad = true;

    @Override
    protected void initViews(View rootView) {
        if (getArguments() != null) {
            type = getArguments().getInt("data", 0);
            classid = getArguments().getInt("id", 0);
            if (type == 1)
                planId = getArguments().getInt("planId", 0);
        }
        recyc = rootView.findViewById(R.id.recyc);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        linearLayoutCompat = rootView.findViewById(R.id.ll_empty_s);
        recyc.setAdapter(offlineTrainAdapter);
        recyc.setLayoutManager(new LinearLayoutManager(getActivity()));
        offlineTrainAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), PdfActivity.class);
            // The item URL goes through transformPath before it is passed under the "data" key.
            intent.putExtra("data", ImageLoaderKt.transformPath(offlineTrainAdapter.getItem(position).getUrl()));
            startActivity(intent);
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstLoad) {
            mFirstLoad = false;
            showSkeleton();
        }
        // Runs on every resume, so coming back to the screen reloads from page 1.
        onRefresh(refreshLayout);
    }

    /**
     * Does nothing unless recyc's current adapter is a HandoutAdapter; otherwise shows exactly one
     * of the list and the empty layout.
     */
    private void isVisible(boolean flag) {
        if (this.recyc.getAdapter() instanceof HandoutAdapter) {
            if (flag){
                this.recyc.setVisibility(View.VISIBLE);
                linearLayoutCompat.setVisibility(View.GONE);
            }else {
                linearLayoutCompat.setVisibility(View.VISIBLE);
                this.recyc.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_offline_handout;
    }

    private RecyclerViewSkeletonScreen mSkeletonScreen;
    private long mSkeletonShowTime;
    /**
     * 16dp converted to pixels, used both as horizontal padding and as each row's top offset while
     * the skeleton shows.
     */
    private final int topMargin = DisplayUtil.dip2px(16);

    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getAdapter() == null) {
                return;
            }
            // Clears any earlier offsets so that each skeleton row gets only the top gap.
            outRect.setEmpty();
            outRect.top = topMargin;
        }
    };

    private void showSkeleton() {
        // Blocks pull-to-refresh while the skeleton is up, so no second load starts; hideSkeleton
        // turns it back on.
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
        // This padding and the decoration below are both undone in hideSkeleton once the skeleton
        // goes away.
        ViewCompat.setPaddingRelative(recyc, topMargin, 0, topMargin, 0);
        recyc.addItemDecoration(mItemDecoration);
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
                ViewCompat.setPaddingRelative(recyc, 0, 0, 0, 0);
                recyc.removeItemDecoration(mItemDecoration);
                isVisible(offlineTrainAdapter.getItemCount() > 0);
            } else {
                // Waits out the rest of the second and then retries. For example, if it was shown
                // at 5000 ms and the reply comes at 5400 ms, it waits 600 ms and calls itself
                // again.
                addDisposable(Observable.timer(mSkeletonShowTime + 1000 - curTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        } else {
            // With no skeleton, as on later resumes, it only toggles between the list and the
            // empty layout.
            isVisible(offlineTrainAdapter.getItemCount() > 0);
        }
    }

    public void getData() {
        if (type == 0) {
            addDisposable(RetrofitService.getNetService().notes(classid, pagenum, pagesize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        // The same callback serves both refresh and load-more, so it stops both
                        // indicators.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (o.getStatusCode() == 200) {
                            totalPage = o.getData().getPages();
                            if (pagenum == 1) {
                                offlineTrainAdapter.setList(o.getData().getRecords());
                            } else {
                                offlineTrainAdapter.addData(o.getData().getRecords());
                            }
                        } else if (o.getStatusCode() != 203) {
                            showBindToast(o.getErrorInfo());
                        }
                        // Rolls the page back so the next load-more asks for the same page again;
                        // a failed page 3 returns pagenum to 2.
                        if (o.getStatusCode() != 200 && pagenum > 1) pagenum--;
                        hideSkeleton();
                    }, throwable -> {
                        throwable.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (pagenum > 1) pagenum--;
                        Tips.RequestError(getActivity());
                        hideSkeleton();
                    }));
        } else {
            // The non-zero type loads one unpaged list, so pagenum and totalPage play no part
            // here.
            addDisposable(RetrofitService.getNetService().stuRelatedNoteList(classid, planId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (o.getStatusCode() == 200) {
                            offlineTrainAdapter.setList(o.getData());
                            // Load-more stays off after the first success because one response
                            // holds the whole list.
                            refreshLayout.setEnableLoadMore(false);
                        } else if (o.getStatusCode() != 203) {
                            showBindToast(o.getErrorInfo());
                        }
                        hideSkeleton();
                    }, throwable -> {
                        throwable.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Tips.RequestError(getActivity());
                        hideSkeleton();
                    }));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, with pagenum 3 and totalPage 3, it only stops the indicator and sends no
        // request.
        if (pagenum + 1 > totalPage) {
            refreshLayout.finishLoadMore();
        } else {
            pagenum++;
            getData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes a successful reply replace the list instead of appending to it.
        pagenum = 1;
        getData();
    }
}
