package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds WorkExperienceActivity's views; unbind() clears them again.
 */
public class WorkExperienceActivity_ViewBinding implements Unbinder {
  private WorkExperienceActivity target;

  public WorkExperienceActivity_ViewBinding(WorkExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkExperienceActivity_ViewBinding(WorkExperienceActivity target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.llNoEx = Utils.findRequiredViewAsType(source, R.id.llNoEx, "field 'llNoEx'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.recyc = null;
    target.llNoEx = null;
    target.tvSave = null;
  }
}
