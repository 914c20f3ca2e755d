/*
 * Wraps the fragment_the_test layout in typed view references so callers reach its views without
 * their own findViewById calls. Either inflate overload builds the view tree and passes its root
 * to bind, which looks up one child and throws if it is absent. The constructor is private, so
 * bind is the only way to create an instance. The layout's root must itself be a
 * SmartRefreshLayout, because the root fills two fields.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public final class FragmentTheTestBinding implements ViewBinding {

  /**
   * Same object as refreshLayout, since bind casts the one root view for both.
   */
  @NonNull private final SmartRefreshLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SmartRefreshLayout refreshLayout;

  private FragmentTheTestBinding(
      @NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params. Attaching happens just
    // below, and a true flag needs a non-null parent there.
    View root = inflater.inflate(R.layout.fragment_the_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheTestBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump to the throw below while id still holds the resource
    // that was being looked up.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root layout doubles as the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentTheTestBinding((SmartRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    // getResources().getResourceName turns the int id into its package:type/entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
