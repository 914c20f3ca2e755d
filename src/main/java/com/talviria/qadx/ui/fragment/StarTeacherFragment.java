/*
 * Home-page section that lists star teachers taken from a MainFunc1 argument. HomeFuncFragment
 * receives its layout manager, divider and adapter through the overridden hooks. onViewCreated
 * sets the title icon and text and adds the argument's info list to the adapter. Tapping a row
 * opens the master introduction screen with that item's ids and texts as extras, while seeMore
 * opens the full master list.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.ui.activity.greatmaster.GreatMasterActivity;
import com.talviria.qadx.ui.activity.greatmaster.LntroductionOfTheMasterActivity;
import com.talviria.qadx.ui.view.decoration.MColorDrawable;
import com.talviria.qadx.ui.view.decoration.MDividerItemDecoration;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.ImageLoaderKt;

import java.util.List;

/**
 * 明星教师
 */
public class StarTeacherFragment extends HomeFuncFragment {
    static final String TAG = "StarTeacherFragment";
    /**
     * Assigned only in getAdapter; onViewCreated adds data to it after the superclass has run.
     */
    BaseQuickAdapter<MainFunc2, BaseViewHolder> mAdapter;

    static StarTeacherFragment newInstance(MainFunc1 gsonFuncInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", gsonFuncInfo);
        StarTeacherFragment fragment = new StarTeacherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_star_teacher, 0, 0, 0);

        MainFunc1 mainFunc1 = (MainFunc1) requireArguments().getSerializable("data");
        // Without an argument or a list, the title and rows keep their defaults and no data is
        // added.
        if (mainFunc1 != null) {
            mTvTitle.setText(mainFunc1.getFunctionName());
            List<MainFunc2> list = mainFunc1.getInfos();
            if (list != null) {
                mAdapter.addData(list);
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Vertical scrolling is turned off, so the list does not scroll on its own.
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
        // 1-pixel gray divider between rows; setShowLast(false) leaves out the divider after the
        // last row.
        itemDecoration.setDrawable(new MColorDrawable(CompatHelper.getColor(R.color.gray_999999)).setIntrinsicHeight(1));
        itemDecoration.setShowLast(false);
        return itemDecoration;
    }

    @Override
    protected BaseQuickAdapter<MainFunc2, BaseViewHolder> getAdapter() {
        mAdapter = new StarTeacherAdapter(R.layout.master_data_single);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), LntroductionOfTheMasterActivity.class);
            // sourceId travels as "relationId" and infoId as "userId", both converted to strings;
            // info and subTitle go as the industry and expertise names.
            intent.putExtra("relationId", String.valueOf(mAdapter.getItem(position).getSourceId()));
            intent.putExtra("userId", String.valueOf(mAdapter.getItem(position).getInfoId()));
            intent.putExtra("industryName", mAdapter.getItem(position).getInfo());
            intent.putExtra("expertiseName", mAdapter.getItem(position).getSubTitle());
            startActivity(intent);
        });
        return mAdapter;
    }

    @Override
    protected void seeMore() {
        Intent intent = new Intent(getContext(), GreatMasterActivity.class);
        startActivity(intent);
    }

    public static class StarTeacherAdapter extends BaseQuickAdapter<MainFunc2, BaseViewHolder> {

        StarTeacherAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainFunc2 item) {
            // The avatar is loaded as a circle, with the default portrait used as the placeholder
            // image.
            ImageView ivHead = helper.getView(R.id.head_portrait);

            ImageLoaderKt.loadImageCircle(ivHead, item.getIcon(), R.drawable.ic_default_portrait);
            helper.setText(R.id.name, item.getTitle())
                    .setText(R.id.introduction, CompatHelper.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());

            TextView text = helper.getView(R.id.industry_name);
            // getInfo must not be null here. An empty industry name makes the label INVISIBLE, so
            // it keeps its space and the rows stay aligned.
            if (item.getInfo().length() > 0) {
                text.setText(item.getInfo());
                text.setVisibility(View.VISIBLE);
            } else {
                text.setVisibility(View.INVISIBLE);
            }
        }
    }
}
