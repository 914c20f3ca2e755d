/*
 * Connects LoginActivity's fields to the views in its layout and wires click handling, then undoes
 * both on request. The constructor looks up each view by id in the given root and assigns it to
 * the activity. For five clickable views it also installs a debouncing listener that forwards to
 * the activity's onViewClicked. unbind clears the fields and those listeners, and may run only
 * once.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept separately from the activity's fields so unbind can still remove
   * their listeners after the activity's fields are nulled.
   */
  private View btnLoginView;
  private View tvLoginTypeChangeView;
  private View userAgreementView;
  private View privacyAgreementView;
  private View ivCaptchaView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text names the field for that error message.
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", AppCompatTextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", AppCompatEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", AppCompatEditText.class);
    target.layoutSmsCodeView = Utils.findRequiredViewAsType(source, R.id.layout_sms_code_view, "field 'layoutSmsCodeView'", RelativeLayout.class);
    // For clickable views the view is found once, cast for the field, and kept in a local, so the
    // same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    // Every listener forwards the clicked view to the single onViewClicked method, so the view
    // passed in is what tells the five clickable views apart; the debouncing base class drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFindPwd = Utils.findRequiredViewAsType(source, R.id.tv_find_pwd, "field 'tvFindPwd'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type_change, "field 'tvLoginTypeChange' and method 'onViewClicked'");
    target.tvLoginTypeChange = Utils.castView(view, R.id.tv_login_type_change, "field 'tvLoginTypeChange'", AppCompatTextView.class);
    tvLoginTypeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_userAgreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = Utils.castView(view, R.id.tv_userAgreement, "field 'userAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacyAgreement, "field 'privacyAgreement' and method 'onViewClicked'");
    target.privacyAgreement = Utils.castView(view, R.id.tv_privacyAgreement, "field 'privacyAgreement'", TextView.class);
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'ivCaptcha' and method 'onViewClicked'");
    target.ivCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    ivCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCaptchaCode = Utils.findRequiredViewAsType(source, R.id.et_captcha_code, "field 'etCaptchaCode'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginType = null;
    target.etAccount = null;
    target.etPwd = null;
    target.layoutSmsCodeView = null;
    target.btnLogin = null;
    target.tvFindPwd = null;
    target.tvLoginTypeChange = null;
    target.checkBox = null;
    target.userAgreement = null;
    target.privacyAgreement = null;
    target.ivCaptcha = null;
    target.etCaptchaCode = null;
    target.etIdcard = null;

    // Removing listeners drops the anonymous listeners, each of which captures the activity, so
    // these views no longer keep it reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginTypeChangeView.setOnClickListener(null);
    tvLoginTypeChangeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    ivCaptchaView.setOnClickListener(null);
    ivCaptchaView = null;
  }
}
