/*
 * Fills NewsItemFragment's list and refresh layout fields from its root view, and clears them in
 * unbind.
 */
package com.talviria.qadx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

/**
 * Binds NewsItemFragment's views; unbind() clears them again.
 */
public class NewsItemFragment_ViewBinding implements Unbinder {
  private NewsItemFragment target;

  public NewsItemFragment_ViewBinding(NewsItemFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or has another view type, so the
    // fragment never gets a null here.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.recycler_view = null;
    target.mRefreshLayout = null;
  }
}
