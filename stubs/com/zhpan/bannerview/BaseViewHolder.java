// Stand-in for BannerViewPager 3.1.x's BaseViewHolder (JitPack only): one page's views.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position, int pageSize);

    public <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }
}
