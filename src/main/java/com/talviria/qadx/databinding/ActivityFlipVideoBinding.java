/*
 * Binds the activity_flip_video layout, whose root ConstraintLayout also serves as
 * containerLayout, and finds the one ViewPager2 beneath it. The inflate overloads inflate the
 * layout and delegate to bind, which throws a NullPointerException naming view_pager2 when that
 * view is absent.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talviria.qadx.R;

public final class ActivityFlipVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityFlipVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_flip_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlipVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup: the root itself is cast, so a non-ConstraintLayout root throws
      // ClassCastException, and this step can never break to the error path.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityFlipVideoBinding((ConstraintLayout) rootView, containerLayout, viewPager2);
    }
    // Only reachable when view_pager2 is missing, so id is always that ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
