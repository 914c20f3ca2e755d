/*
 * Binds the activity_my_points layout and its fourteen descendant views, including a ProgressBar,
 * a RecyclerView and a SmartRefreshLayout, under a LinearLayout root. The inflate overloads build
 * the tree and pass the root to bind. bind checks each id in a fixed order and then passes all
 * views to the private constructor. Fields are final and non-null, so a caller can use any of them
 * right after bind returns. A missing id makes bind throw a NullPointerException naming the first
 * id not found.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

/**
 * Instances exist only through bind. Every field is set once in the private constructor and never
 * reassigned.
 */
public final class ActivityMyPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countIntegral;

  @NonNull
  public final TextView dateOf;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final RelativeLayout integralDescription;

  @NonNull
  public final TextView level;

  @NonNull
  public final LinearLayout position;

  /**
   * Typed as plain View, so any view class under position_a satisfies the lookup. Only the null
   * check can fail for it, never a type mismatch.
   */
  @NonNull
  public final View positionA;

  /**
   * Same rule as positionA: declared as View, so the view under position_b may be of any class.
   */
  @NonNull
  public final View positionB;

  @NonNull
  public final ProgressBar progressBarNew;

  @NonNull
  public final TextView rankName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as the imported SmartRefreshLayout. A different view class under refresh_layout makes
   * the typed assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView totalPointsForTheDay;

  @NonNull
  public final TextView tvIntegralIllustrate;

  /**
   * Copies each argument straight into its field. The order here must line up with the argument
   * list in bind's return statement.
   */
  private ActivityMyPointsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countIntegral, @NonNull TextView dateOf, @NonNull LinearLayout detail,
      @NonNull RelativeLayout integralDescription, @NonNull TextView level,
      @NonNull LinearLayout position, @NonNull View positionA, @NonNull View positionB,
      @NonNull ProgressBar progressBarNew, @NonNull TextView rankName,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView totalPointsForTheDay, @NonNull TextView tvIntegralIllustrate) {
    this.rootView = rootView;
    this.countIntegral = countIntegral;
    this.dateOf = dateOf;
    this.detail = detail;
    this.integralDescription = integralDescription;
    this.level = level;
    this.position = position;
    this.positionA = positionA;
    this.positionB = positionB;
    this.progressBarNew = progressBarNew;
    this.rankName = rankName;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.totalPointsForTheDay = totalPointsForTheDay;
    this.tvIntegralIllustrate = tvIntegralIllustrate;
  }

  /**
   * Returns the LinearLayout root that bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then optionally adds the root to parent. bind therefore always gets the
   * layout root itself, and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPointsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from any step lands after this block with id naming the first missing view. For
    // example, if count_integral through level are found but position is missing, the checks stop
    // at the sixth lookup. The message then names position even if position_a and position_b are
    // missing too.
    missingId: {
      id = R.id.count_integral;
      TextView countIntegral = rootView.findViewById(id);
      if (countIntegral == null) {
        break missingId;
      }

      id = R.id.date_of;
      TextView dateOf = rootView.findViewById(id);
      if (dateOf == null) {
        break missingId;
      }

      id = R.id.detail;
      LinearLayout detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.integral_description;
      RelativeLayout integralDescription = rootView.findViewById(id);
      if (integralDescription == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.position;
      LinearLayout position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position_a;
      View positionA = rootView.findViewById(id);
      if (positionA == null) {
        break missingId;
      }

      id = R.id.position_b;
      View positionB = rootView.findViewById(id);
      if (positionB == null) {
        break missingId;
      }

      id = R.id.progress_bar_new;
      ProgressBar progressBarNew = rootView.findViewById(id);
      if (progressBarNew == null) {
        break missingId;
      }

      id = R.id.rank_name;
      TextView rankName = rootView.findViewById(id);
      if (rankName == null) {
        break missingId;
      }

      // recycler_view and refresh_layout are checked separately, so the lookup order alone decides
      // which is reported when both are absent.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.total_points_for_the_day;
      TextView totalPointsForTheDay = rootView.findViewById(id);
      if (totalPointsForTheDay == null) {
        break missingId;
      }

      id = R.id.tv_integral_illustrate;
      TextView tvIntegralIllustrate = rootView.findViewById(id);
      if (tvIntegralIllustrate == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. The root cast to LinearLayout
      // then throws ClassCastException if the layout root is another class.
      return new ActivityMyPointsBinding((LinearLayout) rootView, countIntegral, dateOf, detail,
          integralDescription, level, position, positionA, positionB, progressBarNew, rankName,
          recyclerView, refreshLayout, totalPointsForTheDay, tvIntegralIllustrate);
    }
    // getResourceName converts the saved id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
