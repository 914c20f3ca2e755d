/*
 * Wraps promotion_record_layout, a LinearLayout root with eight TextViews and one ImageView, as
 * typed public fields. inflate creates the tree from the resource and hands its root to bind; bind
 * can also be called directly on an existing tree. bind looks the nine IDs up in the order the
 * fields are declared. The first ID that resolves to null ends the search with a
 * NullPointerException naming that resource, so no instance is built with a missing view. Casts to
 * the wrong widget type fail with ClassCastException instead.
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

public final class PromotionRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView name;

  /**
   * Held as an ImageView, unlike the TextViews around it, so bind casts the view under
   * R.id.position to ImageView.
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
  public final TextView qualification;

  @NonNull
  public final TextView skills;

  /**
   * Private constructor; each argument comes from bind after its null check.
   */
  private PromotionRecordLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView name, @NonNull ImageView position, @NonNull TextView promotionA,
      @NonNull TextView promotionQualification, @NonNull TextView promotionSkills,
      @NonNull TextView promotionTime, @NonNull TextView qualification, @NonNull TextView skills) {
    this.rootView = rootView;
    this.delete = delete;
    this.name = name;
    this.position = position;
    this.promotionA = promotionA;
    this.promotionQualification = promotionQualification;
    this.promotionSkills = promotionSkills;
    this.promotionTime = promotionTime;
    this.qualification = qualification;
    this.skills = skills;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever the flag says, so the returned view is this
    // layout's root and not the parent. The parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.promotion_record_layout, parent, false);
    // Manual attach; if attachToParent is true but parent is null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRecordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out keeps the failing ID. For example, a
    // missing promotion_time means the first six lookups succeeded and the message names
    // promotion_time.
    missingId: {
      id = R.id.delete;
      TextView delete = (TextView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.position;
      // A view under this ID that is not an ImageView throws ClassCastException here.
      ImageView position = (ImageView) rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.promotion_a;
      TextView promotionA = (TextView) rootView.findViewById(id);
      if (promotionA == null) {
        break missingId;
      }

      id = R.id.promotion_qualification;
      TextView promotionQualification = (TextView) rootView.findViewById(id);
      if (promotionQualification == null) {
        break missingId;
      }

      id = R.id.promotion_skills;
      TextView promotionSkills = (TextView) rootView.findViewById(id);
      if (promotionSkills == null) {
        break missingId;
      }

      id = R.id.promotion_time;
      TextView promotionTime = (TextView) rootView.findViewById(id);
      if (promotionTime == null) {
        break missingId;
      }

      id = R.id.qualification;
      TextView qualification = (TextView) rootView.findViewById(id);
      if (qualification == null) {
        break missingId;
      }

      id = R.id.skills;
      TextView skills = (TextView) rootView.findViewById(id);
      if (skills == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root must be a LinearLayout or
      // this cast throws.
      return new PromotionRecordLayoutBinding((LinearLayout) rootView, delete, name, position,
          promotionA, promotionQualification, promotionSkills, promotionTime, qualification,
          skills);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
