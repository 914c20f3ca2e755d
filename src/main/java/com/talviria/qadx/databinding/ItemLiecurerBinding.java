/*
 * Binds the item_liecurer layout, a ConstraintLayout root with a CircleImageView and two
 * AppCompatTextViews, to typed fields. inflate creates the view tree and hands its root to bind.
 * bind checks the three children in order and either returns a new instance or throws
 * NullPointerException naming the first one missing. The private constructor keeps bind as the
 * only source of instances, so no field is ever null.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CircleImageView;

public final class ItemLiecurerBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * The generic findViewById casts to CircleImageView, so an iv_icon of another class throws
   * ClassCastException in bind.
   */
  @NonNull public final CircleImageView ivIcon;

  @NonNull public final AppCompatTextView tvDesc;

  @NonNull public final AppCompatTextView tvName;

  private ItemLiecurerBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivIcon,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiecurerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiecurerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; attaching is done below only when
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_liecurer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiecurerBinding bind(@NonNull View rootView) {
    int id;
    // A break here jumps straight to the throw, carrying the id of the view that was not found.
    missingId: {
      id = R.id.iv_icon;
      CircleImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // If tv_name alone is missing, iv_icon and tv_desc were found first and the message names
      // tv_name.
      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new ItemLiecurerBinding((ConstraintLayout) rootView, ivIcon, tvDesc, tvName);
    }
    // getResourceName converts the id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
