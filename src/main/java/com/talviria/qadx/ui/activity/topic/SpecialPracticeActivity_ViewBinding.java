/*
 * Connects SpecialPracticeActivity's fields to views found by id and gives the sheet, on_a_topic
 * and next_question views click listeners that forward to the activity's onClick. unbind() clears
 * the seven fields and the three listeners, and throws if it is called twice.
 */
package com.talviria.qadx.ui.activity.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Holds the target activity while the bindings are live; unbind() sets it to null.
 */
public class SpecialPracticeActivity_ViewBinding implements Unbinder {
  private SpecialPracticeActivity target;

  /**
   * Keeps the sheet view so its listener can be removed later; view7f090499 and view7f090487 do
   * the same for on_a_topic and next_question.
   */
  private View view7f0905a5;

  private View view7f090499;

  private View view7f090487;

  /**
   * Searches from the window's decor view, which covers the activity's whole layout.
   */
  public SpecialPracticeActivity_ViewBinding(SpecialPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialPracticeActivity_ViewBinding(final SpecialPracticeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the layout or the view has a different
    // type.
    target.currentQid = Utils.findRequiredViewAsType(source, R.id.current_qid, "field 'currentQid'", TextView.class);
    target.theTopicOrder = Utils.findRequiredViewAsType(source, R.id.the_topic_order, "field 'theTopicOrder'", TextView.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The sheet view is both stored in the field and given a debounced listener; all three
    // clickable views share the activity's onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.sheet, "field 'sheet' and method 'onClick'");
    target.sheet = Utils.castView(view, R.id.sheet, "field 'sheet'", TextView.class);
    view7f0905a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_a_topic, "field 'onATopic' and method 'onClick'");
    target.onATopic = Utils.castView(view, R.id.on_a_topic, "field 'onATopic'", TextView.class);
    view7f090499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_question, "field 'nextQuestion' and method 'onClick'");
    target.nextQuestion = Utils.castView(view, R.id.next_question, "field 'nextQuestion'", TextView.class);
    view7f090487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is already null at that point.
   */
  @Override
  public void unbind() {
    SpecialPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentQid = null;
    target.theTopicOrder = null;
    target.firstLayout = null;
    target.mRecyclerView = null;
    target.sheet = null;
    target.onATopic = null;
    target.nextQuestion = null;

    // Removing the listeners drops the views' references to the activity; the fields are then set
    // to null.
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
    view7f090499.setOnClickListener(null);
    view7f090499 = null;
    view7f090487.setOnClickListener(null);
    view7f090487 = null;
  }
}
