/*
 * Gives typed access to the views of the activity_setting layout, so callers need no lookups of
 * their own. Either inflate overload inflates the layout and hands the root to bind. bind resolves
 * every required id under that root and passes the views to the private constructor. bind returns
 * only after every lookup succeeds, and only bind can call the constructor, so each public field
 * of an instance is non-null. A layout lacking any id makes bind throw instead of returning a
 * partial binding.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CircleImageView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts it to LinearLayout, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appVersion;

  @NonNull
  public final TextView checkEnterprise;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout llAccording;

  @NonNull
  public final ImageView personNumChange;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView prompt;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAccountSecurity;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlCustomerService;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBelongs;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final AppCompatCheckedTextView tvOrgName;

  @NonNull
  public final RelativeLayout uploadFaceRecognition;

  @NonNull
  public final TextView versionName;

  /**
   * Private so that only bind builds instances, which is what keeps every argument non-null; each
   * value is stored unchanged in its field.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appVersion, @NonNull TextView checkEnterprise,
      @NonNull FrameLayout flCheck, @NonNull CircleImageView ivIcon,
      @NonNull LinearLayout llAccording, @NonNull ImageView personNumChange,
      @NonNull TextView position, @NonNull ImageView prompt, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlAccountSecurity, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlCustomerService, @NonNull RelativeLayout rlFeedback,
      @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlUserAgreement,
      @NonNull TextView tvAccount, @NonNull TextView tvBelongs, @NonNull TextView tvCacheSize,
      @NonNull AppCompatCheckedTextView tvOrgName,
      @NonNull RelativeLayout uploadFaceRecognition, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.checkEnterprise = checkEnterprise;
    this.flCheck = flCheck;
    this.ivIcon = ivIcon;
    this.llAccording = llAccording;
    this.personNumChange = personNumChange;
    this.position = position;
    this.prompt = prompt;
    this.rlAbout = rlAbout;
    this.rlAccountSecurity = rlAccountSecurity;
    this.rlClearCache = rlClearCache;
    this.rlCustomerService = rlCustomerService;
    this.rlFeedback = rlFeedback;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlUserAgreement = rlUserAgreement;
    this.tvAccount = tvAccount;
    this.tvBelongs = tvBelongs;
    this.tvCacheSize = tvCacheSize;
    this.tvOrgName = tvOrgName;
    this.uploadFaceRecognition = uploadFaceRecognition;
    this.versionName = versionName;
  }

  /**
   * Returns the very view given to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no layout params, so the root's XML layout_width and
   * layout_height are dropped; the view stays detached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params for that parent type from
    // the root's XML, while attaching stays a separate step below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 21 required ids in a fixed order; findViewById matches rootView itself as well as its
   * descendants. Each result is assigned to its field's view type, so a view with the right id but
   * another class fails with ClassCastException rather than as a missing view.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the error code after it, so the return
    // inside is reached only when all lookups succeed. id still holds the failed id at the break,
    // so only the first missing view is reported. Example: if fl_check is absent, app_version and
    // check_enterprise resolve, id becomes R.id.fl_check, the lookup returns null, and the message
    // names fl_check even if later ids are also missing.
    missingId: {
      id = R.id.app_version;
      RelativeLayout appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.check_enterprise;
      TextView checkEnterprise = rootView.findViewById(id);
      if (checkEnterprise == null) {
        break missingId;
      }

      id = R.id.fl_check;
      FrameLayout flCheck = rootView.findViewById(id);
      if (flCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_according;
      LinearLayout llAccording = rootView.findViewById(id);
      if (llAccording == null) {
        break missingId;
      }

      id = R.id.personNum_change;
      ImageView personNumChange = rootView.findViewById(id);
      if (personNumChange == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.prompt;
      ImageView prompt = rootView.findViewById(id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_account_security;
      RelativeLayout rlAccountSecurity = rootView.findViewById(id);
      if (rlAccountSecurity == null) {
        break missingId;
      }

      id = R.id.rlClearCache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_customer_service;
      RelativeLayout rlCustomerService = rootView.findViewById(id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = rootView.findViewById(id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = rootView.findViewById(id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_belongs;
      TextView tvBelongs = rootView.findViewById(id);
      if (tvBelongs == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_orgName;
      AppCompatCheckedTextView tvOrgName = rootView.findViewById(id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.upload_face_recognition;
      RelativeLayout uploadFaceRecognition = rootView.findViewById(id);
      if (uploadFaceRecognition == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass; a root of any other type throws
      // ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, appVersion, checkEnterprise,
          flCheck, ivIcon, llAccording, personNumChange, position, prompt, rlAbout,
          rlAccountSecurity, rlClearCache, rlCustomerService, rlFeedback, rlPrivacyPolicy,
          rlUserAgreement, tvAccount, tvBelongs, tvCacheSize, tvOrgName, uploadFaceRecognition,
          versionName);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. The local can
    // share the block label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the view name, and no binding is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
