/*
 * Binds the views of the fragment_comment layout under a FrameLayout root: two RecyclerViews, two
 * SmartRefreshLayouts, a RelativeLayout, an ImageView and a TextView. The inflate overloads build
 * the tree and pass it to bind, which resolves all seven children in a fixed order and creates the
 * binding only when every one is found. The first missing ID stops bind with a
 * NullPointerException naming it. A view of the wrong type under an ID fails earlier, with
 * ClassCastException, at its assignment.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCloseFollowComment;

  @NonNull
  public final RelativeLayout layoutFollowComment;

  /**
   * SmartRefreshLayout comes from the SmartRefreshLayout library rather than the platform; bind
   * only looks it up by ID and configures nothing.
   */
  @NonNull
  public final SmartRefreshLayout refreshComment;

  @NonNull
  public final SmartRefreshLayout refreshFollowComment;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvFollowComment;

  @NonNull
  public final TextView tvTitleFollowComment;

  private FragmentCommentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCloseFollowComment, @NonNull RelativeLayout layoutFollowComment,
      @NonNull SmartRefreshLayout refreshComment, @NonNull SmartRefreshLayout refreshFollowComment,
      @NonNull RecyclerView rvComment, @NonNull RecyclerView rvFollowComment,
      @NonNull TextView tvTitleFollowComment) {
    this.rootView = rootView;
    this.ivCloseFollowComment = ivCloseFollowComment;
    this.layoutFollowComment = layoutFollowComment;
    this.refreshComment = refreshComment;
    this.refreshFollowComment = refreshFollowComment;
    this.rvComment = rvComment;
    this.rvFollowComment = rvFollowComment;
    this.tvTitleFollowComment = tvTitleFollowComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps attachToRoot false so that the FrameLayout itself is returned and bound.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // The seven lookups run in this order. For example, if refresh_follow_comment is missing, the
    // three lookups before it have succeeded and id is left at R.id.refresh_follow_comment;
    // rv_comment, rv_follow_comment and tv_title_follow_comment are never searched.
    missingId: {
      id = R.id.iv_close_follow_comment;
      ImageView ivCloseFollowComment = rootView.findViewById(id);
      if (ivCloseFollowComment == null) {
        break missingId;
      }

      id = R.id.layout_follow_comment;
      RelativeLayout layoutFollowComment = rootView.findViewById(id);
      if (layoutFollowComment == null) {
        break missingId;
      }

      id = R.id.refresh_comment;
      SmartRefreshLayout refreshComment = rootView.findViewById(id);
      if (refreshComment == null) {
        break missingId;
      }

      id = R.id.refresh_follow_comment;
      SmartRefreshLayout refreshFollowComment = rootView.findViewById(id);
      if (refreshFollowComment == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_follow_comment;
      RecyclerView rvFollowComment = rootView.findViewById(id);
      if (rvFollowComment == null) {
        break missingId;
      }

      id = R.id.tv_title_follow_comment;
      TextView tvTitleFollowComment = rootView.findViewById(id);
      if (tvTitleFollowComment == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, and the private constructor stores all seven
      // child references unchanged.
      return new FragmentCommentBinding((FrameLayout) rootView, ivCloseFollowComment,
          layoutFollowComment, refreshComment, refreshFollowComment, rvComment, rvFollowComment,
          tvTitleFollowComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
