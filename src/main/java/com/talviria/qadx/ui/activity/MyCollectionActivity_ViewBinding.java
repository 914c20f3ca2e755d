/*
 * Binds MyCollectionActivity's single empty-state container to its llEmpty field, looked up from
 * the decor view when only the activity is passed; unbind() clears the field and throws if called
 * twice.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds MyCollectionActivity's views; unbind() clears them again.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a LinearLayoutCompat.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
  }
}
