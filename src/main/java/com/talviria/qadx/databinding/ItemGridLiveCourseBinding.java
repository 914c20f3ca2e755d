/*
 * Binds the item_grid_live_course layout to typed AppCompat views: an image and four text views
 * under a LinearLayoutCompat root. Both inflate overloads load that layout and then delegate to
 * bind. bind resolves the five children in the same order as the fields and stops at the first one
 * not found, raising an error that names it. An instance exists only after every lookup has
 * succeeded, because the private constructor is reached from bind alone.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemGridLiveCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The generic findViewById casts to AppCompatImageView, so an iv_icon declared as a plain view
   * class throws ClassCastException during bind.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTeacher;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemGridLiveCourseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvStartTime,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTeacher,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTeacher = tvTeacher;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the result is always this root. addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grid_live_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridLiveCourseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit to the throw. id shows which view was
    // missing.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      // For example, if tv_teacher is absent the first three lookups have passed, tv_title is
      // never looked up, and the message names tv_teacher.
      id = R.id.tv_teacher;
      AppCompatTextView tvTeacher = rootView.findViewById(R.id.tv_teacher);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ItemGridLiveCourseBinding((LinearLayoutCompat) rootView, ivIcon, tvStartTime,
          tvStatus, tvTeacher, tvTitle);
    }
    // Resolves id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
