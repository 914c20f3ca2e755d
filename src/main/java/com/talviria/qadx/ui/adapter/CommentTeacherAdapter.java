package com.talviria.qadx.ui.adapter;

import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.CommentContentBean;

import java.util.List;

/**
 * The rating questions of a class, each with a star bar that writes the chosen level back into its
 * item. With mClickable false the bars only show the levels.
 */
public class CommentTeacherAdapter extends BaseQuickAdapter<CommentContentBean, BaseViewHolder> {
    public boolean mClickable = true;

    public CommentTeacherAdapter(int layoutResId, List<CommentContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentContentBean item) {
        holder.setText(R.id.tvTitle, item.title);
        RatingBar ratingBar = holder.getView(R.id.ratingBar);
        // Cleared first so that showing a recycled row's level does not write into this item.
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating(item.level);
        ratingBar.setIsIndicator(!mClickable);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> item.level = (int) rating);
    }
}
