/*
 * Connects ExaminationListActivity to its layout. The constructor finds the tab layout and the
 * ViewPager2 by id, searching from the window's decor view when only the activity is given, and
 * stores them in the activity's fields. unbind() nulls both fields once and throws if called a
 * second time.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

/**
 * Binds ExaminationListActivity's views; unbind() clears them again.
 */
public class ExaminationListActivity_ViewBinding implements Unbinder {
  private ExaminationListActivity target;

  public ExaminationListActivity_ViewBinding(ExaminationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationListActivity_ViewBinding(ExaminationListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ExaminationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager2 = null;
  }
}
