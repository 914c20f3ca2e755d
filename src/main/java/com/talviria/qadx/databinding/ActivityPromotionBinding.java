/*
 * Gives typed access to the views of activity_promotion. inflate() builds the tree and hands its
 * root to bind(), which looks up professional, qualification, save and time in that order and
 * builds the holder only when all four are found. The root is cast to LinearLayout, so another top
 * element throws ClassCastException.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

/**
 * Binds R.layout.activity_promotion; bind() throws if one of its views is missing.
 */
public final class ActivityPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText professional;

  @NonNull
  public final EditText qualification;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView time;

  /**
   * Private, so instances exist only after bind() has found every view.
   */
  private ActivityPromotionBinding(@NonNull LinearLayout rootView, @NonNull EditText professional,
      @NonNull EditText qualification, @NonNull TextView save, @NonNull TextView time) {
    this.rootView = rootView;
    this.professional = professional;
    this.qualification = qualification;
    this.save = save;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is this layout's root, as
    // bind() needs; it is added by hand only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the exception can name it.
    int id;
    // Checks run in order and stop at the first miss. With qualification and time both absent,
    // only qualification is reported.
    missingId: {
      id = R.id.professional;
      EditText professional = rootView.findViewById(id);
      if (professional == null) {
        break missingId;
      }

      id = R.id.qualification;
      EditText qualification = rootView.findViewById(id);
      if (qualification == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ActivityPromotionBinding((LinearLayout) rootView, professional, qualification,
          save, time);
    }
    // The resource's full name, <package>:id/entry, is used as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
