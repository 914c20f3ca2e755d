/*
 * Binds the activity_human_face_image layout, a LinearLayout root with three image views and three
 * text views, all required. The inflate overloads inflate the layout and then call bind, so they
 * share its lookups and its failure rule. bind searches in the order ivAddOne, ivDeleteOne, ivOne,
 * tvDes, tvSave, tvTitle and stops at the first absent view with a NullPointerException naming its
 * ID. The resulting binding keeps final references to those exact view instances.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ActivityHumanFaceImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddOne;

  @NonNull
  public final ImageView ivDeleteOne;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all six lookups returned a view.
   */
  private ActivityHumanFaceImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddOne, @NonNull ImageView ivDeleteOne, @NonNull ImageView ivOne,
      @NonNull TextView tvDes, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddOne = ivAddOne;
    this.ivDeleteOne = ivDeleteOne;
    this.ivOne = ivOne;
    this.tvDes = tvDes;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumanFaceImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumanFaceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the inflater would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_human_face_image, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumanFaceImageBinding bind(@NonNull View rootView) {
    int id;
    // Each check that fails breaks here to the error path, with id still holding the ID just
    // searched.
    missingId: {
      id = R.id.ivAddOne;
      ImageView ivAddOne = rootView.findViewById(id);
      if (ivAddOne == null) {
        break missingId;
      }

      id = R.id.ivDeleteOne;
      ImageView ivDeleteOne = rootView.findViewById(id);
      if (ivDeleteOne == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityHumanFaceImageBinding((LinearLayout) rootView, ivAddOne, ivDeleteOne,
          ivOne, tvDes, tvSave, tvTitle);
    }
    // Reports the full resource name, for example one ending in id/tvSave when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
