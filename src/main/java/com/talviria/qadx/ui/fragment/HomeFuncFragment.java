/*
 * Base for home-page section fragments. Each shows a titled card with a RecyclerView whose
 * adapter, layout manager, optional item decoration and "more" action come from the subclass.
 * withData stores the section as the "data" argument at creation, and showData later reads it back
 * to set the title and rows. The ButterKnife-bound views exist only after initViews, so showData
 * and transparentCardView must be called after it.
 */
package com.talviria.qadx.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.util.CompatHelper;

public abstract class HomeFuncFragment extends BaseFragmentExt {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    public boolean open = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_func;
    }

    /**
     * Makes the card flat and see-through and removes the list's margins inside it.
     */
    void transparentCardView() {
        mCardView.setCardBackgroundColor(CompatHelper.getColor(R.color.transparent));
        mCardView.setCardElevation(0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        params.setMargins(0,0,0,0);
        mRecyclerView.setLayoutParams(params);
    }

    /** The section for this function of the home page, which it reads as its "data" argument. */
    static <F extends HomeFuncFragment> F withData(F fragment, MainFunc1 mainFunc1) {
        Bundle args = new Bundle();
        args.putSerializable("data", mainFunc1);
        fragment.setArguments(args);
        return fragment;
    }

    /** Titles the card with the function's name and hands its rows to the adapter. */
    void showData(BaseQuickAdapter<MainFunc2, BaseViewHolder> adapter) {
        // requireArguments() throws when no arguments were set, so the fragment must be created
        // through withData. addData appends, so a second call would show the rows twice.
        MainFunc1 mainFunc1 = (MainFunc1) requireArguments().getSerializable("data");
        if (mainFunc1 != null) {
            mTvTitle.setText(mainFunc1.getFunctionName());
            if (mainFunc1.getInfos() != null) adapter.addData(mainFunc1.getInfos());
        }
    }

    @Override
    protected void initViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // A null decoration means none is added.
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(getAdapter());
    }

    /**
     * The "more" link hands off to the subclass's seeMore.
     */
    @OnClick(R.id.tv_more)
    void onViewClicked() {
        seeMore();
    }

    protected abstract RecyclerView.Adapter<BaseViewHolder> getAdapter();
    protected abstract RecyclerView.LayoutManager getLayoutManager();
    protected abstract RecyclerView.ItemDecoration getItemDecoration();
    protected abstract void seeMore();
}
