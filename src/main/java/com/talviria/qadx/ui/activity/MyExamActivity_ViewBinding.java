/*
 * Connects MyExamActivity to its layout. The constructor finds the recycler view and the back,
 * title, description and start texts by id and writes them to the activity's fields, starting from
 * the decor view in the one-argument form. unbind() nulls the five fields once and throws on a
 * repeat call.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds MyExamActivity's views; unbind() clears them again.
 */
public class MyExamActivity_ViewBinding implements Unbinder {
  private MyExamActivity target;

  public MyExamActivity_ViewBinding(MyExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExamActivity_ViewBinding(MyExamActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent. No click handlers are attached, so taps on
    // tvBack or tvStart are not handled by this class.
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", AppCompatTextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
  }

  @Override
  public void unbind() {
    MyExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyc = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvStart = null;
  }
}
