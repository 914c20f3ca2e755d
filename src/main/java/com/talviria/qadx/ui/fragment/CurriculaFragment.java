/*
 * Supplies the pieces HomeFuncFragment asks for: a two-column grid that never scrolls on its own,
 * spacing between cells, and the course adapter. getAdapter keeps the adapter in mAdapter, and
 * onViewCreated hands that field to showData after super.onViewCreated. That field is filled only
 * once getAdapter has been called. "See more" opens the course list.
 */
package com.talviria.qadx.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.CurriculumListActivity;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;

/**
 * 推荐学习: the section's courses in a two-column grid; a course opens its details.
 */
public class CurriculaFragment extends HomeFuncFragment {
    static final String TAG = "CurriculaFragment";
    BaseQuickAdapter<MainFunc2, BaseViewHolder> mAdapter;

    static CurriculaFragment newInstance(MainFunc1 mainFunc1) {
        return withData(new CurriculaFragment(), mainFunc1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transparentCardView();
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_home_curricula, 0, 0, 0);
        showData(mAdapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The grid never scrolls vertically by itself, so the surrounding page does the scrolling.
        return new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        final int dividerH = DisplayUtil.dip2px(5.5f);
        final int dividerV = DisplayUtil.dip2px(16.5f);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Reset first, because the rect may carry values from an earlier call.
                outRect.set(0, 0, 0, 0);
                // Left-column cells get a right offset and right-column cells a left offset, for
                // an 11dp gap between columns. A removed view's position is -1, and -1 % 2 is -1
                // in Java, so it matches neither branch.
                if (position % 2 == 0) outRect.right = dividerH;
                else if (position % 2 == 1) outRect.left = dividerH;
                // Rows after the first get a 16.5dp top gap; positions 0 and 1 form the first row.
                if (position >= 2) outRect.top = dividerV;
            }
        };
    }

    @Override
    protected BaseQuickAdapter<MainFunc2, BaseViewHolder> getAdapter() {
        mAdapter = new BaseQuickAdapter<MainFunc2, BaseViewHolder>(R.layout.item_grid_videos) {
            @Override
            protected void convert(BaseViewHolder helper, MainFunc2 item) {
                // Corners rounded by 5, matching the other course lists.
                ImageLoaderKt.loadImageSameCorners(helper.getView(R.id.iv_icon), item.getIcon(), 5.0F);
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_sub_title, CompatHelper.isEmpty(item.getSubTitle()) ? "该课程暂无副标题" : item.getSubTitle());
            }
        };
        // sourceId is the course (snapshot) id; it opens like a course of the catalogue.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MainFunc2 item = mAdapter.getItem(position);
            Curriculum curriculum = new Curriculum(item.getSourceId(), item.getTitle(), item.getSubTitle(),
                    item.getIcon(), String.valueOf(item.getSourceId()), "");
            // Passes 1 as the entry type.
            CurriculumDetailsActivity.actionStart(getContext(), curriculum, 1);
        });
        return mAdapter;
    }

    @Override
    protected void seeMore() {
        // Opens the course list with -1.
        CurriculumListActivity.actionStart(getContext(), -1);
    }
}
