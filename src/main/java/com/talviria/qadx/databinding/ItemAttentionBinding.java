/*
 * Binds the item_attention layout to typed fields: a LinearLayout root with two TextViews, a
 * CircleImageView and another TextView. inflate creates the tree from that layout and passes its
 * root to bind. bind resolves the four children in order and builds the instance through the
 * private constructor, or throws NullPointerException naming the first id it cannot find. The
 * fields are final, so they stay tied to the views found at bind time.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CircleImageView;

public final class ItemAttentionBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView cancelAttention;

  /**
   * Declared as the app's CircleImageView. The generic findViewById casts to this type, so an
   * iv_icon of another view class fails with ClassCastException.
   */
  @NonNull public final CircleImageView ivIcon;

  @NonNull public final TextView tvDesc;

  @NonNull public final TextView tvName;

  private ItemAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelAttention, @NonNull CircleImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cancelAttention = cancelAttention;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated view rather than the parent. The optional attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the throw, with id naming the
    // view whose lookup came back null.
    missingId: {
      id = R.id.cancel_attention;
      TextView cancelAttention = rootView.findViewById(R.id.cancel_attention);
      if (cancelAttention == null) {
        break missingId;
      }

      // If the ivIcon check fails, cancel_attention has already been found, and the message names
      // iv_icon.
      id = R.id.iv_icon;
      CircleImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout.
      return new ItemAttentionBinding((LinearLayout) rootView, cancelAttention, ivIcon, tvDesc,
          tvName);
    }
    // getResourceName resolves the id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
