/*
 * Binds the fragment_task layout: inflate parses it, bind looks up eight child views by ID in a
 * fixed order, and the private constructor stores them with the root cast to LinearLayout.
 * gridView and recyclerView are both RecyclerView instances found under different IDs. The first
 * lookup that returns null stops the chain and throws with that ID's resource name, so every field
 * of a constructed binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnScan;

  /**
   * Typed as RecyclerView and found under grid_view; it is a separate view from the recyclerView
   * field below.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvExamCount;

  @NonNull
  public final TextView tvLearningTime;

  @NonNull
  public final TextView tvTrainingCount;

  /**
   * Private; bind is the only caller and passes arguments in declaration order, so swapping two of
   * the same-typed TextView parameters would mislabel fields without any error.
   */
  private FragmentTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnScan,
      @NonNull RecyclerView gridView, @NonNull RecyclerView recyclerView, @NonNull TextView tvAll,
      @NonNull TextView tvCourseCount, @NonNull TextView tvExamCount,
      @NonNull TextView tvLearningTime, @NonNull TextView tvTrainingCount) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.gridView = gridView;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvCourseCount = tvCourseCount;
    this.tvExamCount = tvExamCount;
    this.tvLearningTime = tvLearningTime;
    this.tvTrainingCount = tvTrainingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, since inflate with attachToRoot true would return the
    // parent rather than the layout's root that bind needs.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.btn_scan;
      ImageView btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      // grid_view and recycler_view are checked separately, so both RecyclerViews must be present
      // even though they share a type.
      id = R.id.grid_view;
      RecyclerView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      // If tv_courseCount is missing, id holds R.id.tv_courseCount at the break, and the three
      // TextViews after it are never looked up.
      id = R.id.tv_courseCount;
      TextView tvCourseCount = rootView.findViewById(id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.tv_examCount;
      TextView tvExamCount = rootView.findViewById(id);
      if (tvExamCount == null) {
        break missingId;
      }

      id = R.id.tv_learningTime;
      TextView tvLearningTime = rootView.findViewById(id);
      if (tvLearningTime == null) {
        break missingId;
      }

      id = R.id.tv_trainingCount;
      TextView tvTrainingCount = rootView.findViewById(id);
      if (tvTrainingCount == null) {
        break missingId;
      }

      return new FragmentTaskBinding((LinearLayout) rootView, btnScan, gridView, recyclerView,
          tvAll, tvCourseCount, tvExamCount, tvLearningTime, tvTrainingCount);
    }
    // The message names whichever ID id held at the break, for example a name ending in
    // id/tv_trainingCount when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
