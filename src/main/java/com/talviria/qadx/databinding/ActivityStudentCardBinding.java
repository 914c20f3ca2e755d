/*
 * Binds the views of the activity_student_card layout under a RelativeLayout root. inflate
 * inflates the layout and hands the root to bind. bind checks six ids and either returns a binding
 * whose fields are all non-null or throws, naming the first missing id.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CornerImageView;

public final class ActivityStudentCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CornerImageView, so the view under iv must be of that class or bind's assignment
   * throws ClassCastException.
   */
  @NonNull
  public final CornerImageView iv;

  @NonNull
  public final ImageView ivAddOne;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ActivityStudentCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerImageView iv, @NonNull ImageView ivAddOne, @NonNull LinearLayout llAdd,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivAddOne = ivAddOne;
    this.llAdd = llAdd;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; the view is added to it only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_student_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the six ids in field order, from iv to tvName, searching rootView and everything
   * under it.
   */
  @NonNull
  public static ActivityStudentCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Stops at the first missing view. Example: if llAdd is absent, iv and ivAddOne resolve, id
    // stays R.id.llAdd, and the three text views are not checked.
    missingId: {
      id = R.id.iv;
      CornerImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivAddOne;
      ImageView ivAddOne = rootView.findViewById(id);
      if (ivAddOne == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type throws ClassCastException after the
      // lookups.
      return new ActivityStudentCardBinding((RelativeLayout) rootView, iv, ivAddOne, llAdd,
          tvComment, tvContent, tvName);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
