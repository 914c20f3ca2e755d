/*
 * Fills ExaminationListFragment's refresh layout and list fields from its root view, and clears
 * them again in unbind.
 */
package com.talviria.qadx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

/**
 * Binds ExaminationListFragment's views; unbind() clears them again.
 */
public class ExaminationListFragment_ViewBinding implements Unbinder {
  private ExaminationListFragment target;

  public ExaminationListFragment_ViewBinding(ExaminationListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the id is missing or has another view type,
    // rather than leaving a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExaminationListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
