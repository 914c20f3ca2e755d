/*
 * Gives typed access to the one view of activity_pictures_show_main. inflate() builds the tree and
 * passes its root to bind(), which needs recycler_view under that root and casts the root to
 * LinearLayout.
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

import com.talviria.qadx.R;

/**
 * Binds R.layout.activity_pictures_show_main; bind() throws if one of its views is missing.
 */
public final class ActivityPicturesShowMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: only bind() creates instances, after the lookup has succeeded.
   */
  private ActivityPicturesShowMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturesShowMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturesShowMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so the returned view is this layout's root; it is added to the
    // parent afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pictures_show_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturesShowMainBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is required, so the only possible message names recycler_view, in the form
    // <package>:id/recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityPicturesShowMainBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
