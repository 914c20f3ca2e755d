/*
 * Connects TestQuestionParsingActivity's view fields to its layout and sends clicks on three of
 * those views to the activity's single onClick method. The constructor looks up each view by id
 * under a root view and writes it straight into the activity's fields. Each lookup fails if the
 * view is missing or has the wrong type. The three clickable views are also kept here so that
 * unbind, which may run only once, can detach their listeners and null every field.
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

public class TestQuestionParsingActivity_ViewBinding implements Unbinder {
  private TestQuestionParsingActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the next two fields.
   */
  private View sheetClick;

  private View onATopicClick;

  private View nextQuestionClick;

  public TestQuestionParsingActivity_ViewBinding(TestQuestionParsingActivity target) {
    // With no explicit root, lookups search the whole window from its decor view, so the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TestQuestionParsingActivity_ViewBinding(final TestQuestionParsingActivity target,
                                                 View source) {
    this.target = target;

    target.currentQid = Utils.findRequiredViewAsType(source, R.id.current_qid, "field 'currentQid'", TextView.class);
    target.theTopicOrder = Utils.findRequiredViewAsType(source, R.id.the_topic_order, "field 'theTopicOrder'", TextView.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.test_list_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click listener; the description names both, so a
    // missing view reports which binding needed it.
    View view = Utils.findRequiredView(source, R.id.sheet, "field 'sheet' and method 'onClick'");
    target.sheet = Utils.castView(view, R.id.sheet, "field 'sheet'", TextView.class);
    sheetClick = view;
    // All three listeners forward to the same target.onClick, which must tell the views apart by
    // the view passed in; the debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_a_topic, "field 'onATopic' and method 'onClick'");
    target.onATopic = Utils.castView(view, R.id.on_a_topic, "field 'onATopic'", TextView.class);
    onATopicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_question, "field 'nextQuestion' and method 'onClick'");
    target.nextQuestion = Utils.castView(view, R.id.next_question, "field 'nextQuestion'", TextView.class);
    nextQuestionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestQuestionParsingActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentQid = null;
    target.theTopicOrder = null;
    target.firstLayout = null;
    target.mRecyclerView = null;
    target.sheet = null;
    target.onATopic = null;
    target.nextQuestion = null;

    sheetClick.setOnClickListener(null);
    sheetClick = null;
    onATopicClick.setOnClickListener(null);
    onATopicClick = null;
    nextQuestionClick.setOnClickListener(null);
    nextQuestionClick = null;
  }
}
