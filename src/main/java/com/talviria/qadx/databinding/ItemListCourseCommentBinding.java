/*
 * Holds typed references to the ten required children of the item_list_course_comment layout under
 * a ConstraintLayout root, including a nested RecyclerView. inflate builds the layout and passes
 * its root to bind. bind looks up each child by id in a fixed order and, only when every one is
 * found, passes them all to the private constructor. The first id that is not found stops the
 * lookups and is reported in the thrown exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemListCourseCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up without a cast, so any View class is accepted for divider and dividerFollowComment.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerFollowComment;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPortrait;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * the RecyclerView.
   */
  @NonNull
  public final RecyclerView rvFollowComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSeeAllComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToComment;

  private ItemListCourseCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View dividerFollowComment, @NonNull ImageView ivMenu, @NonNull ImageView ivPortrait,
      @NonNull RecyclerView rvFollowComment, @NonNull TextView tvComment,
      @NonNull TextView tvNickname, @NonNull TextView tvSeeAllComment, @NonNull TextView tvTime,
      @NonNull TextView tvToComment) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerFollowComment = dividerFollowComment;
    this.ivMenu = ivMenu;
    this.ivPortrait = ivPortrait;
    this.rvFollowComment = rvFollowComment;
    this.tvComment = tvComment;
    this.tvNickname = tvNickname;
    this.tvSeeAllComment = tvSeeAllComment;
    this.tvTime = tvTime;
    this.tvToComment = tvToComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCourseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and attachToParent false, so the caller adds the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCourseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_list_course_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCourseCommentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // exception, with id still holding the id whose lookup returned null. For example, if
    // tv_nickname is missing, the message names it even when later views are missing too.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_follow_comment;
      View dividerFollowComment = rootView.findViewById(id);
      if (dividerFollowComment == null) {
        break missingId;
      }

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

      id = R.id.rv_follow_comment;
      RecyclerView rvFollowComment = (RecyclerView) rootView.findViewById(id);
      if (rvFollowComment == null) {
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

      id = R.id.tv_see_all_comment;
      TextView tvSeeAllComment = (TextView) rootView.findViewById(id);
      if (tvSeeAllComment == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to_comment;
      TextView tvToComment = (TextView) rootView.findViewById(id);
      if (tvToComment == null) {
        break missingId;
      }

      return new ItemListCourseCommentBinding((ConstraintLayout) rootView, divider,
          dividerFollowComment, ivMenu, ivPortrait, rvFollowComment, tvComment, tvNickname,
          tvSeeAllComment, tvTime, tvToComment);
    }
    // getResourceName returns "package:type/entry", for example "com.talviria.qadx:id/tv_time", which
    // is appended to the message. The exception is a NullPointerException even though nothing null
    // was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
