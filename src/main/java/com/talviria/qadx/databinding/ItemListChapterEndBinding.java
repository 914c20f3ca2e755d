/*
 * Holds typed references to the views of the item_list_chapter_end layout. Either inflate builds
 * that layout and passes its root to bind, or a caller hands bind a root it already has. bind
 * finds the five required children by id and passes them, with the root, to the private
 * constructor. No holder is made unless every lookup succeeds.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemListChapterEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout courseSchedule;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar progressBarNew;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView unfinished;

  private ItemListChapterEndBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseSchedule, @NonNull AppCompatImageView ivIcon,
      @NonNull ProgressBar progressBarNew, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView unfinished) {
    this.rootView = rootView;
    this.courseSchedule = courseSchedule;
    this.ivIcon = ivIcon;
    this.progressBarNew = progressBarNew;
    this.tvTitle = tvTitle;
    this.unfinished = unfinished;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListChapterEndBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListChapterEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params and leaves attaching to the flag below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_list_chapter_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListChapterEndBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first missing view in this order. A found view of a class other than the cast throws
    // ClassCastException instead.
    missingId: {
      id = R.id.course_schedule;
      LinearLayout courseSchedule = (LinearLayout) rootView.findViewById(id);
      if (courseSchedule == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar_new;
      ProgressBar progressBarNew = (ProgressBar) rootView.findViewById(id);
      if (progressBarNew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unfinished;
      TextView unfinished = (TextView) rootView.findViewById(id);
      if (unfinished == null) {
        break missingId;
      }

      return new ItemListChapterEndBinding((LinearLayout) rootView, courseSchedule, ivIcon,
          progressBarNew, tvTitle, unfinished);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
