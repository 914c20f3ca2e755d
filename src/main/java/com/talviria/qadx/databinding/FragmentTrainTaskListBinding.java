/*
 * Binds the fragment_train_task_list layout to typed fields whose root is a LinearLayout. inflate
 * builds the tree from that layout, and bind then looks up three required children in a fixed
 * order and wraps them with the root. The first child that is not found stops the lookups and
 * raises an exception naming its id. A layout edit that drops or renames one of these ids
 * therefore fails when bind runs, not later when the field is used. Every field is final and set
 * only by the private constructor.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public final class FragmentTrainTaskListBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout addTheCertificate;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SmartRefreshLayout refreshLayout;

  private FragmentTrainTaskListBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout addTheCertificate,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.addTheCertificate = addTheCertificate;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent instead of the inflated view.
    // Inflating detached and then calling addView keeps root as the layout's own top view in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_train_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainTaskListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. For example, if refresh_layout alone is missing, the first two
    // lookups succeed and the message names refresh_layout.
    missingId: {
      id = R.id.add_the_certificate;
      LinearLayout addTheCertificate = rootView.findViewById(R.id.add_the_certificate);
      if (addTheCertificate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new FragmentTrainTaskListBinding((LinearLayout) rootView, addTheCertificate,
          recyclerView, refreshLayout);
    }
    // Only reached through a break, so id always names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
