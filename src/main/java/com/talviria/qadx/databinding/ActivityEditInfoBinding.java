/*
 * Binds the activity_edit_info layout, whose root is a NestedScrollView. The layout holds eight
 * ClearEditText fields, one EditText, a CircleImageView, seven RelativeLayouts and seven
 * TextViews. inflate builds the tree and hands its root to bind. bind finds all twenty-four
 * children by ID in a fixed order and either returns a binding holding them or throws, naming the
 * first absent one.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CircleImageView;
import com.talviria.qadx.ui.view.ClearEditText;

/**
 * Only bind can create an instance. The private constructor stores the twenty-four children plus
 * the root in final fields.
 */
public final class ActivityEditInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView, so callers get the scroll container without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ClearEditText etCompany;

  @NonNull
  public final ClearEditText etIdcard;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ClearEditText etPost;

  @NonNull
  public final ClearEditText etTitle;

  /**
   * graduateSchool and professional are ClearEditText like the et-prefixed fields, even without
   * that prefix.
   */
  @NonNull
  public final ClearEditText graduateSchool;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final RelativeLayout jobs;

  @NonNull
  public final ClearEditText professional;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlEducation;

  @NonNull
  public final RelativeLayout rlNation;

  @NonNull
  public final RelativeLayout rlPolitical;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvEducation;

  /**
   * Typed as EditText, while the other tv-prefixed fields are TextView.
   */
  @NonNull
  public final EditText tvJobs;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvPolitical;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView workingTime;

  @NonNull
  public final RelativeLayout workingTimeLayout;

  /**
   * Argument order matches both the field order and the call at the end of bind. Swapping two
   * same-typed arguments, such as two ClearEditText values, would still compile but bind the wrong
   * views.
   */
  private ActivityEditInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ClearEditText etCompany, @NonNull ClearEditText etIdcard,
      @NonNull ClearEditText etName, @NonNull ClearEditText etPhone, @NonNull ClearEditText etPost,
      @NonNull ClearEditText etTitle, @NonNull ClearEditText graduateSchool,
      @NonNull CircleImageView ivHead, @NonNull RelativeLayout jobs,
      @NonNull ClearEditText professional, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlEducation, @NonNull RelativeLayout rlNation,
      @NonNull RelativeLayout rlPolitical, @NonNull RelativeLayout rlSex, @NonNull TextView tvBirth,
      @NonNull TextView tvEducation, @NonNull EditText tvJobs, @NonNull TextView tvNation,
      @NonNull TextView tvPolitical, @NonNull TextView tvSave, @NonNull TextView tvSex,
      @NonNull TextView workingTime, @NonNull RelativeLayout workingTimeLayout) {
    this.rootView = rootView;
    this.etCompany = etCompany;
    this.etIdcard = etIdcard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPost = etPost;
    this.etTitle = etTitle;
    this.graduateSchool = graduateSchool;
    this.ivHead = ivHead;
    this.jobs = jobs;
    this.professional = professional;
    this.rlBirthday = rlBirthday;
    this.rlEducation = rlEducation;
    this.rlNation = rlNation;
    this.rlPolitical = rlPolitical;
    this.rlSex = rlSex;
    this.tvBirth = tvBirth;
    this.tvEducation = tvEducation;
    this.tvJobs = tvJobs;
    this.tvNation = tvNation;
    this.tvPolitical = tvPolitical;
    this.tvSave = tvSave;
    this.tvSex = tvSex;
    this.workingTime = workingTime;
    this.workingTimeLayout = workingTimeLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root's layout attributes get no container to build params from, and the
   * view stays detached.
   */
  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only lends layout params. A true attachToParent then
    // calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a NestedScrollView, not only one from
   * inflate. Each lookup searches the root's descendants via findViewById.
   */
  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    int id;
    // The twenty-four lookups run top to bottom, and the first null breaks out with id unchanged.
    // For example, a layout without rlNation fails after etCompany through rlEducation resolve,
    // and the error reports rlNation.
    missingId: {
      id = R.id.etCompany;
      ClearEditText etCompany = (ClearEditText) rootView.findViewById(id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.etIdcard;
      ClearEditText etIdcard = (ClearEditText) rootView.findViewById(id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.etName;
      ClearEditText etName = (ClearEditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      ClearEditText etPhone = (ClearEditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPost;
      ClearEditText etPost = (ClearEditText) rootView.findViewById(id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.etTitle;
      ClearEditText etTitle = (ClearEditText) rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.graduate_school;
      ClearEditText graduateSchool = (ClearEditText) rootView.findViewById(id);
      if (graduateSchool == null) {
        break missingId;
      }

      id = R.id.ivHead;
      CircleImageView ivHead = (CircleImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // jobs is a RelativeLayout, separate from the EditText looked up later under tv_jobs.
      id = R.id.jobs;
      RelativeLayout jobs = (RelativeLayout) rootView.findViewById(id);
      if (jobs == null) {
        break missingId;
      }

      id = R.id.professional;
      ClearEditText professional = (ClearEditText) rootView.findViewById(id);
      if (professional == null) {
        break missingId;
      }

      id = R.id.rlBirthday;
      RelativeLayout rlBirthday = (RelativeLayout) rootView.findViewById(id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rlEducation;
      RelativeLayout rlEducation = (RelativeLayout) rootView.findViewById(id);
      if (rlEducation == null) {
        break missingId;
      }

      id = R.id.rlNation;
      RelativeLayout rlNation = (RelativeLayout) rootView.findViewById(id);
      if (rlNation == null) {
        break missingId;
      }

      id = R.id.rlPolitical;
      RelativeLayout rlPolitical = (RelativeLayout) rootView.findViewById(id);
      if (rlPolitical == null) {
        break missingId;
      }

      id = R.id.rlSex;
      RelativeLayout rlSex = (RelativeLayout) rootView.findViewById(id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = (TextView) rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView tvEducation = (TextView) rootView.findViewById(id);
      if (tvEducation == null) {
        break missingId;
      }

      // tv_jobs is cast to EditText. A plain TextView under this ID would throw ClassCastException
      // here rather than the missing-view error.
      id = R.id.tv_jobs;
      EditText tvJobs = (EditText) rootView.findViewById(id);
      if (tvJobs == null) {
        break missingId;
      }

      id = R.id.tvNation;
      TextView tvNation = (TextView) rootView.findViewById(id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tvPolitical;
      TextView tvPolitical = (TextView) rootView.findViewById(id);
      if (tvPolitical == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = (TextView) rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.working_time;
      TextView workingTime = (TextView) rootView.findViewById(id);
      if (workingTime == null) {
        break missingId;
      }

      id = R.id.working_time_layout;
      RelativeLayout workingTimeLayout = (RelativeLayout) rootView.findViewById(id);
      if (workingTimeLayout == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after every child has been found. A root
      // of the wrong type is therefore detected last, once all lookups succeed.
      return new ActivityEditInfoBinding((NestedScrollView) rootView, etCompany, etIdcard, etName,
          etPhone, etPost, etTitle, graduateSchool, ivHead, jobs, professional, rlBirthday,
          rlEducation, rlNation, rlPolitical, rlSex, tvBirth, tvEducation, tvJobs, tvNation,
          tvPolitical, tvSave, tvSex, workingTime, workingTimeLayout);
    }
    // id holds the ID of the lookup that failed, because each step assigns it before calling
    // findViewById. getResourceName renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
