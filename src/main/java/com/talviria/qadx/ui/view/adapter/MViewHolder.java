package com.talviria.qadx.ui.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The holder of one MBaseAdapter row. It is stored as the row view's tag, so a recycled row
 * reuses it, and it caches the child views it has looked up.
 */
public class MViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private MViewHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    static MViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new MViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return (MViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
