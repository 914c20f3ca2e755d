/*
 * One flag picks both the layout and the picture loading. With large false, pages use item_slogan
 * and load the picture with corners rounded by 5. With large true, they use item_slogan_dialog and
 * a fit load. The flag passes from the adapter to each holder in createViewHolder. The public
 * constructor gives the strip form; the package constructor lets ByLanguageDialogAdapter choose
 * the large form.
 */
package com.talviria.qadx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talviria.qadx.R;
import com.talviria.qadx.model.Mission24;
import com.talviria.qadx.util.ImageLoaderKt;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Pages of the home slogan strip: each slogan's picture with its text over it.
 */
public class ByLanguageAdapter extends BaseBannerAdapter<Mission24.SafetySloganListBean, ByLanguageAdapter.BannerViewHolder> {

    /** The dialog's pages (ByLanguageDialogAdapter): the picture large and whole. */
    private final boolean large;

    public ByLanguageAdapter(Context context, Mission24 mission24) {
        this(false);
    }

    ByLanguageAdapter(boolean large) {
        this.large = large;
    }

    @Override
    protected void onBind(BannerViewHolder holder, Mission24.SafetySloganListBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public BannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // Passes the adapter's flag on, so the holder loads the picture the same way the layout
        // was chosen.
        return new BannerViewHolder(itemView, large);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Both layouts must contain iv_slogan and tv_slogan, the ids bindData looks up.
        return large ? R.layout.item_slogan_dialog : R.layout.item_slogan;
    }

    public static class BannerViewHolder extends BaseViewHolder<Mission24.SafetySloganListBean> {

        private final boolean large;

        BannerViewHolder(View itemView, boolean large) {
            super(itemView);
            this.large = large;
        }

        @Override
        public void bindData(Mission24.SafetySloganListBean data, int position, int pageSize) {
            ImageView picture = findView(R.id.iv_slogan);
            if (large) {
                ImageLoaderKt.loadImageFit(picture, data.getImgUrl());
            } else {
                // Corners rounded by 5 for the small strip pages; the large pages above use a fit
                // load instead.
                ImageLoaderKt.loadImageSameCorners(picture, data.getImgUrl(), 5);
            }
            ((TextView) findView(R.id.tv_slogan)).setText(data.getContent());
        }
    }
}
