package com.talviria.qadx.skeleton;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Entry point of the loading placeholders: a list gets placeholder rows in place of its adapter,
 * any other view is swapped for a placeholder layout.
 */
public final class Skeleton {

    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /**
     * Mode 0 sweeps one shimmer over the whole placeholder, so the placeholder is wrapped in a
     * ShimmerLayout; mode 1 lets each ShimmerLayout inside it (the layout's ChildShimmerLayout
     * blocks) sweep on its own.
     */
    static View wrap(View view, boolean shimmer, int mode) {
        if (!shimmer || mode == 1) {
            return view;
        }
        ShimmerLayout wrapper = new ShimmerLayout(view.getContext());
        if (view.getLayoutParams() != null) {
            wrapper.setLayoutParams(view.getLayoutParams());
            wrapper.addView(view);
        } else {
            wrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return wrapper;
    }

    /** Starts the shimmers of a wrapped placeholder; they stop by themselves when it leaves the window. */
    static void start(View root, boolean shimmer, int mode, int angle, int duration) {
        if (!shimmer) {
            return;
        }
        if (mode == 1) {
            startChildren(root, angle, duration);
        } else {
            start((ShimmerLayout) root, angle, duration);
        }
    }

    private static void startChildren(View view, int angle, int duration) {
        if (view instanceof ShimmerLayout) {
            start((ShimmerLayout) view, angle, duration);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                startChildren(group.getChildAt(i), angle, duration);
            }
        }
    }

    private static void start(ShimmerLayout layout, int angle, int duration) {
        layout.setShimmerAngle(angle);
        layout.setShimmerAnimationDuration(duration);
        layout.startShimmerAnimation();
    }
}
