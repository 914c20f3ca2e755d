/*
 * Swaps a RecyclerView's adapter for a placeholder adapter while data loads. A Builder gathers the
 * settings, and its show() builds the screen and calls show() on it. The screen keeps the list's
 * real adapter and restores it in hide(). SkeletonAdapter reads count, layout and shimmer settings
 * straight from the Builder at each create or bind, while mFrozen is copied once at construction.
 */
package com.talviria.qadx.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder rows shown in a RecyclerView while its data loads: show() puts a placeholder
 * adapter in place of the list's own one, hide() puts the list's adapter back.
 */
public class RecyclerViewSkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter<?> mActualAdapter;
    private final SkeletonAdapter mSkeletonAdapter;
    private final boolean mFrozen;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mFrozen = builder.mFrozen;
        mSkeletonAdapter = new SkeletonAdapter(builder);
    }

    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        // Frozen placeholders cannot be scrolled.
        if (!mRecyclerView.isComputingLayout() && mFrozen) {
            // If the list is in the middle of a layout pass when show() runs, suppression is
            // skipped, so that list stays scrollable.
            mRecyclerView.suppressLayout(true);
        }
    }

    public void hide() {
        // Suppression is lifted before the real adapter returns, even if show() never set it, so
        // the restored rows can lay out and scroll.
        mRecyclerView.suppressLayout(false);
        // If adapter() was never called, this sets a null adapter and the list shows nothing.
        mRecyclerView.setAdapter(mActualAdapter);
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter<?> mActualAdapter;
        private boolean mShimmer = true;
        /**
         * Default 0 wraps each row in one ShimmerLayout; 1 animates only the ShimmerLayout blocks
         * inside the row layout.
         */
        private int mShimmerMode;
        private int mAngle = 20;
        private boolean mFrozen = true;
        private int mDuration = 1000;
        /**
         * Ten placeholder rows unless count() is called.
         */
        private int mCount = 10;
        @LayoutRes
        private int mLayoutRes;

        /**
         * Package-private; a list gets its Builder through Skeleton.bind.
         */
        Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        /** The list's own adapter, put back by hide(). */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            mActualAdapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder shimmerMode(int shimmerMode) {
            mShimmerMode = shimmerMode;
            return this;
        }

        public Builder angle(int angle) {
            mAngle = angle;
            return this;
        }

        public Builder frozen(boolean frozen) {
            mFrozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        /** Number of placeholder rows. */
        public Builder count(int count) {
            mCount = count;
            return this;
        }

        /** Layout of one placeholder row. */
        public Builder load(@LayoutRes int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        /**
         * Builds and shows in one step. Keep the returned screen, since it is the only handle for
         * calling hide().
         */
        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Builder mBuilder;

        SkeletonAdapter(Builder builder) {
            mBuilder = builder;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // mLayoutRes must have been set with load(), because 0 is not a valid layout resource
            // and inflating it fails.
            View item = LayoutInflater.from(parent.getContext()).inflate(mBuilder.mLayoutRes, parent, false);
            // The empty anonymous subclass exists because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(Skeleton.wrap(item, mBuilder.mShimmer, mBuilder.mShimmerMode)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The shimmer is started on every bind, because a recycled row's animation stops when
            // it leaves the window.
            Skeleton.start(holder.itemView, mBuilder.mShimmer, mBuilder.mShimmerMode,
                    mBuilder.mAngle, mBuilder.mDuration);
        }

        @Override
        public int getItemCount() {
            // Fixed row count, read live from the Builder, independent of the real data.
            return mBuilder.mCount;
        }
    }
}
