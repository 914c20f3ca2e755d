/*
 * Holds typed references to the views of the fragment_create_choice_exam layout, so callers reach
 * them through fields instead of looking each one up. Either inflate method builds the view tree
 * and hands it to bind, or a caller that already has an inflated tree passes it to bind directly.
 * bind looks up all ten required ids beneath the root. Only when every one is found does it call
 * the private constructor; otherwise it throws, naming the first id it could not find.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class FragmentCreateChoiceExamBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns. bind casts the view it was given to
   * LinearLayoutCompat, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public field is final and set once in the constructor, so each keeps pointing at the
   * view bind found for as long as this object lives.
   */
  @NonNull
  public final AppCompatButton btnNextStep;

  @NonNull
  public final AppCompatEditText etExamName;

  @NonNull
  public final AppCompatEditText etPassProportion;

  @NonNull
  public final LinearLayoutCompat layoutQuestionType;

  @NonNull
  public final AppCompatTextView tvDifficultyEasy;

  @NonNull
  public final AppCompatTextView tvDifficultyHard;

  @NonNull
  public final AppCompatTextView tvDifficultyMiddle;

  @NonNull
  public final AppCompatTextView tvExamPaperType;

  @NonNull
  public final AppCompatTextView tvQuestionBankName;

  @NonNull
  public final AppCompatTextView tvSelectRemove;

  /**
   * Private, so bind is the only caller, and bind reaches this call only after checking that no
   * view is null.
   */
  private FragmentCreateChoiceExamBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnNextStep, @NonNull AppCompatEditText etExamName,
      @NonNull AppCompatEditText etPassProportion, @NonNull LinearLayoutCompat layoutQuestionType,
      @NonNull AppCompatTextView tvDifficultyEasy, @NonNull AppCompatTextView tvDifficultyHard,
      @NonNull AppCompatTextView tvDifficultyMiddle, @NonNull AppCompatTextView tvExamPaperType,
      @NonNull AppCompatTextView tvQuestionBankName, @NonNull AppCompatTextView tvSelectRemove) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etExamName = etExamName;
    this.etPassProportion = etPassProportion;
    this.layoutQuestionType = layoutQuestionType;
    this.tvDifficultyEasy = tvDifficultyEasy;
    this.tvDifficultyHard = tvDifficultyHard;
    this.tvDifficultyMiddle = tvDifficultyMiddle;
    this.tvExamPaperType = tvExamPaperType;
    this.tvQuestionBankName = tvQuestionBankName;
    this.tvSelectRemove = tvSelectRemove;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentCreateChoiceExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateChoiceExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind expects. Parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_create_choice_exam, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateChoiceExamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw
    // below.
    missingId: {
      id = R.id.btn_next_step;
      AppCompatButton btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_exam_name;
      AppCompatEditText etExamName = rootView.findViewById(id);
      if (etExamName == null) {
        break missingId;
      }

      id = R.id.et_pass_proportion;
      AppCompatEditText etPassProportion = rootView.findViewById(id);
      if (etPassProportion == null) {
        break missingId;
      }

      id = R.id.layout_question_type;
      LinearLayoutCompat layoutQuestionType = rootView.findViewById(id);
      if (layoutQuestionType == null) {
        break missingId;
      }

      id = R.id.tv_difficulty_easy;
      AppCompatTextView tvDifficultyEasy = rootView.findViewById(id);
      if (tvDifficultyEasy == null) {
        break missingId;
      }

      id = R.id.tv_difficulty_hard;
      AppCompatTextView tvDifficultyHard = rootView.findViewById(id);
      if (tvDifficultyHard == null) {
        break missingId;
      }

      id = R.id.tv_difficulty_middle;
      AppCompatTextView tvDifficultyMiddle = rootView.findViewById(id);
      if (tvDifficultyMiddle == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_type;
      AppCompatTextView tvExamPaperType = rootView.findViewById(id);
      if (tvExamPaperType == null) {
        break missingId;
      }

      id = R.id.tv_question_bank_name;
      AppCompatTextView tvQuestionBankName = rootView.findViewById(id);
      if (tvQuestionBankName == null) {
        break missingId;
      }

      id = R.id.tv_select_remove;
      AppCompatTextView tvSelectRemove = rootView.findViewById(id);
      if (tvSelectRemove == null) {
        break missingId;
      }

      // The cast is checked only here, after all ten lookups have succeeded.
      return new FragmentCreateChoiceExamBinding((LinearLayoutCompat) rootView, btnNextStep,
          etExamName, etPassProportion, layoutQuestionType, tvDifficultyEasy, tvDifficultyHard,
          tvDifficultyMiddle, tvExamPaperType, tvQuestionBankName, tvSelectRemove);
    }
    // id still holds the lookup that came back null, so the message reads like "Missing required
    // view with ID: com.talviria.qadx:id/et_exam_name".
    String missingId = rootView.getResources().getResourceName(id);
    // One missing id fails the whole bind, so a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
