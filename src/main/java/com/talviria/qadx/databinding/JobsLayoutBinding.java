/*
 * Gives typed access to the views of jobs_layout: an EditText, two TextViews, a RecyclerView, a
 * SmartRefreshLayout and a nested LinearLayout under a LinearLayout root. inflate creates the tree
 * and forwards it to bind, which checks six IDs in order and throws NullPointerException naming
 * the first one missing. Otherwise the private constructor keeps the found views in final public
 * fields for the caller to fill and wire up.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public final class JobsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView determine;

  @NonNull
  public final EditText keyword;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView search;

  @NonNull
  public final LinearLayout stationLayout;

  private JobsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView determine,
      @NonNull EditText keyword, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView search,
      @NonNull LinearLayout stationLayout) {
    this.rootView = rootView;
    this.determine = determine;
    this.keyword = keyword;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.stationLayout = stationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only informs layout parameters
    // here. The view is added below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.jobs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the failed ID behind. The first
    // absent view ends the block, and later views are not looked up.
    missingId: {
      id = R.id.determine;
      TextView determine = rootView.findViewById(id);
      if (determine == null) {
        break missingId;
      }

      id = R.id.keyword;
      EditText keyword = rootView.findViewById(id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The resource ID uses snake_case while the field is refreshLayout; renaming the ID in the
      // layout means changing this reference.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.station_layout;
      LinearLayout stationLayout = rootView.findViewById(id);
      if (stationLayout == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if jobs_layout's root is a LinearLayout.
      return new JobsLayoutBinding((LinearLayout) rootView, determine, keyword, recyclerView,
          refreshLayout, search, stationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
