/*
 * Gives typed access to the reset-password layout: a LinearLayout root holding one AppCompatButton
 * and two AppCompatEditText fields. Both inflate overloads build the view hierarchy and pass its
 * root to bind(), which looks up each view by id and calls the private constructor only after all
 * three are found, so a returned binding never has a null field.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

/**
 * Binds R.layout.activity_reset_pwd2; bind() throws if one of its views is missing.
 */
public final class ActivityResetPwd2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etSurePwd;

  private ActivityResetPwd2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSure,
      @NonNull AppCompatEditText etPwd, @NonNull AppCompatEditText etSurePwd) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etPwd = etPwd;
    this.etSurePwd = etSurePwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params for the root;
    // attaching happens below through addView, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_reset_pwd2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here; the one-argument inflate avoids this by
      // always passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwd2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it
    // searched for. For example, if et_pwd is absent, id is R.id.et_pwd and the thrown message
    // names that resource.
    missingId: {
      id = R.id.btn_sure;
      AppCompatButton btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      AppCompatEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_sure_pwd;
      AppCompatEditText etSurePwd = rootView.findViewById(id);
      if (etSurePwd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityResetPwd2Binding((LinearLayout) rootView, btnSure, etPwd, etSurePwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
