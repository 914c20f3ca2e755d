/*
 * Swaps one view for a placeholder inside the view's parent while content loads. The Builder
 * gathers settings and its show() builds the screen. The screen inflates the placeholder once at
 * construction and wraps it in a single ShimmerLayout (mode 0). show() replaces the real view with
 * the placeholder at the same index, with the same layout params and id, and starts the shimmer;
 * hide() swaps the real view back. Each call returns early when there is nothing to swap, so
 * repeating either does nothing.
 */
package com.talviria.qadx.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * A placeholder layout shown in place of a view while its content loads: show() swaps the view
 * for the placeholder in its parent (same position, size and id), hide() swaps it back.
 */
public class ViewSkeletonScreen {

    private final View mActualView;
    private final View mSkeletonView;
    private final Builder mBuilder;

    private ViewSkeletonScreen(Builder builder) {
        mBuilder = builder;
        mActualView = builder.mView;
        // Inflated without a parent, so the layout root's own params are dropped; show() supplies
        // the real view's params instead.
        View skeleton = LayoutInflater.from(mActualView.getContext()).inflate(builder.mLayoutRes, null, false);
        mSkeletonView = Skeleton.wrap(skeleton, builder.mShimmer, 0);
    }

    public void show() {
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        // Nothing happens if the real view is detached or the placeholder is already in a parent.
        if (parent == null || mSkeletonView.getParent() != null) {
            return;
        }
        int index = parent.indexOfChild(mActualView);
        parent.removeView(mActualView);
        // Keeps the id so that siblings anchored to the view stay in place.
        mSkeletonView.setId(mActualView.getId());
        // The same index and LayoutParams keep the placeholder in the view's slot. For example,
        // the second child of a LinearLayout stays second with the same size.
        parent.addView(mSkeletonView, index, mActualView.getLayoutParams());
        Skeleton.start(mSkeletonView, mBuilder.mShimmer, 0, mBuilder.mAngle, mBuilder.mDuration);
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(mSkeletonView);
        parent.removeView(mSkeletonView);
        // addView without params reuses the real view's own LayoutParams, so it returns to the
        // same slot and size.
        parent.addView(mActualView, index);
    }

    public static class Builder {
        private final View mView;
        private boolean mShimmer = true;
        private int mAngle = 20;
        private int mDuration = 1000;
        @LayoutRes
        private int mLayoutRes;

        /**
         * Package-private; a view gets its Builder through Skeleton.bind.
         */
        Builder(View view) {
            mView = view;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder angle(int angle) {
            mAngle = angle;
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        /** The placeholder layout. */
        public Builder load(@LayoutRes int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
