/*
 * Holds typed references to the five AppCompatTextView children of the item_list_examination_type2
 * layout, whose root is a CardView. inflate creates the layout and passes its root to bind. bind
 * finds each child by id and passes all five, with the root, to the private constructor, or throws
 * if any is missing.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemListExaminationType2Binding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the bind argument cast to CardView, so bind fails with
   * ClassCastException on any other root class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvAchievement;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewAchievement;

  private ItemListExaminationType2Binding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvAchievement, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewAchievement) {
    this.rootView = rootView;
    this.tvAchievement = tvAchievement;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvViewAchievement = tvViewAchievement;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListExaminationType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListExaminationType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_examination_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListExaminationType2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first, so if both tv_end_time and tv_title are
    // missing, tv_end_time is the one named in the exception.
    missingId: {
      id = R.id.tv_achievement;
      AppCompatTextView tvAchievement = (AppCompatTextView) rootView.findViewById(id);
      if (tvAchievement == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_achievement;
      AppCompatTextView tvViewAchievement = (AppCompatTextView) rootView.findViewById(id);
      if (tvViewAchievement == null) {
        break missingId;
      }

      return new ItemListExaminationType2Binding((CardView) rootView, tvAchievement, tvEndTime,
          tvStartTime, tvTitle, tvViewAchievement);
    }
    // getResourceName resolves the id set by the failed lookup into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
