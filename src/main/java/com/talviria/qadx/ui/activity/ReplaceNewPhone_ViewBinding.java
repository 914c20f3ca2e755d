/*
 * Binds ReplaceNewPhone's phone and code inputs, the code layout, a code text view and the login
 * button, and routes debounced clicks on that button to onViewClicked(). The button is also kept
 * in btnLoginView so that unbind() can remove its listener after the activity's fields are nulled.
 * Every lookup is required, so a missing or mistyped view throws while the binder is being
 * constructed.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds ReplaceNewPhone's views and click handlers; unbind() clears them again.
 */
public class ReplaceNewPhone_ViewBinding implements Unbinder {
  private ReplaceNewPhone target;

  /**
   * Kept apart from target.btnLogin because unbind() nulls that field first but still needs the
   * view to detach its click listener.
   */
  private View btnLoginView;

  public ReplaceNewPhone_ViewBinding(ReplaceNewPhone target) {
    // The decor view is the window's root, so this form of the constructor must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceNewPhone_ViewBinding(final ReplaceNewPhone target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.layoutSmsCodeView = Utils.findRequiredViewAsType(source, R.id.layout_sms_code_view, "field 'layoutSmsCodeView'", RelativeLayout.class);
    // The untyped lookup comes first because the same view is both cast into the field and given
    // the listener below; its description names the method too, so an error message covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so quick repeated taps don't each call onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    target.tvGetAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplaceNewPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject any later unbind().
    this.target = null;

    target.etPhone = null;
    target.layoutSmsCodeView = null;
    target.btnLogin = null;
    target.etAuthCode = null;
    target.tvGetAuthCode = null;

    // The listener captures the activity, so removing it stops the button from holding the
    // activity after unbinding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
