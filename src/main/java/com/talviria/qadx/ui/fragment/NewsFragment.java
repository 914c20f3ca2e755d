/*
 * Shows a home news section as a non-scrolling list of rows, each with an icon, title and
 * subtitle, separated by thin grey dividers. getAdapter builds the adapter and keeps it in
 * mAdapter, which onViewCreated passes to showData after the base setup. A tapped row opens
 * WebViewActivity with type 1 and the item's sourceId, then records points through
 * SaveIntegralHelper. The more link opens NewsListActivity with id -1.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.ui.activity.NewsListActivity;
import com.talviria.qadx.ui.activity.WebViewActivity;
import com.talviria.qadx.ui.view.decoration.MColorDrawable;
import com.talviria.qadx.ui.view.decoration.MDividerItemDecoration;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.SaveIntegralHelper;

/**
 * 行业资讯: the section's news rows; a row opens the article as the news list does.
 */
public class NewsFragment extends HomeFuncFragment {
    static final String TAG = "NewsFragment";
    BaseQuickAdapter<MainFunc2, BaseViewHolder> mAdapter;

    static NewsFragment newInstance(MainFunc1 mainFunc1) {
        return withData(new NewsFragment(), mainFunc1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mAdapter is only set in getAdapter, so this relies on the base class having called it by
        // now.
        showData(mAdapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Vertical scrolling is disabled, so the list cannot be scrolled by itself.
        return new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        MDividerItemDecoration itemDecoration = new MDividerItemDecoration(getContext());
        // A grey drawable of height 1 serves as the divider, and setShowLast(false) leaves it out
        // after the final row.
        itemDecoration.setDrawable(new MColorDrawable(CompatHelper.getColor(R.color.gray_999999)).setIntrinsicHeight(1));
        itemDecoration.setShowLast(false);
        return itemDecoration;
    }

    @Override
    protected BaseQuickAdapter<MainFunc2, BaseViewHolder> getAdapter() {
        mAdapter = new BaseQuickAdapter<MainFunc2, BaseViewHolder>(R.layout.item_list_home_news) {
            @Override
            protected void convert(BaseViewHolder helper, MainFunc2 item) {
                // Icons are drawn with rounded corners of radius 5.
                ImageLoaderKt.loadImageSameCorners(helper.getView(R.id.iv_icon), item.getIcon(), 5.0F);
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_sub_title, item.getSubTitle());
            }
        };
        // sourceId is the news id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("type", "1");
            // getItem(position) reads the tapped row from the adapter's current data.
            intent.putExtra("id", mAdapter.getItem(position).getSourceId());
            startActivity(intent);
            // Points are recorded on every tap, after the article screen is started.
            SaveIntegralHelper.saveIntegral(3, 2);
        });
        return mAdapter;
    }

    @Override
    protected void seeMore() {
        NewsListActivity.actionStart(getContext(), -1);
    }
}
