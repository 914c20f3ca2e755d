/*
 * Fills RecommendedCourseFragment's list and empty-state fields from its root view, and nulls them
 * in unbind.
 */
package com.talviria.qadx.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds RecommendedCourseFragment's views; unbind() clears them again.
 */
public class RecommendedCourseFragment_ViewBinding implements Unbinder {
  private RecommendedCourseFragment target;

  public RecommendedCourseFragment_ViewBinding(RecommendedCourseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // llEmpty must be a LinearLayoutCompat, or binding throws.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    // Taking the target locally before clearing the field lets a second call be detected and
    // rejected.
    RecommendedCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the discarded layout.
    target.recyclerView = null;
    target.llEmpty = null;
  }
}
