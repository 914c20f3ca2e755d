/*
 * Binds the activity_train_details_old layout to typed fields: an image, a TabLayout, four text
 * views and a ViewPager2 under a ConstraintLayout root. Each inflate overload creates the tree and
 * delegates to bind, which resolves the seven ids one after another and builds the object only
 * once every one is found.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

public final class ActivityTrainDetailsOldBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout after the seven lookups, so a layout with another top
   * element fails there with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHead;

  /**
   * tabLayoutTrain and viewPager2Train are independent references here; nothing in this class
   * links the tabs to the pager's pages.
   */
  @NonNull
  public final TabLayout tabLayoutTrain;

  @NonNull
  public final AppCompatTextView tvTrainClassname;

  @NonNull
  public final AppCompatTextView tvTrainIntroduction;

  @NonNull
  public final AppCompatTextView tvTrainStatus;

  @NonNull
  public final AppCompatTextView tvTrainTime;

  @NonNull
  public final ViewPager2 viewPager2Train;

  private ActivityTrainDetailsOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHead, @NonNull TabLayout tabLayoutTrain,
      @NonNull AppCompatTextView tvTrainClassname, @NonNull AppCompatTextView tvTrainIntroduction,
      @NonNull AppCompatTextView tvTrainStatus, @NonNull AppCompatTextView tvTrainTime,
      @NonNull ViewPager2 viewPager2Train) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tabLayoutTrain = tabLayoutTrain;
    this.tvTrainClassname = tvTrainClassname;
    this.tvTrainIntroduction = tvTrainIntroduction;
    this.tvTrainStatus = tvTrainStatus;
    this.tvTrainTime = tvTrainTime;
    this.viewPager2Train = viewPager2Train;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainDetailsOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching; the caller then places getRoot() in a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainDetailsOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind; parent still supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_train_details_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainDetailsOldBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Example: if iv_head is present but tab_layout_train is not, the break at the second check
      // leaves id set to tab_layout_train and the last five ids are never looked up.
      id = R.id.iv_head;
      AppCompatImageView ivHead = (AppCompatImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tab_layout_train;
      TabLayout tabLayoutTrain = (TabLayout) rootView.findViewById(id);
      if (tabLayoutTrain == null) {
        break missingId;
      }

      id = R.id.tv_train_classname;
      AppCompatTextView tvTrainClassname = (AppCompatTextView) rootView.findViewById(id);
      if (tvTrainClassname == null) {
        break missingId;
      }

      id = R.id.tv_train_introduction;
      AppCompatTextView tvTrainIntroduction = (AppCompatTextView) rootView.findViewById(id);
      if (tvTrainIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_train_status;
      AppCompatTextView tvTrainStatus = (AppCompatTextView) rootView.findViewById(id);
      if (tvTrainStatus == null) {
        break missingId;
      }

      id = R.id.tv_train_time;
      AppCompatTextView tvTrainTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTrainTime == null) {
        break missingId;
      }

      id = R.id.view_pager2_train;
      ViewPager2 viewPager2Train = (ViewPager2) rootView.findViewById(id);
      if (viewPager2Train == null) {
        break missingId;
      }

      return new ActivityTrainDetailsOldBinding((ConstraintLayout) rootView, ivHead, tabLayoutTrain,
          tvTrainClassname, tvTrainIntroduction, tvTrainStatus, tvTrainTime, viewPager2Train);
    }
    // getResourceName maps the int id back to its resource name for the message; the
    // NullPointerException then reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
