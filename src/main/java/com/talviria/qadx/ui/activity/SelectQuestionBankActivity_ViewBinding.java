/*
 * Binds SelectQuestionBankActivity's SmartRefreshLayout and RecyclerView from a root view into the
 * activity's fields, and nulls both in unbind(). Both lookups are required, so a layout lacking
 * either id or using another class for it makes construction throw, and unbind() works once per
 * binding.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

/**
 * Binds SelectQuestionBankActivity's views; unbind() clears them again.
 */
public class SelectQuestionBankActivity_ViewBinding implements Unbinder {
  private SelectQuestionBankActivity target;

  public SelectQuestionBankActivity_ViewBinding(SelectQuestionBankActivity target) {
    // Relies on the decor view already holding the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectQuestionBankActivity_ViewBinding(SelectQuestionBankActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectQuestionBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity first so a repeated unbind() is rejected instead of silently clearing
    // again.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
