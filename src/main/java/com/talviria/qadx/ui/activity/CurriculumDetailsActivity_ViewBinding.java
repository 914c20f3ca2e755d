/*
 * Binds twelve views of CurriculumDetailsActivity: each field is assigned the view found by its id
 * in a root view, cast to the type given for that field. unbind sets the same twelve fields back
 * to null. No listeners are attached here, so unbinding only clears fields.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

public class CurriculumDetailsActivity_ViewBinding implements Unbinder {
    private CurriculumDetailsActivity target;

    public CurriculumDetailsActivity_ViewBinding(CurriculumDetailsActivity target) {
        // The window's decor view is used as the search root, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CurriculumDetailsActivity_ViewBinding(CurriculumDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted text names the field in that error. Note that mTvBook is bound as a WebView.
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'mContainerLayout'", ConstraintLayout.class);
        target.mIvMediaBg = Utils.findRequiredViewAsType(source, R.id.iv_media_bg, "field 'mIvMediaBg'", AppCompatImageView.class);
        target.mMediaContainer = Utils.findRequiredViewAsType(source, R.id.media_container, "field 'mMediaContainer'", FrameLayout.class);
        target.mBookContainer = Utils.findRequiredViewAsType(source, R.id.book_container, "field 'mBookContainer'", FrameLayout.class);
        target.mTvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'mTvBook'", WebView.class);
        target.mIvFullHalf = Utils.findRequiredViewAsType(source, R.id.iv_full_half, "field 'mIvFullHalf'", AppCompatImageView.class);
        target.mMediaBottomContainer = Utils.findRequiredViewAsType(source, R.id.media_bottom_container, "field 'mMediaBottomContainer'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", AppCompatTextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        CurriculumDetailsActivity target = this.target;
        // A second unbind finds target already null and throws, so unbinding happens once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity release its view references once unbound.
        target.mContainerLayout = null;
        target.mIvMediaBg = null;
        target.mMediaContainer = null;
        target.mBookContainer = null;
        target.mTvBook = null;
        target.mIvFullHalf = null;
        target.mMediaBottomContainer = null;
        target.mAppBarLayout = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mTabLayout = null;
        target.mViewPager2 = null;
    }
}
