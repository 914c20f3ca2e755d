/*
 * Butter Knife-style binding. The constructor finds the refresh layout and recycler view under the
 * given root and assigns them to the target's fields; it fails if either id is missing or has
 * another type. unbind() nulls both fields and drops the target reference.
 */
package com.talviria.qadx.ui.activity.videopage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

/**
 * Binds TitlevideoFragment's views; unbind() clears them again.
 */
public class TitlevideoFragment_ViewBinding implements Unbinder {
  private TitlevideoFragment target;

  public TitlevideoFragment_ViewBinding(TitlevideoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitlevideoFragment target = this.target;
    // A second unbind() throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
