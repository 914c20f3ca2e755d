/*
 * Ties the activity_answer_exercises_special layout to typed references: the icon view, the
 * recycler list and its refresh wrapper, all under a ConstraintLayout root. Both inflate overloads
 * end in bind, which finds each child by ID. A binding built from a freshly inflated tree and one
 * built from an existing tree therefore behave the same.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CornerImageView;

public final class ActivityAnswerExercisesSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerImageView ivIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityAnswerExercisesSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerImageView ivIcon, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerExercisesSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerExercisesSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only lends layout params. A true attachToParent then
    // calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_answer_exercises_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerExercisesSpecialBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing view, in icon, list, refresh order, is reported. The block breaks at
    // the first null, and id still holds the ID just tried.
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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type makes bind throw
      // ClassCastException instead of the missing-view error.
      return new ActivityAnswerExercisesSpecialBinding((ConstraintLayout) rootView, ivIcon,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
