/*
 * Binds VideoDetailsActivity to its layout. The constructor finds each view by id and assigns it
 * to the matching activity field, then routes clicks on the see-more view to onViewClicked through
 * a debouncing listener. unbind clears those fields and the listener, and it can run only once.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
    private VideoDetailsActivity target;

    private View tvSeeMoreView;

    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
        // Searches from the window's decor view, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'mContainerLayout'", ConstraintLayout.class);
        target.mMediaContainer = Utils.findRequiredViewAsType(source, R.id.media_container, "field 'mMediaContainer'", FrameLayout.class);
        target.mMediaBottomContainer = Utils.findRequiredViewAsType(source, R.id.media_bottom_container, "field 'mMediaBottomContainer'", CoordinatorLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvProfiles = Utils.findRequiredViewAsType(source, R.id.tv_profiles, "field 'mTvProfiles'", AppCompatTextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", AppCompatTextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // The reference is kept so that unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onViewClicked'");
        tvSeeMoreView = view;
        // The debouncing listener drops further clicks that come before the current one is
        // handled, so a rapid double tap opens one list screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoDetailsActivity target = this.target;
        // target also serves as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerLayout = null;
        target.mMediaContainer = null;
        target.mMediaBottomContainer = null;
        target.mTvTitle = null;
        target.mTvProfiles = null;
        target.mTvRemarks = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        tvSeeMoreView.setOnClickListener(null);
        tvSeeMoreView = null;
    }
}
