/*
 * Connects TheTestActivity's eight view fields to views in its layout by id, failing fast if any
 * is missing or has the wrong type. It sets no click listeners, so unbind only has to null the
 * fields, and it may run only once.
 */
package com.talviria.qadx.ui.activity.topic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

public class TheTestActivity_ViewBinding implements Unbinder {
  private TheTestActivity target;

  public TheTestActivity_ViewBinding(TheTestActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TheTestActivity_ViewBinding(TheTestActivity target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    target.passingGrade = Utils.findRequiredViewAsType(source, R.id.passing_grade, "field 'passingGrade'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endOfTime = Utils.findRequiredViewAsType(source, R.id.end_of_time, "field 'endOfTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    target.theExamTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.the_exam_type_recyclerView, "field 'theExamTypeRecyclerView'", RecyclerView.class);
    target.mExamTotalCount = Utils.findRequiredViewAsType(source, R.id.examTotalCount, "field 'mExamTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TheTestActivity target = this.target;
    // target is cleared before the fields, so a repeat unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.totalScore = null;
    target.passingGrade = null;
    target.startTime = null;
    target.endOfTime = null;
    target.totalTime = null;
    target.theExamTypeRecyclerView = null;
    target.mExamTotalCount = null;
  }
}
