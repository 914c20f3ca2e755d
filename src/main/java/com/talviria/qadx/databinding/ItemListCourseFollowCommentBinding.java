/*
 * Holds typed references to the five required children of the item_list_course_follow_comment
 * layout, whose root is a ConstraintLayout. inflate creates the layout and routes its root through
 * bind. bind looks up iv_menu, iv_portrait, tv_comment, tv_nickname and tv_time in that order and
 * builds the holder only if all are present.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemListCourseFollowCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  private ItemListCourseFollowCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenu, @NonNull ImageView ivPortrait, @NonNull TextView tvComment,
      @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivPortrait = ivPortrait;
    this.tvComment = tvComment;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCourseFollowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCourseFollowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is decided by attachToParent. When that flag is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_list_course_follow_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCourseFollowCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. The casts
    // throw ClassCastException if a found view is not the expected class.
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = (ImageView) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = (ImageView) rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemListCourseFollowCommentBinding((ConstraintLayout) rootView, ivMenu, ivPortrait,
          tvComment, tvNickname, tvTime);
    }
    // Turns the failed id into its resource name, for example "com.talviria.qadx:id/tv_comment",
    // before it goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
