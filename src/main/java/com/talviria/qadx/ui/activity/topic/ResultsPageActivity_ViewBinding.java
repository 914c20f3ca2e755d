/*
 * Connects ResultsPageActivity's @BindView fields to views found by id under a root view. It gives
 * the error_parsing and all_error_parsing buttons click listeners that forward to the activity's
 * onClick. unbind() undoes this: it clears the fields, removes both listeners and rejects a second
 * call.
 */
package com.talviria.qadx.ui.activity.topic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Holds the target activity until unbind() runs; a null target marks the bindings as already
 * cleared.
 */
public class ResultsPageActivity_ViewBinding implements Unbinder {
  private ResultsPageActivity target;

  /**
   * Keeps the error_parsing button so unbind() can detach its listener; view7f090081 does the same
   * for the all_error_parsing button.
   */
  private View view7f090253;

  private View view7f090081;

  /**
   * Uses the window's decor view as the root, so every id is searched in the activity's whole view
   * tree.
   */
  public ResultsPageActivity_ViewBinding(ResultsPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultsPageActivity_ViewBinding(final ResultsPageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view id is missing or has the wrong type, so a layout mismatch
    // fails here rather than later.
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.correct = Utils.findRequiredViewAsType(source, R.id.correct, "field 'correct'", TextView.class);
    target.annotations = Utils.findRequiredViewAsType(source, R.id.annotations, "field 'annotations'", TextView.class);
    target.withTime = Utils.findRequiredViewAsType(source, R.id.with_time, "field 'withTime'", TextView.class);
    target.totalNumberF = Utils.findRequiredViewAsType(source, R.id.total_number_f, "field 'totalNumberF'", TextView.class);
    target.correctNumber = Utils.findRequiredViewAsType(source, R.id.correct_number, "field 'correctNumber'", TextView.class);
    target.errorNumber = Utils.findRequiredViewAsType(source, R.id.error_number, "field 'errorNumber'", TextView.class);
    target.paperBased = Utils.findRequiredViewAsType(source, R.id.paper_based, "field 'paperBased'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", LinearLayout.class);
    // This single lookup fills the field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.error_parsing, "field 'errorParsing' and method 'onClick'");
    target.errorParsing = Utils.castView(view, R.id.error_parsing, "field 'errorParsing'", Button.class);
    view7f090253 = view;
    // The debouncing listener ignores repeat clicks until its posted reset runs on the main
    // thread, then forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_error_parsing, "field 'allErrorParsing' and method 'onClick'");
    target.allErrorParsing = Utils.castView(view, R.id.all_error_parsing, "field 'allErrorParsing'", Button.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.rl_nolook_view = Utils.findRequiredViewAsType(source, R.id.rl_nolook_view, "field 'rl_nolook_view'", RelativeLayout.class);
  }

  /**
   * Clears target first, so a second call throws instead of clearing the fields again.
   */
  @Override
  public void unbind() {
    ResultsPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.score = null;
    target.correct = null;
    target.annotations = null;
    target.withTime = null;
    target.totalNumberF = null;
    target.correctNumber = null;
    target.errorNumber = null;
    target.paperBased = null;
    target.recyclerView = null;
    target.position = null;
    target.errorParsing = null;
    target.allErrorParsing = null;
    target.scrollView = null;
    target.rl_nolook_view = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
