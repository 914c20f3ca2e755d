/*
 * Wires an ExamWillBeginActivity to its layout. The constructor fills eleven fields of the
 * activity from required views, and three of them (sheet, previous, next) also get a debouncing
 * listener that forwards taps to the activity's onClick. Those three clickable views are kept here
 * so unbind() can detach their listeners. unbind() may run once, and afterwards all eleven view
 * fields of the activity are null.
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
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds ExamWillBeginActivity's views and click handlers; unbind() clears them again.
 */
public class ExamWillBeginActivity_ViewBinding implements Unbinder {
  private ExamWillBeginActivity target;

  private View sheetView;
  private View onATopicView;
  private View nextQuestionView;

  public ExamWillBeginActivity_ViewBinding(ExamWillBeginActivity target) {
    // Uses the decor view as the search root, so the content view must already be set; a missing
    // id throws instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  public ExamWillBeginActivity_ViewBinding(final ExamWillBeginActivity target, View source) {
    this.target = target;

    View view;
    target.currentQid = Utils.findRequiredViewAsType(source, R.id.current_qid, "field 'currentQid'", TextView.class);
    target.theTopicOrder = Utils.findRequiredViewAsType(source, R.id.the_topic_order, "field 'theTopicOrder'", TextView.class);
    // findRequiredView and then castView: the untyped view is kept for the listener and for
    // unbind(), and the cast copy goes into the TextView field.
    view = Utils.findRequiredView(source, R.id.sheet, "field 'sheet' and method 'onClick'");
    target.sheet = Utils.castView(view, R.id.sheet, "field 'sheet'", TextView.class);
    sheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_a_topic, "field 'onATopic' and method 'onClick'");
    target.onATopic = Utils.castView(view, R.id.on_a_topic, "field 'onATopic'", TextView.class);
    onATopicView = view;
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
    // Here the question list is found under test_list_recyclerView, not recycler_view as in the
    // daily practice binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.test_list_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", LinearLayout.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.submitPrompt = Utils.findRequiredViewAsType(source, R.id.submit_prompt, "field 'submitPrompt'", TextView.class);
    // The field has the indicator library's widget type, so a view of another class at this id
    // makes the lookup throw.
    target.loadTheFilm = Utils.findRequiredViewAsType(source, R.id.load_the_film, "field 'loadTheFilm'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ExamWillBeginActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentQid = null;
    target.theTopicOrder = null;
    target.sheet = null;
    target.onATopic = null;
    target.nextQuestion = null;
    target.mRecyclerView = null;
    target.firstLayout = null;
    target.countdown = null;
    target.loading = null;
    target.submitPrompt = null;
    target.loadTheFilm = null;

    // The listeners are detached through the saved views, since the activity's fields for them
    // were already cleared above.
    sheetView.setOnClickListener(null);
    sheetView = null;
    onATopicView.setOnClickListener(null);
    onATopicView = null;
    nextQuestionView.setOnClickListener(null);
    nextQuestionView = null;
  }
}
