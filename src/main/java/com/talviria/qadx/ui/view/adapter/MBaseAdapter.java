package com.talviria.qadx.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter (ListView, ListPopupWindow, AdapterViewFlipper) whose rows all use one layout;
 * subclasses fill a row in convert. The data is copied, so a fixed-size list may be passed.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    private final List<T> mData = new ArrayList<>();

    public MBaseAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public MBaseAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * Replaces all rows with data and redraws the list.
     */
    public void replaceAll(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MViewHolder holder = MViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(int position, MViewHolder holder, T item);
}
