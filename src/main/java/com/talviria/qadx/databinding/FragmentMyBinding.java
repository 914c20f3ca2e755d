/*
 * Turns the fragment_my layout resource into a typed holder: inflate parses the layout and passes
 * the resulting tree to bind. bind looks up each child view by resource ID and hands them, with
 * the root cast to LinearLayout, to the private constructor. Every field is final and assigned
 * once, so a FragmentMyBinding exists only when all twenty-one lookups succeeded. Callers read
 * views through the public fields and the whole tree through getRoot.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CircleImageView;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private so callers reach it through getRoot, which returns it
   * typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is set from a findViewById result that bind has already checked,
   * so none is ever null on a constructed binding.
   */
  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView imgNotice;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout llNoRole;

  @NonNull
  public final RelativeLayout noLoginLayout;

  @NonNull
  public final RelativeLayout noLoginToolBarLayout;

  @NonNull
  public final RelativeLayout rlAnswerExercise;

  @NonNull
  public final RelativeLayout rlArchives;

  @NonNull
  public final RelativeLayout rlBook;

  @NonNull
  public final RelativeLayout rlCertificate;

  @NonNull
  public final RelativeLayout rlChoiceExam;

  @NonNull
  public final RelativeLayout rlMyLearningRecord;

  @NonNull
  public final RelativeLayout rlMyLiveCourse;

  @NonNull
  public final RelativeLayout rlMyPointse;

  @NonNull
  public final RelativeLayout rlMyReviewQuestions;

  @NonNull
  public final TextView tabUnreadMessage;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvEnterprise;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so the only way in is through bind, which has already rejected every null argument;
   * the references are stored as given without further checks.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView imgHead,
      @NonNull ImageView imgNotice, @NonNull ImageView imgSetting, @NonNull LinearLayout llNoRole,
      @NonNull RelativeLayout noLoginLayout, @NonNull RelativeLayout noLoginToolBarLayout,
      @NonNull RelativeLayout rlAnswerExercise, @NonNull RelativeLayout rlArchives,
      @NonNull RelativeLayout rlBook, @NonNull RelativeLayout rlCertificate,
      @NonNull RelativeLayout rlChoiceExam, @NonNull RelativeLayout rlMyLearningRecord,
      @NonNull RelativeLayout rlMyLiveCourse, @NonNull RelativeLayout rlMyPointse,
      @NonNull RelativeLayout rlMyReviewQuestions, @NonNull TextView tabUnreadMessage,
      @NonNull TextView tvAttention, @NonNull TextView tvCollection, @NonNull TextView tvEnterprise,
      @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgNotice = imgNotice;
    this.imgSetting = imgSetting;
    this.llNoRole = llNoRole;
    this.noLoginLayout = noLoginLayout;
    this.noLoginToolBarLayout = noLoginToolBarLayout;
    this.rlAnswerExercise = rlAnswerExercise;
    this.rlArchives = rlArchives;
    this.rlBook = rlBook;
    this.rlCertificate = rlCertificate;
    this.rlChoiceExam = rlChoiceExam;
    this.rlMyLearningRecord = rlMyLearningRecord;
    this.rlMyLiveCourse = rlMyLiveCourse;
    this.rlMyPointse = rlMyPointse;
    this.rlMyReviewQuestions = rlMyReviewQuestions;
    this.tabUnreadMessage = tabUnreadMessage;
    this.tvAttention = tvAttention;
    this.tvCollection = tvCollection;
    this.tvEnterprise = tvEnterprise;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  /**
   * Returns the stored root typed as LinearLayout, meeting the ViewBinding contract that getRoot
   * gives the outermost view of the bound layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout_width and layout_height on the layout's
   * root element are not turned into layout params.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is then
   * called on it directly.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent without adding it. Attaching, when asked, is done below, because inflate with
    // attachToRoot true would return the parent rather than the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is assigned to a typed local, so a view found under the right ID but of the wrong
   * class fails with ClassCastException at that assignment, before its null check.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // id is written before each lookup so that on a break it still holds the ID that failed; a
      // missing tv_name, for example, leaves id at R.id.tv_name.
      id = R.id.img_head;
      CircleImageView imgHead = rootView.findViewById(id);
      // The checks run top to bottom and stop at the first null, so if both img_head and tv_state
      // are absent only img_head is reported.
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_notice;
      ImageView imgNotice = rootView.findViewById(id);
      if (imgNotice == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.ll_no_role;
      LinearLayout llNoRole = rootView.findViewById(id);
      if (llNoRole == null) {
        break missingId;
      }

      id = R.id.noLogin_layout;
      RelativeLayout noLoginLayout = rootView.findViewById(id);
      if (noLoginLayout == null) {
        break missingId;
      }

      id = R.id.noLoginToolBar_layout;
      RelativeLayout noLoginToolBarLayout = rootView.findViewById(id);
      if (noLoginToolBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_answer_exercise;
      RelativeLayout rlAnswerExercise = rootView.findViewById(id);
      if (rlAnswerExercise == null) {
        break missingId;
      }

      id = R.id.rl_archives;
      RelativeLayout rlArchives = rootView.findViewById(id);
      if (rlArchives == null) {
        break missingId;
      }

      id = R.id.rl_book;
      RelativeLayout rlBook = rootView.findViewById(id);
      if (rlBook == null) {
        break missingId;
      }

      id = R.id.rl_certificate;
      RelativeLayout rlCertificate = rootView.findViewById(id);
      if (rlCertificate == null) {
        break missingId;
      }

      id = R.id.rl_choice_exam;
      RelativeLayout rlChoiceExam = rootView.findViewById(id);
      if (rlChoiceExam == null) {
        break missingId;
      }

      id = R.id.rl_my_learning_record;
      RelativeLayout rlMyLearningRecord = rootView.findViewById(id);
      if (rlMyLearningRecord == null) {
        break missingId;
      }

      id = R.id.rl_my_live_course;
      RelativeLayout rlMyLiveCourse = rootView.findViewById(id);
      if (rlMyLiveCourse == null) {
        break missingId;
      }

      id = R.id.rl_my_pointse;
      RelativeLayout rlMyPointse = rootView.findViewById(id);
      if (rlMyPointse == null) {
        break missingId;
      }

      id = R.id.rl_my_review_questions;
      RelativeLayout rlMyReviewQuestions = rootView.findViewById(id);
      if (rlMyReviewQuestions == null) {
        break missingId;
      }

      id = R.id.tab_unread_message;
      TextView tabUnreadMessage = rootView.findViewById(id);
      if (tabUnreadMessage == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_enterprise;
      TextView tvEnterprise = rootView.findViewById(id);
      if (tvEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new FragmentMyBinding((LinearLayout) rootView, imgHead, imgNotice, imgSetting, llNoRole,
          noLoginLayout, noLoginToolBarLayout, rlAnswerExercise, rlArchives, rlBook, rlCertificate,
          rlChoiceExam, rlMyLearningRecord, rlMyLiveCourse, rlMyPointse, rlMyReviewQuestions,
          tabUnreadMessage, tvAttention, tvCollection, tvEnterprise, tvName, tvState);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_name yields a name ending
    // in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result backed by real views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
