/*
 * Resolves the item_enterprise layout into typed fields: an ImageView, a CircleImageView, an inner
 * LinearLayout and a TextView under a LinearLayout root. inflate loads that layout and passes the
 * root to bind. bind looks up each child in turn and builds the instance only when all four exist;
 * otherwise it throws with the first missing id. The single private constructor means no instance
 * can hold a null view.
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
import com.talviria.qadx.ui.view.CircleImageView;

public final class ItemEnterpriseBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView, so bind accepts any ImageView subclass with the cb_check id.
   */
  @NonNull public final ImageView cbCheck;

  @NonNull public final CircleImageView imgPic;

  /**
   * A child found by id, kept apart from rootView even though both are LinearLayouts.
   */
  @NonNull public final LinearLayout llBg;

  @NonNull public final TextView tvTitile;

  private ItemEnterpriseBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbCheck,
      @NonNull CircleImageView imgPic, @NonNull LinearLayout llBg, @NonNull TextView tvTitile) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.imgPic = imgPic;
    this.llBg = llBg;
    this.tvTitile = tvTitile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true; that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterpriseBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, a missing ll_bg ends the search after
    // cb_check and img_pic were found, and the error names ll_bg.
    missingId: {
      id = R.id.cb_check;
      ImageView cbCheck = rootView.findViewById(R.id.cb_check);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.img_pic;
      // The generic findViewById casts to CircleImageView, so an img_pic of another class throws
      // ClassCastException rather than the missing-view error.
      CircleImageView imgPic = rootView.findViewById(R.id.img_pic);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(R.id.ll_bg);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_titile;
      TextView tvTitile = rootView.findViewById(R.id.tv_titile);
      if (tvTitile == null) {
        break missingId;
      }

      // All four children were found. The cast still needs the layout's root to be a LinearLayout.
      return new ItemEnterpriseBinding((LinearLayout) rootView, cbCheck, imgPic, llBg, tvTitile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
