package com.talviria.qadx.ui.view.decoration;

import android.graphics.drawable.ColorDrawable;

/**
 * A ColorDrawable with a settable intrinsic size, e.g. a 1px divider for MDividerItemDecoration.
 * The setters return this for chaining.
 */
public class MColorDrawable extends ColorDrawable {

    private int mIntrinsicWidth = -1;
    private int mIntrinsicHeight = -1;

    public MColorDrawable(int color) {
        super(color);
    }

    public MColorDrawable setIntrinsicWidth(int width) {
        mIntrinsicWidth = width;
        return this;
    }

    public MColorDrawable setIntrinsicHeight(int height) {
        mIntrinsicHeight = height;
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicHeight;
    }
}
