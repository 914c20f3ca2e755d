/*
 * Holds typed references to the views of the item_special layout, whose root LinearLayout also
 * serves as gouYou. inflate creates the layout and passes its root to bind. bind takes gouYou
 * straight from the root, then looks up four children by id, building the holder only if all are
 * found.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView and getRoot, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final LinearLayout gouYou;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemSpecialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gouYou,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.gouYou = gouYou;
    this.ivIcon = ivIcon;
    this.tvCategory = tvCategory;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. A true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBinding bind(@NonNull View rootView) {
    int id;
    // gouYou needs no lookup and no null check, so it can never be the id reported; id is first
    // set at iv_icon.
    missingId: {
      // The root view itself is the gou_you layout.
      LinearLayout gouYou = (LinearLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = (AppCompatTextView) rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSpecialBinding((LinearLayout) rootView, gouYou, ivIcon, tvCategory, tvDesc,
          tvName);
    }
    // id holds the first of iv_icon, tv_category, tv_desc and tv_name whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
