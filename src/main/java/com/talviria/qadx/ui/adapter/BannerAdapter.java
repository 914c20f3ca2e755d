/*
 * Supplies banner pages for MainFunc2 items. Each page inflates item_banner_view and shows the
 * item's icon with rounded corners of 20 through the shared image loader.
 */
package com.talviria.qadx.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talviria.qadx.R;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.util.ImageLoaderKt;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter extends BaseBannerAdapter<MainFunc2, BannerAdapter.BannerViewHolder> {
    @Override
    protected void onBind(BannerViewHolder holder, MainFunc2 data, int position, int pageSize) {
        // Binding is delegated to the holder, which only loads the icon.
        holder.bindData(data, position, pageSize);
    }

    @Override
    public BannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new BannerViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_view;
    }

    public static class BannerViewHolder extends BaseViewHolder<MainFunc2> {

        BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MainFunc2 data, int position, int pageSize) {
            // The icon from getIcon is loaded into iv_banner with a corner value of 20.
            ImageLoaderKt.loadImageSameCorners((ImageView) findView(R.id.iv_banner), data.getIcon(), 20);
        }
    }
}
