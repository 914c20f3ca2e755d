/*
 * Binds the fragment_lecturer_introduction layout to a holder with two text views, two
 * LinearLayout containers and a refresh container. inflate creates the tree and delegates to bind.
 * bind resolves each id under the root and either builds the holder or throws naming the first id
 * it could not find.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public final class FragmentLecturerIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contact;

  @NonNull
  public final LinearLayout goodAtField;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound as a LinearLayout, not a TextView, so callers must treat it as a container of child
   * views.
   */
  @NonNull
  public final LinearLayout tvQualification;

  @NonNull
  public final TextView tvRecommended;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentLecturerIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contact, @NonNull LinearLayout goodAtField,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout tvQualification,
      @NonNull TextView tvRecommended) {
    this.rootView = rootView;
    this.contact = contact;
    this.goodAtField = goodAtField;
    this.refreshLayout = refreshLayout;
    this.tvQualification = tvQualification;
    this.tvRecommended = tvRecommended;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLecturerIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLecturerIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps control of attachment here, and attaching later
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lecturer_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLecturerIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves exactly the missing id for
    // the message below. For example, a layout lacking good_at_field exits with id set to
    // R.id.good_at_field, and refresh_layout is never looked up.
    missingId: {
      id = R.id.contact;
      TextView contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.good_at_field;
      LinearLayout goodAtField = rootView.findViewById(id);
      if (goodAtField == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_qualification;
      LinearLayout tvQualification = rootView.findViewById(id);
      if (tvQualification == null) {
        break missingId;
      }

      id = R.id.tv_recommended;
      TextView tvRecommended = rootView.findViewById(id);
      if (tvRecommended == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentLecturerIntroductionBinding((LinearLayout) rootView, contact, goodAtField,
          refreshLayout, tvQualification, tvRecommended);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException carrying the resource name instead of a
    // bare null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
