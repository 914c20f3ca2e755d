/*
 * Fills each row of the caller's layout with a rounded cover, the name and a short introduction.
 * Fixed fallbacks cover an empty cover path and an empty introduction.
 */
package com.talviria.qadx.ui.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.model.VideoListBean;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.ImageLoaderKt;

/**
 * Rows of the featured video or audio list: cover, name and short introduction.
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    public VideoListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean item) {
        // An empty cover path loads a fixed default path instead; corners are rounded by 5.
        ImageLoaderKt.loadImageSameCorners(holder.getView(R.id.iv_icon),
                CompatHelper.isEmpty(item.getCovenImage()) ? "20200914/1600056121587689.jpg" : item.getCovenImage(), 5);
        // An empty introduction shows a placeholder so the subtitle line is never blank.
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_sub_title, CompatHelper.isEmpty(item.getShortIntroduce()) ? "暂无简介" : item.getShortIntroduce());
    }
}
