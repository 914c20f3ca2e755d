/*
 * Shows today's star learners as a fixed four-column grid of round portraits, each with a name and
 * remark, under a title with a star icon. The section has no more link, so tv_more is hidden and
 * seeMore does nothing. As in the other home sections, getAdapter stores the adapter in mAdapter
 * for onViewCreated to pass to showData.
 */
package com.talviria.qadx.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.ImageLoaderKt;

/**
 * 今日之星: today's star learners, each with portrait, name and remark.
 */
public class TodayStarFragment extends HomeFuncFragment {
    static final String TAG = "TodayStarFragment";
    BaseQuickAdapter<MainFunc2, BaseViewHolder> mAdapter;

    static TodayStarFragment newInstance(MainFunc1 mainFunc1) {
        return withData(new TodayStarFragment(), mainFunc1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The star drawable goes at the start edge of the title, which follows right-to-left
        // layouts.
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_star_teacher, 0, 0, 0);
        // There is no list screen behind this section.
        view.findViewById(R.id.tv_more).setVisibility(View.GONE);
        showData(mAdapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Four columns with vertical scrolling disabled: for example, 6 stars fill one row of 4
        // and a second row of 2.
        return new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // No dividers are drawn between grid cells.
        return null;
    }

    @Override
    protected BaseQuickAdapter<MainFunc2, BaseViewHolder> getAdapter() {
        mAdapter = new BaseQuickAdapter<MainFunc2, BaseViewHolder>(R.layout.item_today_star) {
            @Override
            protected void convert(BaseViewHolder helper, MainFunc2 item) {
                ImageView ivHead = helper.getView(R.id.iv_icon);
                ImageLoaderKt.loadImageCircle(ivHead, item.getIcon(), R.drawable.ic_default_portrait);
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_sub_title, CompatHelper.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());
            }
        };
        return mAdapter;
    }

    /**
     * Left empty, since tv_more is hidden and nothing is expected to reach it.
     */
    @Override
    protected void seeMore() {
    }
}
