/*
 * Connects AccountSecurityActivity to its layout. The constructor looks up the update-password
 * row, the phone row, the phone text and the exit button, and stores them in the activity's
 * fields. Clicks on the two rows and the button all go to the activity's single
 * onViewClicked(View), which must tell them apart by the view passed. The clicked views are also
 * kept here so unbind() can remove their listeners after clearing the activity's fields; unbind()
 * may run only once.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds AccountSecurityActivity's views and click handlers; unbind() clears them again.
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View rlUpdatePwdView;
  private View rlPhoneView;
  private View tvExitView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so each id used here must
    // exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.rl_update_pwd, "field 'rlUpdatePwd' and method 'onViewClicked'");
    target.rlUpdatePwd = Utils.castView(view, R.id.rl_update_pwd, "field 'rlUpdatePwd'", RelativeLayout.class);
    rlUpdatePwdView = view;
    // The debouncing listener drops a click that follows too closely on the previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", AppCompatButton.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUpdatePwd = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.tvExit = null;

    rlUpdatePwdView.setOnClickListener(null);
    rlUpdatePwdView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
