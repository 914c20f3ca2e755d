/*
 * Holds typed references to the views of the criminal_records_layout resource: a LinearLayout root
 * with ten TextViews and one ImageView. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated view straight to bind.
 * bind resolves every child by ID in a fixed order and only then calls the private constructor, so
 * a returned binding never holds a null field. The first ID that cannot be found stops the process
 * with a NullPointerException naming that ID, and getRoot hands back the root for the caller to
 * display.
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

public final class CriminalRecordsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView disciplinaryAction;

  @NonNull
  public final TextView name;

  /**
   * position is the only ImageView field. bind assigns its lookup result to an ImageView variable,
   * so a view of another type under this ID raises ClassCastException instead of the missing-ID
   * error.
   */
  @NonNull
  public final ImageView position;

  @NonNull
  public final TextView promotionA;

  @NonNull
  public final TextView promotionQualification;

  @NonNull
  public final TextView promotionSkills;

  @NonNull
  public final TextView promotionTime;

  @NonNull
  public final TextView punishmentSituation;

  @NonNull
  public final TextView qualification;

  @NonNull
  public final TextView skills;

  /**
   * Private so that instances come only from bind, after every view has been checked for null; it
   * only stores the references.
   */
  private CriminalRecordsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView disciplinaryAction, @NonNull TextView name, @NonNull ImageView position,
      @NonNull TextView promotionA, @NonNull TextView promotionQualification,
      @NonNull TextView promotionSkills, @NonNull TextView promotionTime,
      @NonNull TextView punishmentSituation, @NonNull TextView qualification,
      @NonNull TextView skills) {
    this.rootView = rootView;
    this.delete = delete;
    this.disciplinaryAction = disciplinaryAction;
    this.name = name;
    this.position = position;
    this.promotionA = promotionA;
    this.promotionQualification = promotionQualification;
    this.promotionSkills = promotionSkills;
    this.promotionTime = promotionTime;
    this.punishmentSituation = punishmentSituation;
    this.qualification = qualification;
    this.skills = skills;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CriminalRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriminalRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done separately below, so bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.criminal_records_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriminalRecordsLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means all eleven views were found.
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.disciplinary_action;
      TextView disciplinaryAction = rootView.findViewById(id);
      if (disciplinaryAction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.position;
      ImageView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.promotion_a;
      TextView promotionA = rootView.findViewById(id);
      if (promotionA == null) {
        break missingId;
      }

      id = R.id.promotion_qualification;
      TextView promotionQualification = rootView.findViewById(id);
      if (promotionQualification == null) {
        break missingId;
      }

      id = R.id.promotion_skills;
      TextView promotionSkills = rootView.findViewById(id);
      if (promotionSkills == null) {
        break missingId;
      }

      id = R.id.promotion_time;
      TextView promotionTime = rootView.findViewById(id);
      if (promotionTime == null) {
        break missingId;
      }

      id = R.id.punishment_situation;
      TextView punishmentSituation = rootView.findViewById(id);
      if (punishmentSituation == null) {
        break missingId;
      }

      id = R.id.qualification;
      TextView qualification = rootView.findViewById(id);
      if (qualification == null) {
        break missingId;
      }

      id = R.id.skills;
      TextView skills = rootView.findViewById(id);
      if (skills == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type raises ClassCastException here
      // even when every child is present.
      return new CriminalRecordsLayoutBinding((LinearLayout) rootView, delete, disciplinaryAction,
          name, position, promotionA, promotionQualification, promotionSkills, promotionTime,
          punishmentSituation, qualification, skills);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, such as
    // package:id/name, which is more readable in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
