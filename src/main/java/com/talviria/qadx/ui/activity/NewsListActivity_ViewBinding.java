/*
 * Looks up three required views (a tab strip, a ViewPager2 and an image) under the given root and
 * stores them in NewsListActivity's fields; unbind() nulls those fields again. The one-argument
 * constructor takes the window's decor view as root, so it only works after the activity has set
 * its content view. A view that is missing or of another type makes the Utils lookup throw during
 * construction.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

/**
 * Binds NewsListActivity's views; unbind() clears them again.
 */
public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    target.tabNews = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'tabNews'", TabLayout.class);
    target.vpNew = Utils.findRequiredViewAsType(source, R.id.vp_new, "field 'vpNew'", ViewPager2.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // The binder keeps the activity only until the first unbind(); a second call finds target null
    // and throws, so unbinding happens once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNews = null;
    target.vpNew = null;
    target.img = null;
  }
}
