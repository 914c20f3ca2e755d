/*
 * Shows a paged list of news items for one category, loaded lazily on the first onResume. onResume
 * reads the "id" argument once and requests page 1. Pull-to-refresh resets page to 1 and load-more
 * increments it, and both go through getCateList. getCateList builds the query, shows a skeleton
 * on the first request that has a token, and on the main thread replaces or appends the adapter's
 * data. The page field is shared between the listeners and the response handlers, which step it
 * back when a later page fails. Tapping a row opens WebViewActivity with that item's news id.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.PressSingleBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.activity.WebViewActivity;
import com.talviria.qadx.ui.view.decoration.MDividerItemDecoration;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 新闻列表内容
 */
public class NewsItemFragment extends BaseFragmentExt implements OnRefreshLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * id is the category read from the arguments, -1 when absent; page is the page most recently
     * requested, starting at 1.
     */
    private int id, page = 1;
    private NewsAdapter adapter;
    // 首次请求时显示骨架
    private boolean mIsFirst = true;
    private RecyclerViewSkeletonScreen mSkeletonScreen;
    /**
     * Wall-clock time at which the skeleton appeared; hideSkeleton measures the one-second minimum
     * from it.
     */
    private long mSkeletonShowTime;

    /**
     * 1.仅在第一次加载时实现懒加载
     * 2.只要页面销毁了重建就会加载
     */
    private boolean mIsFirstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        // mIsFirstLoad starts true for each fragment instance, so the request runs on the first
        // resume only and later resumes keep the list as it is.
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            // requireArguments throws IllegalStateException when the fragment was created without
            // arguments.
            id = requireArguments().getInt("id", -1);
            getCateList(1);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_news_list;
    }

    @Override
    protected void initViews(View rootView) {
        // The binding fills recycler_view and mRefreshLayout, which every later method uses; the
        // Unbinder is kept in the base class field.
        mUnbinder = ButterKnife.bind(this, rootView);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is not triggered while the list is shorter than the screen, so a short first
        // page does not at once request page 2.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The adapter is kept across view recreation, so a rebuilt view shows the data already
        // loaded.
        if (adapter == null)
            adapter = new NewsAdapter(R.layout.fragment_my_news_list_item);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("type", "1");
            // The lambda parameter named adapter shadows the field and is untyped, so this.adapter
            // is used to get a typed ItemsBean.
            intent.putExtra("id", this.adapter.getItem(position).getNewsId());
            startActivity(intent);
            SaveIntegralHelper.saveIntegral(3, 2);
        });
        // The adapter shows this layout in place of rows while its data is empty.
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        adapter.setEmptyView(emptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // The divider is only created here; the page-1 response attaches it once there are items.
        mItemDecoration = new MDividerItemDecoration(getContext());
    }

    /**
     * 获取新闻内容数据
     *
     * @param page 页数
     */
    private void getCateList(int page) {
        // With no token no request is sent; only the refresh or load-more state is finished.
        String token = BaseApplication.getContext().getToken();
        if (!TextUtils.isEmpty(token)) {
            // mIsFirst is cleared once the skeleton is shown, so refresh and load-more never show
            // it again; a first call without a token leaves it set for the next call.
            if (mIsFirst) {
                showSkeleton();
                mIsFirst = false;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("pageSize", 10);
            map.put("pageNo", page);
            // With id -1 the request carries no cateId and so is not filtered by category.
            if (id != -1)
                map.put("cateId", id);
            addDisposable(RetrofitService.getNetService().getTheNewsListIsUpdated(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Each finish call is guarded by a null check on the bound field and only
                        // ends the state that is actually running.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
                            mRefreshLayout.finishRefresh();
                        if (mRefreshLayout != null && mRefreshLayout.isLoading())
                            mRefreshLayout.finishLoadMore(1000);
                        if (response.getStatusCode() == 200) {
                            hideProgressDialog();
                            List<PressSingleBean.DataBean.ItemsBean> itemsBeans = response.getData().getItems();
                            // page here is the captured parameter, not the field, so the result
                            // goes to the page that was asked for even if the field has changed
                            // meanwhile.
                            if (page == 1) {
                                adapter.setList(itemsBeans);
                                // An empty first page drops the divider and a non-empty one adds
                                // it; the checks for counts 1 and 0 keep it from being added
                                // twice, as long as it is the only decoration on the list.
                                if (adapter.getData().size() == 0 && recycler_view.getItemDecorationCount() == 1)
                                    recycler_view.removeItemDecoration(mItemDecoration);
                                if (adapter.getData().size() > 0 && recycler_view.getItemDecorationCount() == 0)
                                    recycler_view.addItemDecoration(mItemDecoration);
                            } else
                                adapter.addData(itemsBeans);
                        } else if (page > 1 && this.page == page) {
                            this.page--;
                        }
                        // Called on every outcome; it does nothing when no skeleton is showing.
                        hideSkeleton();
                    }, throwable -> {
                        hideProgressDialog();
                        throwable.printStackTrace();
                        Tips.RequestError(getActivity());
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
                            mRefreshLayout.finishRefresh();
                        if (mRefreshLayout != null && mRefreshLayout.isLoading())
                            mRefreshLayout.finishLoadMore(1000);
                        if (page > 1 && this.page == page)
                            this.page--;
                        hideSkeleton();
                    }));
        } else {
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
                mRefreshLayout.finishRefresh();
            if (mRefreshLayout != null && mRefreshLayout.isLoading())
                mRefreshLayout.finishLoadMore();
            // With no token, the same rollback applies so a later load-more retries the same page.
            if (page > 1 && this.page == page)
                this.page--;
        }
    }

    /**
     * 显示骨架屏并记录显示时间
     */
    private void showSkeleton() {
        // Refresh is turned off while the skeleton is up and turned back on in hideSkeleton.
        mRefreshLayout.setEnableRefresh(false);
        // Binds a placeholder screen of 10 rows of the curriculum skeleton layout, with shimmer,
        // to the list; the handle is kept for hideSkeleton.
        mSkeletonScreen = Skeleton.bind(recycler_view)
                .adapter(adapter)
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

    // 骨架屏至少显示1秒，不足时延时隐藏
    private void hideSkeleton() {
        if (mSkeletonScreen != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: shown at t and answered at t+400 gives a 600 ms timer, and the repeated
            // call then hides it; an elapsed time of exactly 1000 schedules one more 0 ms timer.
            if (currentTimeMillis - mSkeletonShowTime > 1000) {
                mRefreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
                // Posts on the "hideSkeleton" LiveEventBus channel so observers elsewhere learn
                // the skeleton is gone.
                LiveEventBus.get("hideSkeleton", String.class).post("hideSkeleton");
            } else
                addDisposable(Observable.timer(mSkeletonShowTime + 1000 - currentTimeMillis, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
        }
    }

    private MDividerItemDecoration mItemDecoration;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; the response handlers roll it back if that page
        // fails.
        page++;
        getCateList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 responses replace the list instead of appending to it.
        page = 1;
        getCateList(page);
    }

    /**
     * Binds each ItemsBean to a row: the cover image with rounded corners, the title, the subtitle
     * and the create time string.
     */
    public static class NewsAdapter extends BaseQuickAdapter<PressSingleBean.DataBean.ItemsBean, BaseViewHolder> {
        private final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        private final DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        NewsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PressSingleBean.DataBean.ItemsBean item) {
            df2.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                // A parse error is only logged, so a malformed time does not stop the row from
                // binding.
                Date date = df.parse(item.getCreateTime());
                if (date != null) {
                    df2.format(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The cover image is loaded with a corner radius of 5.0 on all corners.
            ImageLoaderKt.loadImageSameCorners((ImageView) helper.getView(R.id.img), item.getCoverPath(), 5.0F);
            helper.setText(R.id.title, item.getTitle())
                    .setText(R.id.content, item.getSubtitle())
                    .setText(R.id.time, item.getCreateTime());
        }
    }
}
