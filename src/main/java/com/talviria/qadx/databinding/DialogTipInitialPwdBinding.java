/*
 * Binds the cancel and commit Buttons of the dialog_tip_initial_pwd layout under a LinearLayout
 * root. inflate builds the view tree and delegates to bind, which finds btn_cancel and then
 * btn_commit and builds the binding only when both exist. Otherwise bind throws a
 * NullPointerException naming the first missing ID. No listeners or text are set here; that is
 * left to the caller.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class DialogTipInitialPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCommit;

  private DialogTipInitialPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCommit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipInitialPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipInitialPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tip_initial_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipInitialPwdBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Assigned to Button, so a view of another type under this ID raises ClassCastException
      // instead of the missing-ID error.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      // Reaching here means both buttons were found; the root must still be a LinearLayout for the
      // cast.
      return new DialogTipInitialPwdBinding((LinearLayout) rootView, btnCancel, btnCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
