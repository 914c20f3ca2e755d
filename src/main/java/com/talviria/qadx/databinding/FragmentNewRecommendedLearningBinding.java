/*
 * Binds the fragment_new_recommended_learning layout, whose binding exposes no child views:
 * inflate parses the layout, and bind only wraps the root, cast to FrameLayout, for getRoot to
 * return.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class FragmentNewRecommendedLearningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentNewRecommendedLearningBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRecommendedLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecommendedLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind gets the inflated root instead of the parent
    // that inflate returns with attachToRoot true.
    View root = inflater.inflate(R.layout.fragment_new_recommended_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecommendedLearningBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that rejects a null root, and it runs
    // before the FrameLayout cast; a root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNewRecommendedLearningBinding((FrameLayout) rootView);
  }
}
