/*
 * Binds ResetPwdActivity's phone input, code layout and next-step button, and sends debounced
 * clicks on the button to onViewClicked(). The button view is also stored in the binder so
 * unbind() can remove the listener once the activity's three fields are nulled. Construction fails
 * with an exception if any of the three ids is missing or has another view class.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds ResetPwdActivity's views and click handlers; unbind() clears them again.
 */
public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Separate from target.btnNextStep, which unbind() nulls before the listener is removed.
   */
  private View btnNextStepView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // The decor view must already contain the activity's layout, so this runs after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.layoutSmsCodeView = Utils.findRequiredViewAsType(source, R.id.layout_sms_code_view, "field 'layoutSmsCodeView'", RelativeLayout.class);
    // One untyped lookup serves both the cast into btnNextStep and the listener registration that
    // follows.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", AppCompatButton.class);
    btnNextStepView = view;
    // Repeated taps that come too fast are ignored by the debouncing listener, so onViewClicked()
    // normally runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binder no longer references the activity, and a second unbind() throws at the
    // check above.
    this.target = null;

    target.etPhone = null;
    target.layoutSmsCodeView = null;
    target.btnNextStep = null;

    // Removing the listener releases the captured activity from the button.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
