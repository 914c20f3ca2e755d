/*
 * Fills PersonIntroduceFragment's category name, recommendation text and qualification container
 * fields from its root view, and nulls them in unbind.
 */
package com.talviria.qadx.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds PersonIntroduceFragment's views; unbind() clears them again.
 */
public class PersonIntroduceFragment_ViewBinding implements Unbinder {
  private PersonIntroduceFragment target;

  public PersonIntroduceFragment_ViewBinding(PersonIntroduceFragment target, View source) {
    this.target = target;

    // The field cate_name is read from the id cateName.
    target.cate_name = Utils.findRequiredViewAsType(source, R.id.cateName, "field 'cate_name'", TextView.class);
    target.tvRecommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'tvRecommended'", TextView.class);
    // tvQualification is bound as a LinearLayout; a view of another type at tv_qualification makes
    // binding throw.
    target.tvQualification = Utils.findRequiredViewAsType(source, R.id.tv_qualification, "field 'tvQualification'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonIntroduceFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cate_name = null;
    target.tvRecommended = null;
    target.tvQualification = null;
  }
}
