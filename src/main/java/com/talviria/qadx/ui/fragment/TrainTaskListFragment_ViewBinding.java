/*
 * Looks up TrainTaskListFragment's refresh layout, RecyclerView and empty view in the inflated
 * root and assigns them to its fields. unbind nulls those fields and the stored target again, and
 * a second unbind throws.
 */
package com.talviria.qadx.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

/**
 * Binds TrainTaskListFragment's views; unbind() clears them again.
 */
public class TrainTaskListFragment_ViewBinding implements Unbinder {
  private TrainTaskListFragment target;

  public TrainTaskListFragment_ViewBinding(TrainTaskListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // another type, rather than leaving a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    TrainTaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check above catch a repeated unbind.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;
  }
}
