/*
 * Gives typed access to the views of activity_curriculum_list. inflate() builds the tree and
 * passes its root to bind(), which looks up five ids in a fixed order and builds one holder of
 * final references only when every lookup succeeds. The root is not looked up but cast to
 * LinearLayout, so a layout with another top element fails with a ClassCastException instead of
 * the missing-view error.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

/**
 * Binds R.layout.activity_curriculum_list; bind() throws if one of its views is missing.
 */
public final class ActivityCurriculumListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvSort;

  /**
   * Private, so bind() is the only way to get an instance, and it passes every field non-null.
   */
  private ActivityCurriculumListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvSort) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.tvCategory = tvCategory;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurriculumListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurriculumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added by hand afterwards, so bind() receives
    // this layout's root; inflating with true would return the parent instead. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_curriculum_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurriculumListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // findViewById searches the root and all of its descendants. The first id that finds nothing
    // leaves the block; with tv_category and tv_sort both absent, only tv_category is reported.
    missingId: {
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

      id = R.id.title_layout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppCompatTextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      return new ActivityCurriculumListBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          titleLayout, tvCategory, tvSort);
    }
    // getResourceName returns the full name in the form <package>:id/entry, and that name becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
