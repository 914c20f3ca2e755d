/*
 * Shows the user's trainings as a paged list with pull-to-refresh and load-more, and a skeleton
 * placeholder on first display. The first onResume calls onRefresh, which resets to page 1, clears
 * the list and requests data, and then shows the skeleton. getMyTrainList posts a JSON body with
 * the org, user and page. Its callback appends to dataBeanList, which MyTrainAdapter shares,
 * stores totalPage, toggles the empty view and finishes the matching refresh indicator. onLoadMore
 * moves pagenum forward only while it stays within totalPage, and hideSkeleton keeps the skeleton
 * up for at least one second.
 */
package com.talviria.qadx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.TrainDataBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.adapter.MyTrainAdapter;
import com.talviria.qadx.ui.view.decoration.MColorDrawable;
import com.talviria.qadx.ui.view.decoration.MDividerItemDecoration;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyTrainActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.recycler_view_train)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayoutCompat llEmpty;
    /**
     * Attached to the list only while the skeleton is showing, and removed again in hideSkeleton.
     */
    private MDividerItemDecoration mItemDecoration;

    private RecyclerViewSkeletonScreen mSkeletonScreen;//骨架屏
    /**
     * Time the skeleton appeared, in milliseconds; hideSkeleton measures the one-second minimum
     * from it.
     */
    private long mSkeletonShowTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_train;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.my_train;
    }

    /**
     * Makes the first load and skeleton happen on the first onResume only, not on every return to
     * the screen.
     */
    private boolean mIsFirstLoad = true;

    /**
     * pagenum is 1-based; totalPage starts at 1 and is replaced by the server's value after each
     * successful response.
     */
    private int pagesize = 10;
    private int pagenum = 1;
    private int totalPage = 1;
    /**
     * Shared with myTrainAdapter. A refresh clears it and each page response appends to it.
     */
    private List<TrainDataBean.DataBean> dataBeanList = new ArrayList<>();
    private MyTrainAdapter myTrainAdapter;
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {

        mUnbinder = ButterKnife.bind(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more will not fire while the items do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myTrainAdapter = new MyTrainAdapter(this, dataBeanList);
        mRecyclerView.setAdapter(myTrainAdapter);

        // The divider is set up here but added in showSkeleton: a 1-unit gray drawable, with
        // setShowLast(true) also applied.
        mItemDecoration = new MDividerItemDecoration(getContext());
        MColorDrawable itemDrawable = new MColorDrawable(CompatHelper.getColor(R.color.gray_999999));
        itemDrawable.setIntrinsicWidth(1).setIntrinsicHeight(1);
        mItemDecoration.setDrawable(itemDrawable);
        mItemDecoration.setShowLast(true);

    }

    private void getMyTrainList() {
        // Login data supplies the org and user ids; without it the method returns and sends no
        // request.
        if (BaseApplication.getContext().getDataLogin() == null) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("appKey", "YOUR_APP_KEY");
        paramMap.put("orgId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
        paramMap.put("pageNum", pagenum);
        paramMap.put("pageSize", pagesize);
        paramMap.put("userId", BaseApplication.getContext().getDataLogin().getUser().getId());
        // The map is serialized with Gson into a JSON request body; pageNum and pageSize carry the
        // current paging state.
        String json = mGson.toJson(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        addDisposable(RetrofitService.getNetService().getUserTrainList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The current pagenum decides which indicator to stop: page 1 means a refresh
                    // is running, any later page means a load-more.
                    if (pagenum == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    // A non-200 response leaves the list and totalPage unchanged but still stops
                    // the indicator and hides the skeleton.
                    if (response.getStatusCode() == 200) {
                        totalPage = response.getData().getTotalPage();
                        dataBeanList.addAll(response.getData().getData());
                        myTrainAdapter.notifyDataSetChanged();
                        this.isVisible(myTrainAdapter.getItemCount() > 0);
                    }
                    this.hideSkeleton();
                }, throwable -> {
                    throwable.printStackTrace();
                    if (pagenum == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                        // A failed load-more rolls pagenum back, so the next attempt asks for the
                        // same page again. For example, a failure on page 3 resets pagenum to 2,
                        // and the next onLoadMore requests 3 again.
                        pagenum -= 1;
                    }
                    this.hideSkeleton();
                }));
    }

    /**
     * Switches between the list and the empty view. It acts only while the RecyclerView's current
     * adapter is a MyTrainAdapter and ignores calls while any other adapter is attached;
     * hideSkeleton calls it again once the skeleton is gone.
     */
    private void isVisible(boolean b) {
        Object adapter = mRecyclerView.getAdapter();
        if (adapter instanceof MyTrainAdapter) {
            if (b) {
                mRecyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void showSkeleton() {
        // 骨架显示期间禁用下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        mSkeletonScreen = Skeleton
                .bind(mRecyclerView)
                .adapter(myTrainAdapter)
                .shimmer(true)
                .shimmerMode(0)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(10)
                .load(R.layout.item_list_curriculum_skeleton)
                .show();
        // Adds 16 dp start and end padding while the skeleton is up; hideSkeleton resets the
        // padding to zero.
        ViewCompat.setPaddingRelative(mRecyclerView, DisplayUtil.dip2px(16), 0, DisplayUtil.dip2px2(16), 0);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mSkeletonShowTime = System.currentTimeMillis();
    }

    private void hideSkeleton() {
        if (mSkeletonScreen != null) {
            long currentTime = System.currentTimeMillis();
            long intervalTime = currentTime - mSkeletonShowTime;
            // Keeps the skeleton up for at least one second. If the data arrives 300 ms after
            // showing, a 700 ms timer calls this method again. At exactly 1000 ms it reschedules
            // with a 0 ms delay.
            if (intervalTime > 1000) {
                // 恢复下拉刷新
                mRefreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                // Clearing the reference makes later calls do nothing until showSkeleton runs
                // again.
                mSkeletonScreen = null;
                ViewCompat.setPaddingRelative(mRecyclerView, 0, 0, 0, 0);
                mRecyclerView.removeItemDecoration(mItemDecoration);
                this.isVisible(myTrainAdapter.getItemCount() > 0);

            } else {
                addDisposable(Observable.timer(1000 + mSkeletonShowTime - currentTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            // Calling onRefresh before showSkeleton still works, because the response callback is
            // delivered to the main thread later, after mSkeletonShowTime has been set.
            onRefresh(mRefreshLayout);
            showSkeleton(); // 显示骨架
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With totalPage 3, pagenum 2 loads page 3. At pagenum 3 it stops and turns off load-more
        // until the next onRefresh turns it back on.
        if (totalPage >= pagenum + 1) {
            pagenum += 1;
            getMyTrainList();
        } else {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Turns load-more back on in case reaching the last page had turned it off.
        mRefreshLayout.setEnableLoadMore(true);
        pagenum = 1;
        dataBeanList.clear();
        getMyTrainList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 110:
                // For request code 110 with RESULT_OK, autoRefresh shows the refresh header and
                // goes through onRefresh via the listener.
                mRefreshLayout.autoRefresh();
                break;

            default:
                break;
        }
    }
}
