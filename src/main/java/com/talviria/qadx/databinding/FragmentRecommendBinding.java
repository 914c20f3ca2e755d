/*
 * Binds the fragment_recommend layout: inflate parses it, bind fetches six child views by ID, and
 * the private constructor stores them beside the root, cast to LinearLayout. Lookups run in a
 * fixed order, and the first one that returns null aborts with a NullPointerException naming that
 * ID, so a constructed binding always has all six fields set. Callers read the views through the
 * public final fields and the whole tree through getRoot.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chooseType;

  @NonNull
  public final TextView industryId;

  @NonNull
  public final TextView orgId;

  @NonNull
  public final TextView professional;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private FragmentRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chooseType, @NonNull TextView industryId, @NonNull TextView orgId,
      @NonNull TextView professional, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.chooseType = chooseType;
    this.industryId = industryId;
    this.orgId = orgId;
    this.professional = professional;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below because inflate with attachToRoot true returns the parent,
    // while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found with the right ID but a different class throws ClassCastException at its typed
   * assignment, before the null check.
   */
  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.choose_type;
      RelativeLayout chooseType = rootView.findViewById(id);
      if (chooseType == null) {
        break missingId;
      }

      // If industry_id is absent, for example, id stays R.id.industry_id when the block breaks,
      // the message names industry_id, and the later views are never looked up.
      id = R.id.industry_id;
      TextView industryId = rootView.findViewById(id);
      if (industryId == null) {
        break missingId;
      }

      id = R.id.org_id;
      TextView orgId = rootView.findViewById(id);
      if (orgId == null) {
        break missingId;
      }

      id = R.id.professional;
      TextView professional = rootView.findViewById(id);
      if (professional == null) {
        break missingId;
      }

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

      return new FragmentRecommendBinding((LinearLayout) rootView, chooseType, industryId, orgId,
          professional, recyclerView, refreshLayout);
    }
    // getResourceName renders the failing id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
