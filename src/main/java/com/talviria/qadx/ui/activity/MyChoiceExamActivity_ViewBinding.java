/*
 * Connects MyChoiceExamActivity to its layout. The constructor fills the create button, refresh
 * layout and recycler view fields, and sends clicks on the button to the no-argument
 * onViewClicked(). The button view is also kept here so unbind() can remove its listener after
 * nulling the activity's fields; a second unbind() throws.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

/**
 * Binds MyChoiceExamActivity's views and click handlers; unbind() clears them again.
 */
public class MyChoiceExamActivity_ViewBinding implements Unbinder {
  private MyChoiceExamActivity target;

  /**
   * Kept apart from the activity's field, which unbind() nulls before the listener is removed.
   */
  private View btnCreateChoiceExamView;

  public MyChoiceExamActivity_ViewBinding(MyChoiceExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyChoiceExamActivity_ViewBinding(final MyChoiceExamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_create_choice_exam, "field 'mBtnCreateChoiceExam' and method 'onViewClicked'");
    target.mBtnCreateChoiceExam = Utils.castView(view, R.id.btn_create_choice_exam, "field 'mBtnCreateChoiceExam'", AppCompatButton.class);
    btnCreateChoiceExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since the button is the only view bound to it here.
        target.onViewClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyChoiceExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCreateChoiceExam = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops the reference from the button back to the activity.
    btnCreateChoiceExamView.setOnClickListener(null);
    btnCreateChoiceExamView = null;
  }
}
