/*
 * Collects the views of master_data_single into typed fields: an ImageView, four TextViews, and
 * the LinearLayout root, which is also exposed as wholeArticle. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up five IDs in order and throws
 * NullPointerException naming the first one not found; otherwise it builds the instance through
 * the private constructor.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class MasterDataSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headPortrait;

  @NonNull
  public final TextView industryName;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final TextView lecturerTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout wholeArticle;

  private MasterDataSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView headPortrait,
      @NonNull TextView industryName, @NonNull TextView introduction,
      @NonNull TextView lecturerTitle, @NonNull TextView name,
      @NonNull LinearLayout wholeArticle) {
    this.rootView = rootView;
    this.headPortrait = headPortrait;
    this.industryName = industryName;
    this.introduction = introduction;
    this.lecturerTitle = lecturerTitle;
    this.name = name;
    this.wholeArticle = wholeArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterDataSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterDataSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below rather than the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.master_data_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterDataSingleBinding bind(@NonNull View rootView) {
    int id;
    // Only the five looked-up views can cause the break; wholeArticle comes from the root and is
    // assigned after all lookups succeed.
    missingId: {
      id = R.id.head_portrait;
      ImageView headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.industry_name;
      TextView industryName = rootView.findViewById(id);
      if (industryName == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = rootView.findViewById(id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.lecturer_title;
      TextView lecturerTitle = rootView.findViewById(id);
      if (lecturerTitle == null) {
        break missingId;
      }

      // R.id.name is one app-wide ID, but the lookup searches only this rootView's tree, so the
      // same ID in other layouts does not interfere.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root view itself is the "whole article" container
      LinearLayout wholeArticle = (LinearLayout) rootView;

      // rootView is cast twice and passed as both the root and wholeArticle, so getRoot() and
      // wholeArticle return the same view. A non-LinearLayout root throws ClassCastException at
      // the first cast.
      return new MasterDataSingleBinding((LinearLayout) rootView, headPortrait, industryName,
          introduction, lecturerTitle, name, wholeArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
