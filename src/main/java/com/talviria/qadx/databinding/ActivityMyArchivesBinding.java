/*
 * Binds the activity_my_archives layout to typed view references. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up thirty-three descendant views by id in a
 * fixed order, casts the root to NestedScrollView and hands everything to the private constructor.
 * Every field is final and set once, so a binding always refers to the views of the tree it was
 * built from. A missing id stops bind at the first absent view and throws a NullPointerException,
 * so a caller gets either a complete binding or none.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private. Each call to bind creates a
 * new object; nothing is cached between calls.
 */
public final class ActivityMyArchivesBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the incoming view to NestedScrollView,
   * so a layout with a different root class fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Callers read the public fields directly. Each one is non-null because bind returns only after
   * every lookup has found a view.
   */
  @NonNull
  public final RelativeLayout certificate;

  /**
   * Declared as the app's own CircleImageView. If the view under ivHead is any other class, the
   * typed findViewById assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHead;

  /**
   * A LinearLayout, whereas certificate is a RelativeLayout. Changing the view class for either id
   * in the layout means changing both the field type and the matching local in bind.
   */
  @NonNull
  public final LinearLayout llCertificate;

  @NonNull
  public final RelativeLayout rlAssessmentRecord;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlBreakRule;

  @NonNull
  public final RelativeLayout rlCompany;

  @NonNull
  public final RelativeLayout rlEducation;

  @NonNull
  public final RelativeLayout rlEducationTwo;

  @NonNull
  public final RelativeLayout rlIdcard;

  @NonNull
  public final RelativeLayout rlJob;

  @NonNull
  public final RelativeLayout rlNation;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final RelativeLayout rlPolitical;

  @NonNull
  public final RelativeLayout rlProfessional;

  @NonNull
  public final RelativeLayout rlPromotion;

  @NonNull
  public final RelativeLayout rlStudyRecord;

  @NonNull
  public final RelativeLayout rlTrainRecord;

  @NonNull
  public final RelativeLayout rlWorkEx;

  /**
   * The TextView fields start here. bind looks them up after every container, so when a container
   * and a text view are both missing, the container's id is the one reported.
   */
  @NonNull
  public final TextView tvArchivesNum;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyTwo;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvIdcard;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPolitical;

  @NonNull
  public final TextView tvProfessional;

  @NonNull
  public final TextView tvSex;

  /**
   * Stores each argument in its field without checks. The parameter order must match the argument
   * order in bind's return, so adding or removing a view means editing both lists together.
   */
  private ActivityMyArchivesBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout certificate, @NonNull CircleImageView ivHead,
      @NonNull LinearLayout llCertificate, @NonNull RelativeLayout rlAssessmentRecord,
      @NonNull RelativeLayout rlBirthday, @NonNull RelativeLayout rlBreakRule,
      @NonNull RelativeLayout rlCompany, @NonNull RelativeLayout rlEducation,
      @NonNull RelativeLayout rlEducationTwo, @NonNull RelativeLayout rlIdcard,
      @NonNull RelativeLayout rlJob, @NonNull RelativeLayout rlNation,
      @NonNull RelativeLayout rlOther, @NonNull RelativeLayout rlPolitical,
      @NonNull RelativeLayout rlProfessional, @NonNull RelativeLayout rlPromotion,
      @NonNull RelativeLayout rlStudyRecord, @NonNull RelativeLayout rlTrainRecord,
      @NonNull RelativeLayout rlWorkEx, @NonNull TextView tvArchivesNum,
      @NonNull TextView tvBirthday, @NonNull TextView tvCompany, @NonNull TextView tvCompanyTwo,
      @NonNull TextView tvDepartment, @NonNull TextView tvEducation, @NonNull TextView tvIdcard,
      @NonNull TextView tvJob, @NonNull TextView tvName, @NonNull TextView tvNation,
      @NonNull TextView tvPhone, @NonNull TextView tvPolitical, @NonNull TextView tvProfessional,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.certificate = certificate;
    this.ivHead = ivHead;
    this.llCertificate = llCertificate;
    this.rlAssessmentRecord = rlAssessmentRecord;
    this.rlBirthday = rlBirthday;
    this.rlBreakRule = rlBreakRule;
    this.rlCompany = rlCompany;
    this.rlEducation = rlEducation;
    this.rlEducationTwo = rlEducationTwo;
    this.rlIdcard = rlIdcard;
    this.rlJob = rlJob;
    this.rlNation = rlNation;
    this.rlOther = rlOther;
    this.rlPolitical = rlPolitical;
    this.rlProfessional = rlProfessional;
    this.rlPromotion = rlPromotion;
    this.rlStudyRecord = rlStudyRecord;
    this.rlTrainRecord = rlTrainRecord;
    this.rlWorkEx = rlWorkEx;
    this.tvArchivesNum = tvArchivesNum;
    this.tvBirthday = tvBirthday;
    this.tvCompany = tvCompany;
    this.tvCompanyTwo = tvCompanyTwo;
    this.tvDepartment = tvDepartment;
    this.tvEducation = tvEducation;
    this.tvIdcard = tvIdcard;
    this.tvJob = tvJob;
    this.tvName = tvName;
    this.tvNation = tvNation;
    this.tvPhone = tvPhone;
    this.tvPolitical = tvPolitical;
    this.tvProfessional = tvProfessional;
    this.tvSex = tvSex;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll-view
   * methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root therefore gets no layout params from a
   * container, which suits passing it to setContentView.
   */
  @NonNull
  public static ActivityMyArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand. This means bind
   * receives the layout's own root; with attachToRoot true, LayoutInflater would return the parent
   * instead. When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityMyArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_archives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, not only one from inflate. Each call runs a fresh
   * findViewById for all thirty-three ids and returns a new binding.
   */
  @NonNull
  public static ActivityMyArchivesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving the labelled block through a break skips the return. Control therefore reaches the
    // throw only while id holds the first id whose lookup returned null. For example, if
    // certificate and ivHead are found but llCertificate is not, the checks stop at the third step
    // with id equal to R.id.llCertificate.
    missingId: {
      // The lookup order fixes which id is reported when several views are missing. Reordering
      // these steps changes the error message but not success.
      id = R.id.certificate;
      RelativeLayout certificate = rootView.findViewById(id);
      if (certificate == null) {
        break missingId;
      }

      id = R.id.ivHead;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llCertificate;
      LinearLayout llCertificate = rootView.findViewById(id);
      if (llCertificate == null) {
        break missingId;
      }

      id = R.id.rlAssessmentRecord;
      RelativeLayout rlAssessmentRecord = rootView.findViewById(id);
      if (rlAssessmentRecord == null) {
        break missingId;
      }

      id = R.id.rlBirthday;
      RelativeLayout rlBirthday = rootView.findViewById(id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rlBreakRule;
      RelativeLayout rlBreakRule = rootView.findViewById(id);
      if (rlBreakRule == null) {
        break missingId;
      }

      id = R.id.rlCompany;
      RelativeLayout rlCompany = rootView.findViewById(id);
      if (rlCompany == null) {
        break missingId;
      }

      id = R.id.rlEducation;
      RelativeLayout rlEducation = rootView.findViewById(id);
      if (rlEducation == null) {
        break missingId;
      }

      id = R.id.rlEducationTwo;
      RelativeLayout rlEducationTwo = rootView.findViewById(id);
      if (rlEducationTwo == null) {
        break missingId;
      }

      id = R.id.rlIdcard;
      RelativeLayout rlIdcard = rootView.findViewById(id);
      if (rlIdcard == null) {
        break missingId;
      }

      id = R.id.rlJob;
      RelativeLayout rlJob = rootView.findViewById(id);
      if (rlJob == null) {
        break missingId;
      }

      id = R.id.rlNation;
      RelativeLayout rlNation = rootView.findViewById(id);
      if (rlNation == null) {
        break missingId;
      }

      id = R.id.rlOther;
      RelativeLayout rlOther = rootView.findViewById(id);
      if (rlOther == null) {
        break missingId;
      }

      id = R.id.rlPolitical;
      RelativeLayout rlPolitical = rootView.findViewById(id);
      if (rlPolitical == null) {
        break missingId;
      }

      id = R.id.rlProfessional;
      RelativeLayout rlProfessional = rootView.findViewById(id);
      if (rlProfessional == null) {
        break missingId;
      }

      id = R.id.rlPromotion;
      RelativeLayout rlPromotion = rootView.findViewById(id);
      if (rlPromotion == null) {
        break missingId;
      }

      id = R.id.rlStudyRecord;
      RelativeLayout rlStudyRecord = rootView.findViewById(id);
      if (rlStudyRecord == null) {
        break missingId;
      }

      id = R.id.rlTrainRecord;
      RelativeLayout rlTrainRecord = rootView.findViewById(id);
      if (rlTrainRecord == null) {
        break missingId;
      }

      id = R.id.rlWorkEx;
      RelativeLayout rlWorkEx = rootView.findViewById(id);
      if (rlWorkEx == null) {
        break missingId;
      }

      id = R.id.tvArchivesNum;
      TextView tvArchivesNum = rootView.findViewById(id);
      if (tvArchivesNum == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvCompanyTwo;
      TextView tvCompanyTwo = rootView.findViewById(id);
      if (tvCompanyTwo == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView tvEducation = rootView.findViewById(id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tvIdcard;
      TextView tvIdcard = rootView.findViewById(id);
      if (tvIdcard == null) {
        break missingId;
      }

      id = R.id.tvJob;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNation;
      TextView tvNation = rootView.findViewById(id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPolitical;
      TextView tvPolitical = rootView.findViewById(id);
      if (tvPolitical == null) {
        break missingId;
      }

      id = R.id.tvProfessional;
      TextView tvProfessional = rootView.findViewById(id);
      if (tvProfessional == null) {
        break missingId;
      }

      // Last lookup. Only after this passes does control reach the constructor call.
      id = R.id.tvSex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. A root of the wrong class is
      // therefore reported as a ClassCastException, never as a missing view.
      return new ActivityMyArchivesBinding((NestedScrollView) rootView, certificate, ivHead,
          llCertificate, rlAssessmentRecord, rlBirthday, rlBreakRule, rlCompany, rlEducation,
          rlEducationTwo, rlIdcard, rlJob, rlNation, rlOther, rlPolitical, rlProfessional,
          rlPromotion, rlStudyRecord, rlTrainRecord, rlWorkEx, tvArchivesNum, tvBirthday, tvCompany,
          tvCompanyTwo, tvDepartment, tvEducation, tvIdcard, tvJob, tvName, tvNation, tvPhone,
          tvPolitical, tvProfessional, tvSex);
    }
    // Converts the numeric id into its full package:type/entry resource name for the message.
    // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract. A caller that wants to
    // tolerate a missing view has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
