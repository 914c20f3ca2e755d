/*
 * Gives typed access to the nine child views of the item_train_record layout and its
 * RelativeLayout root. Both inflate overloads inflate that layout and pass the result to bind, and
 * bind can also be called directly on a view inflated elsewhere. bind finds the children by ID in
 * declaration order and stops at the first lookup that returns null, throwing with that ID's
 * resource name. On success the private constructor stores each reference in a final field, so an
 * instance stays tied to one view tree.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemTrainRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView classWay;

  @NonNull
  public final RelativeLayout position;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLength;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView way;

  private ItemTrainRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView classWay,
      @NonNull RelativeLayout position, @NonNull TextView tvCertificate,
      @NonNull TextView tvCompany, @NonNull TextView tvProgress, @NonNull TextView tvTime,
      @NonNull TextView tvTimeLength, @NonNull TextView tvType, @NonNull TextView way) {
    this.rootView = rootView;
    this.classWay = classWay;
    this.position = position;
    this.tvCertificate = tvCertificate;
    this.tvCompany = tvCompany;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.tvTimeLength = tvTimeLength;
    this.tvType = tvType;
    this.way = way;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters.
    // The flag is then applied by hand, so a true flag needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_train_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainRecordBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being tried, so after a break it names the failing view. For example, if
    // only tvTime is absent, the first six lookups succeed and the exception reports tvTime's
    // resource name.
    missingId: {
      id = R.id.class_way;
      TextView classWay = rootView.findViewById(id);
      if (classWay == null) {
        break missingId;
      }

      id = R.id.position;
      RelativeLayout position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.tvCertificate;
      TextView tvCertificate = rootView.findViewById(id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeLength;
      TextView tvTimeLength = rootView.findViewById(id);
      if (tvTimeLength == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.way;
      TextView way = rootView.findViewById(id);
      if (way == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemTrainRecordBinding((RelativeLayout) rootView, classWay, position,
          tvCertificate, tvCompany, tvProgress, tvTime, tvTimeLength, tvType, way);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
