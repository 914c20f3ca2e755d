/*
 * Connects CreateChoiceExamFragment2's annotated fields to views in the inflated layout, and sends
 * clicks on the publish button and both time labels to onViewClicked. The constructor does every
 * lookup, and unbind undoes them by clearing every field and the three click listeners. After
 * unbind the instance cannot be used again.
 */
package com.talviria.qadx.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

public class CreateChoiceExamFragment2_ViewBinding implements Unbinder {
  private CreateChoiceExamFragment2 target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View mBtnPublishExamView;

  private View mTvExamTermStartView;

  private View mTvExamTermEndView;

  public CreateChoiceExamFragment2_ViewBinding(final CreateChoiceExamFragment2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing from the
    // layout, so binding fails for such a layout.
    view = Utils.findRequiredView(source, R.id.btn_publish_exam, "field 'mBtnPublishExam' and method 'onViewClicked'");
    target.mBtnPublishExam = Utils.castView(view, R.id.btn_publish_exam, "field 'mBtnPublishExam'", AppCompatButton.class);
    mBtnPublishExamView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtExamName = Utils.findRequiredViewAsType(source, R.id.et_exam_name, "field 'mEtExamName'", AppCompatEditText.class);
    target.mTvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTvTotalScore'", AppCompatTextView.class);
    target.mEtPassProportion = Utils.findRequiredViewAsType(source, R.id.et_pass_proportion, "field 'mEtPassProportion'", AppCompatEditText.class);
    target.mEtExamDuration = Utils.findRequiredViewAsType(source, R.id.et_exam_duration, "field 'mEtExamDuration'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_exam_term_start, "field 'mTvExamTermStart' and method 'onViewClicked'");
    target.mTvExamTermStart = Utils.castView(view, R.id.tv_exam_term_start, "field 'mTvExamTermStart'", AppCompatTextView.class);
    mTvExamTermStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_term_end, "field 'mTvExamTermEnd' and method 'onViewClicked'");
    target.mTvExamTermEnd = Utils.castView(view, R.id.tv_exam_term_end, "field 'mTvExamTermEnd'", AppCompatTextView.class);
    mTvExamTermEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtExamCount = Utils.findRequiredViewAsType(source, R.id.et_exam_count, "field 'mEtExamCount'", AppCompatEditText.class);
    target.mTvAnswerDetail = Utils.findRequiredViewAsType(source, R.id.tv_answer_detail, "field 'mTvAnswerDetail'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CreateChoiceExamFragment2 target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPublishExam = null;
    target.mEtExamName = null;
    target.mTvTotalScore = null;
    target.mEtPassProportion = null;
    target.mEtExamDuration = null;
    target.mTvExamTermStart = null;
    target.mTvExamTermEnd = null;
    target.mEtExamCount = null;
    target.mTvAnswerDetail = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    mBtnPublishExamView.setOnClickListener(null);
    mBtnPublishExamView = null;
    mTvExamTermStartView.setOnClickListener(null);
    mTvExamTermStartView = null;
    mTvExamTermEndView.setOnClickListener(null);
    mTvExamTermEndView = null;
  }
}
