/*
 * Connects MyTrainActivity to its layout. The constructor finds the training recycler view, the
 * refresh layout and the empty-state container and stores them in the activity's fields. unbind()
 * nulls them once and throws if called again.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

/**
 * Binds MyTrainActivity's views; unbind() clears them again.
 */
public class MyTrainActivity_ViewBinding implements Unbinder {
  private MyTrainActivity target;

  public MyTrainActivity_ViewBinding(MyTrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTrainActivity_ViewBinding(MyTrainActivity target, View source) {
    this.target = target;

    // The recycler view's id is recycler_view_train, not recycler_view, so the layout must use
    // that id or this lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_train, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    MyTrainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.llEmpty = null;
  }
}
