/*
 * Wires a DailyPracticeActivity to its inflated layout. The constructor finds each required view
 * by id, writes it into the activity's fields, and gives the three navigation buttons a listener
 * that forwards taps to the activity's onClick. The binding keeps the target and those three views
 * until unbind(), which may run only once.
 */
package com.talviria.qadx.ui.activity.topic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds DailyPracticeActivity's views and click handlers; unbind() clears them again.
 */
public class DailyPracticeActivity_ViewBinding implements Unbinder {
  private DailyPracticeActivity target;

  /**
   * Kept so unbind() can still detach the listeners after the activity's own fields for these
   * views have been nulled.
   */
  private View onATopicView;
  private View nextQuestionView;
  private View sheetView;

  public DailyPracticeActivity_ViewBinding(DailyPracticeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set; an id
    // that is not found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public DailyPracticeActivity_ViewBinding(final DailyPracticeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.currentQid = Utils.findRequiredViewAsType(source, R.id.current_qid, "field 'currentQid'", TextView.class);
    target.theTopicOrder = Utils.findRequiredViewAsType(source, R.id.the_topic_order, "field 'theTopicOrder'", TextView.class);
    // The description names both the field and the click method, so the error for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.on_a_topic, "field 'onATopic' and method 'onClick'");
    target.onATopic = Utils.castView(view, R.id.on_a_topic, "field 'onATopic'", TextView.class);
    onATopicView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_question, "field 'nextQuestion' and method 'onClick'");
    target.nextQuestion = Utils.castView(view, R.id.next_question, "field 'nextQuestion'", TextView.class);
    nextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sheet, "field 'sheet' and method 'onClick'");
    target.sheet = Utils.castView(view, R.id.sheet, "field 'sheet'", TextView.class);
    sheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyPracticeActivity target = this.target;
    // Because target is nulled first, a second unbind() fails here instead of clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.currentQid = null;
    target.theTopicOrder = null;
    target.onATopic = null;
    target.nextQuestion = null;
    target.sheet = null;

    // The listeners are removed through the saved views, because the activity's fields for them
    // were nulled just above.
    onATopicView.setOnClickListener(null);
    onATopicView = null;
    nextQuestionView.setOnClickListener(null);
    nextQuestionView = null;
    sheetView.setOnClickListener(null);
    sheetView = null;
  }
}
