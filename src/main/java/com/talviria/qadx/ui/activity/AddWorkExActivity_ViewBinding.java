/*
 * Connects AddWorkExActivity to its layout. The constructor finds the company and post inputs, the
 * start and end date texts and the save text by id, and stores them in the activity's fields.
 * unbind() sets those fields back to null so the activity no longer holds the views. No click
 * listeners are attached, so clicks on these views are not handled by this class.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds AddWorkExActivity's views; unbind() clears them again.
 */
public class AddWorkExActivity_ViewBinding implements Unbinder {
  private AddWorkExActivity target;

  public AddWorkExActivity_ViewBinding(AddWorkExActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWorkExActivity_ViewBinding(AddWorkExActivity target, View source) {
    this.target = target;

    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.etPost, "field 'etPost'", EditText.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AddWorkExActivity target = this.target;
    // Clearing happens only once: a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompany = null;
    target.etPost = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvSave = null;
  }
}
