/*
 * Holds typed references for the activity_answer_exercises_weekly layout: an icon view and a
 * recycler list inside a ConstraintLayout root, with no refresh wrapper. inflate creates the tree
 * from the layout resource and passes it to bind, which resolves both children or throws.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CornerImageView;

public final class ActivityAnswerExercisesWeeklyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerImageView ivIcon;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAnswerExercisesWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerImageView ivIcon, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerExercisesWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to build params
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerExercisesWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_answer_exercises_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerExercisesWeeklyBinding bind(@NonNull View rootView) {
    int id;
    // If iv_icon is absent, the break happens with id still equal to R.id.iv_icon, and the thrown
    // NullPointerException names that resource. The list is then never looked up.
    missingId: {
      id = R.id.iv_icon;
      CornerImageView ivIcon = (CornerImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityAnswerExercisesWeeklyBinding((ConstraintLayout) rootView, ivIcon,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
