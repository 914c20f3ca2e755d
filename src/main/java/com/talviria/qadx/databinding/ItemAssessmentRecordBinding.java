/*
 * Gives typed access to the six TextViews of the item_assessment_record layout under a
 * RelativeLayout root. The inflate overloads create that layout and delegate to bind. bind checks
 * the six ids in declaration order and stops at the first one that is absent. All references are
 * resolved once, so callers can set text on the fields directly with no further lookups or null
 * checks. Because the constructor is private, every instance has passed those checks.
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

public final class ItemAssessmentRecordBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView tvCertificate;

  @NonNull public final TextView tvCompany;

  @NonNull public final TextView tvGrade;

  @NonNull public final TextView tvStatus;

  @NonNull public final TextView tvTime;

  @NonNull public final TextView tvType;

  private ItemAssessmentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCertificate, @NonNull TextView tvCompany, @NonNull TextView tvGrade,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvCertificate = tvCertificate;
    this.tvCompany = tvCompany;
    this.tvGrade = tvGrade;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the new root detached; it matches inflate(inflater, null,
    // false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params. A true attachToParent
    // then adds the view by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_assessment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. If tvStatus is missing, for example, id equals
    // R.id.tvStatus when the break jumps out, and the lookups for tvTime and tvType are never
    // made.
    missingId: {
      id = R.id.tvCertificate;
      TextView tvCertificate = rootView.findViewById(R.id.tvCertificate);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(R.id.tvCompany);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = rootView.findViewById(R.id.tvGrade);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(R.id.tvStatus);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root cast then requires the layout's
      // top element to be a RelativeLayout.
      return new ItemAssessmentRecordBinding((RelativeLayout) rootView, tvCertificate, tvCompany,
          tvGrade, tvStatus, tvTime, tvType);
    }
    // Turns the numeric id into a package:type/entry name, which is what the NullPointerException
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
