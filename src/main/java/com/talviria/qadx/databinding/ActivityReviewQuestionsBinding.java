/*
 * Gives typed access to the review-questions layout: a Button, a TabLayout and a ViewPager2 under
 * a LinearLayout root. Each inflate overload builds the hierarchy and hands its root to bind().
 * bind() resolves the three ids in turn and constructs the binding only once all of them are
 * found, so getRoot and the public fields are non-null after a successful return.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

/**
 * Binds R.layout.activity_review_questions; bind() throws if one of its views is missing.
 */
public final class ActivityReviewQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityReviewQuestionsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.button = button;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; a non-null parent still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_review_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, tab_layout, view_pager2. The first absent view breaks out
    // with id set to its id, so only that one is reported even when several are missing.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityReviewQuestionsBinding((LinearLayout) rootView, button, tabLayout,
          viewPager2);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
