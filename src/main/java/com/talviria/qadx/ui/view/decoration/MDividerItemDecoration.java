/*
 * Adds a divider after each row of a RecyclerView. getItemOffsets reserves a strip at each row's
 * bottom or right edge sized by the drawable's intrinsic size. onDraw then paints the divider
 * inside that strip, across the list's padded width or height.
 */
package com.talviria.qadx.ui.view.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider after each row of a linear list: below it for RecyclerView.VERTICAL (the
 * default), to its right for HORIZONTAL. The divider is the theme's listDivider until
 * setDrawable. setShowLast(false) leaves it off the last row. A divider is only drawn where
 * getItemOffsets left room for it, so a subclass that returns no offset for a row hides it.
 */
public class MDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private boolean mShowLast = true;

    public MDividerItemDecoration(Context context) {
        this(context, RecyclerView.VERTICAL);
    }

    public MDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // The divider defaults to the theme's listDivider attribute. If the theme sets none it is
        // null, and then no space is reserved and nothing is drawn.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        mDivider = drawable;
    }

    public void setShowLast(boolean showLast) {
        mShowLast = showLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last row is found by adapter position against the state's item count, so it is the
        // last item of the data, not the last visible child.
        if (mDivider == null || (!mShowLast && parent.getChildAdapterPosition(view) == state.getItemCount() - 1)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            // A negative intrinsic height, such as the -1 of a drawable without a size, is clamped
            // to 0, which reserves no room.
            outRect.set(0, 0, 0, Math.max(0, mDivider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, Math.max(0, mDivider.getIntrinsicWidth()), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (mDivider == null || layoutManager == null) {
            return;
        }
        boolean vertical = mOrientation == RecyclerView.VERTICAL;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The drawn size is the smaller of the row's reserved decoration space and the divider
            // size. For example, a 2px divider draws nothing in a row with 0px bottom decoration,
            // and draws 2px in a row with 10px.
            int size = Math.min(vertical ? layoutManager.getBottomDecorationHeight(child) : layoutManager.getRightDecorationWidth(child),
                    Math.max(0, vertical ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth()));
            if (size == 0) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (vertical) {
                // Adding the translation keeps the divider with its row while the row is animated.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - size, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - size, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(canvas);
        }
    }
}
