/*
 * Wraps the update-password layout: a save button and three AppCompatEditText fields under a
 * LinearLayout root. inflate(inflater) forwards to the three-argument inflate with no parent. That
 * overload inflates, adds the root to parent only when asked, and delegates to bind(). bind()
 * checks the four ids in turn and builds the binding through the private constructor only when
 * every view exists.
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
 * Binds R.layout.activity_update_pwd; bind() throws if one of its views is missing.
 */
public final class ActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText etAgainPwd;

  @NonNull
  public final AppCompatEditText etNewPwd;

  @NonNull
  public final AppCompatEditText etOldPwd;

  /**
   * Arguments run btnSave, etAgainPwd, etNewPwd, etOldPwd, matching the call in bind. All three
   * text fields share one type, so swapping two of them would still compile but bind the wrong
   * views to the fields.
   */
  private ActivityUpdatePwdBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatEditText etAgainPwd, @NonNull AppCompatEditText etNewPwd,
      @NonNull AppCompatEditText etOldPwd) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAgainPwd = etAgainPwd;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing. A layout lacking both et_new_pwd and et_old_pwd reports only et_new_pwd, because
    // that lookup comes first.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_again_pwd;
      AppCompatEditText etAgainPwd = rootView.findViewById(id);
      if (etAgainPwd == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      AppCompatEditText etNewPwd = rootView.findViewById(id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      AppCompatEditText etOldPwd = rootView.findViewById(id);
      if (etOldPwd == null) {
        break missingId;
      }

      return new ActivityUpdatePwdBinding((LinearLayout) rootView, btnSave, etAgainPwd, etNewPwd,
          etOldPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying the resource name, so a handler catching
    // a different exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
