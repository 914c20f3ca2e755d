/*
 * Fills six view fields of OfflineTrainDetailActivity (a tab strip, a ViewPager2 and four text
 * views) from a root view, and clears them again in unbind(). The binder holds the activity from
 * construction until unbind(), and unbind() can run only once per binding.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

/**
 * Binds OfflineTrainDetailActivity's views; unbind() clears them again.
 */
public class OfflineTrainDetailActivity_ViewBinding implements Unbinder {
  private OfflineTrainDetailActivity target;

  public OfflineTrainDetailActivity_ViewBinding(OfflineTrainDetailActivity target) {
    // Uses the window's decor view as the root, which holds whatever setContentView installed;
    // calling this earlier makes every required lookup below throw.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineTrainDetailActivity_ViewBinding(OfflineTrainDetailActivity target, View source) {
    this.target = target;

    // Each typed lookup both finds the view by id and checks its class, so a layout that changes
    // one of these views to another widget type fails here rather than at first use.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_train, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2_train, "field 'mViewPager2'", ViewPager2.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineTrainDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind() hits the null
    // check above instead of clearing twice.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager2 = null;
    target.tvName = null;
    target.tvHour = null;
    target.tvTime = null;
    target.tvDes = null;
  }
}
