/*
 * Wraps reply_layout, a LinearLayout root with an ImageView, a RecyclerView and a
 * SmartRefreshLayout, as typed fields. inflate builds the tree and calls bind, and bind can also
 * wrap a tree inflated elsewhere. bind resolves the three IDs in order and throws a
 * NullPointerException naming the first absent one. A returned binding therefore always holds all
 * three views.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public final class ReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RecyclerView dialogRecyclerView;

  /**
   * Its type comes from the SmartRefreshLayout library, so the view under refresh_layout must be
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ReplyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull RecyclerView dialogRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogRecyclerView = dialogRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root even when attaching, and
    // the parent shapes the root's layout params.
    View root = inflater.inflate(R.layout.reply_layout, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so breaking out reports exactly the ID that was missing;
    // when cancel is absent, the other two are never searched.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = (ImageView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_recycler_view;
      RecyclerView dialogRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (dialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A view with this ID of another class throws ClassCastException instead of the missing-view
      // error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after all three children were found.
      return new ReplyLayoutBinding((LinearLayout) rootView, cancel, dialogRecyclerView,
          refreshLayout);
    }
    // Builds the exception message from the resource name of the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
