/*
 * Binds twenty typed views of SettingActivity into its fields and attaches debounced click
 * listeners to thirteen more views, looked up by raw numeric id, that all call
 * onViewClicked(View). The thirteen click views have no activity field; the binder keeps each one
 * in its own view… field so unbind() can take its listener off. unbind() first nulls the twenty
 * activity fields, then detaches and drops the thirteen listeners. Every lookup is required, so a
 * missing or mistyped view throws during construction.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CircleImageView;

/**
 * Binds SettingActivity's views and click handlers; unbind() clears them again.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per click-only view, set during construction and nulled in unbind(); all thirteen
   * must be set, since unbind() calls setOnClickListener on each without a null check.
   */
  private View view7f0906ce;
  private View view7f090170;
  private View view7f09054a;
  private View view7f090551;
  private View view7f090565;
  private View view7f0904b7;
  private View view7f09055f;
  private View view7f090552;
  private View view7f090549;
  private View view7f0903f9;
  private View view7f090290;
  private View view7f090534;
  private View view7f0907a8;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view must already hold the settings layout, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All twenty typed lookups run before the thirteen click registrations, so a failure in the
   * lookups leaves no listeners attached, while a failure in the click lookups leaves earlier ones
   * attached.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup checks the view's class as well as its presence, so changing a widget type
    // in the layout breaks here at bind time rather than at first use.
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.upload_face_recognition = Utils.findRequiredViewAsType(source, R.id.upload_face_recognition, "field 'upload_face_recognition'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llAccording = Utils.findRequiredViewAsType(source, R.id.ll_according, "field 'llAccording'", LinearLayout.class);
    target.personNumChange = Utils.findRequiredViewAsType(source, R.id.personNum_change, "field 'personNumChange'", ImageView.class);
    target.checkEnterprise = Utils.findRequiredViewAsType(source, R.id.check_enterprise, "field 'checkEnterprise'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    target.rlClearCache = Utils.findRequiredViewAsType(source, R.id.rlClearCache, "field 'rlClearCache'", RelativeLayout.class);
    target.tvBelongs = Utils.findRequiredViewAsType(source, R.id.tv_belongs, "field 'tvBelongs'", TextView.class);
    target.flCheck = Utils.findRequiredViewAsType(source, R.id.fl_check, "field 'flCheck'", FrameLayout.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_orgName, "field 'tvOrgName'", AppCompatCheckedTextView.class);
    target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", ImageView.class);
    // The check is against the app's own CircleImageView class, so a plain ImageView under this id
    // fails it.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.rlCustomerService = Utils.findRequiredViewAsType(source, R.id.rl_customer_service, "field 'rlCustomerService'", RelativeLayout.class);
    target.rlAccountSecurity = Utils.findRequiredViewAsType(source, R.id.rl_account_security, "field 'rlAccountSecurity'", RelativeLayout.class);
    // Looked up only for its click; the description names the method alone, so an error for this
    // id mentions no field.
    view = Utils.findRequiredView(source, 2131297998, "method 'onViewClicked'");
    view7f0906ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one onViewClicked(View) serve all thirteen sources; the
        // activity has to tell them apart from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296624, "method 'onViewClicked'");
    view7f090170 = view;
    // Each registration gets a new listener instance, but the library's re-enable flag is static
    // and shared, so a tap on one bound view right after a tap on another can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297610, "method 'onViewClicked'");
    view7f09054a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297617, "method 'onViewClicked'");
    view7f090551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297637, "method 'onViewClicked'");
    view7f090565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297463, "method 'onViewClicked'");
    view7f0904b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297631, "method 'onViewClicked'");
    view7f09055f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297618, "method 'onViewClicked'");
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297609, "method 'onViewClicked'");
    view7f090549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297273, "method 'onViewClicked'");
    view7f0903f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296912, "method 'onViewClicked'");
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297588, "method 'onViewClicked'");
    view7f090534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the thirteen registrations; a view added here also needs a matching field and a
    // matching detach in unbind().
    view = Utils.findRequiredView(source, 2131298216, "method 'onViewClicked'");
    view7f0907a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() throw at the guard instead of calling
    // setOnClickListener on the already nulled view fields.
    this.target = null;

    // After these assignments the activity's code gets null from any of these twenty fields, so it
    // must not use them after unbinding.
    target.versionName = null;
    target.appVersion = null;
    target.rlAbout = null;
    target.upload_face_recognition = null;
    target.tvAccount = null;
    target.llAccording = null;
    target.personNumChange = null;
    target.checkEnterprise = null;
    target.tvCacheSize = null;
    target.rlClearCache = null;
    target.tvBelongs = null;
    target.flCheck = null;
    target.tvOrgName = null;
    target.rlPrivacyPolicy = null;
    target.rlFeedback = null;
    target.rlUserAgreement = null;
    target.prompt = null;
    target.ivIcon = null;
    target.rlCustomerService = null;
    target.rlAccountSecurity = null;

    // Detached through the binder's own fields, since these views have no activity field; each
    // listener captures the activity, so this releases it from all thirteen views.
    view7f0906ce.setOnClickListener(null);
    view7f0906ce = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f09054a.setOnClickListener(null);
    view7f09054a = null;
    view7f090551.setOnClickListener(null);
    view7f090551 = null;
    view7f090565.setOnClickListener(null);
    view7f090565 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
    view7f09055f.setOnClickListener(null);
    view7f09055f = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f090549.setOnClickListener(null);
    view7f090549 = null;
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f090534.setOnClickListener(null);
    view7f090534 = null;
    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
  }
}
