/*
 * Gives typed access to the fifteen child views of master_answer_single and its LinearLayout root:
 * six TextViews, six ImageViews and three LinearLayouts. Either inflate overload inflates the
 * layout and passes the root to bind, and bind can also be called on a view inflated elsewhere.
 * bind resolves the fifteen IDs in a fixed order, stops at the first one findViewById cannot find,
 * and throws NullPointerException with that ID's resource name. Otherwise the private constructor
 * stores every reference in a final field.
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

public final class MasterAnswerSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final TextView answerThe;

  @NonNull
  public final TextView askQuestions;

  @NonNull
  public final TextView askQuestionsTime;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView masterAnswer;

  @NonNull
  public final LinearLayout masterFigure;

  @NonNull
  public final ImageView masterFigureA;

  @NonNull
  public final ImageView masterFigureB;

  @NonNull
  public final ImageView masterFigureC;

  @NonNull
  public final TextView questionMark;

  @NonNull
  public final ImageView studentFigureA;

  @NonNull
  public final ImageView studentFigureB;

  @NonNull
  public final ImageView studentFigureC;

  @NonNull
  public final LinearLayout studentsFigure;

  private MasterAnswerSingleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerLayout, @NonNull TextView answerThe,
      @NonNull TextView askQuestions, @NonNull TextView askQuestionsTime,
      @NonNull TextView delete, @NonNull TextView masterAnswer,
      @NonNull LinearLayout masterFigure, @NonNull ImageView masterFigureA,
      @NonNull ImageView masterFigureB, @NonNull ImageView masterFigureC,
      @NonNull TextView questionMark, @NonNull ImageView studentFigureA,
      @NonNull ImageView studentFigureB, @NonNull ImageView studentFigureC,
      @NonNull LinearLayout studentsFigure) {
    this.rootView = rootView;
    this.answerLayout = answerLayout;
    this.answerThe = answerThe;
    this.askQuestions = askQuestions;
    this.askQuestionsTime = askQuestionsTime;
    this.delete = delete;
    this.masterAnswer = masterAnswer;
    this.masterFigure = masterFigure;
    this.masterFigureA = masterFigureA;
    this.masterFigureB = masterFigureB;
    this.masterFigureC = masterFigureC;
    this.questionMark = questionMark;
    this.studentFigureA = studentFigureA;
    this.studentFigureB = studentFigureB;
    this.studentFigureC = studentFigureC;
    this.studentsFigure = studentsFigure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout cast from the view bind received.
    return rootView;
  }

  @NonNull
  public static MasterAnswerSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterAnswerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below; a true attachToParent needs a non-null
    // parent since addView is called on it.
    View root = inflater.inflate(R.layout.master_answer_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the fifteen IDs; the root must be a LinearLayout for the
   * final cast.
   */
  @NonNull
  public static MasterAnswerSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the fifteen lookups, so when one returns null the break
    // leaves id on that view. For example, with only student_figure_b missing, twelve lookups
    // succeed and the message names student_figure_b.
    missingId: {
      id = R.id.answer_layout;
      LinearLayout answerLayout = rootView.findViewById(id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.answer_the;
      TextView answerThe = rootView.findViewById(id);
      if (answerThe == null) {
        break missingId;
      }

      id = R.id.ask_questions;
      TextView askQuestions = rootView.findViewById(id);
      if (askQuestions == null) {
        break missingId;
      }

      id = R.id.ask_questions_time;
      TextView askQuestionsTime = rootView.findViewById(id);
      if (askQuestionsTime == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.master_answer;
      TextView masterAnswer = rootView.findViewById(id);
      if (masterAnswer == null) {
        break missingId;
      }

      // masterFigure and its three ImageViews are each searched from rootView rather than from
      // masterFigure, so the IDs only need to exist somewhere in the tree. findViewById returns
      // the first match when an ID repeats.
      id = R.id.master_figure;
      LinearLayout masterFigure = rootView.findViewById(id);
      if (masterFigure == null) {
        break missingId;
      }

      id = R.id.master_figure_a;
      ImageView masterFigureA = rootView.findViewById(id);
      if (masterFigureA == null) {
        break missingId;
      }

      id = R.id.master_figure_b;
      ImageView masterFigureB = rootView.findViewById(id);
      if (masterFigureB == null) {
        break missingId;
      }

      id = R.id.master_figure_c;
      ImageView masterFigureC = rootView.findViewById(id);
      if (masterFigureC == null) {
        break missingId;
      }

      id = R.id.question_mark;
      TextView questionMark = rootView.findViewById(id);
      if (questionMark == null) {
        break missingId;
      }

      // The student images are found the same way as the master ones, through rootView,
      // independently of studentsFigure, which is looked up last.
      id = R.id.student_figure_a;
      ImageView studentFigureA = rootView.findViewById(id);
      if (studentFigureA == null) {
        break missingId;
      }

      id = R.id.student_figure_b;
      ImageView studentFigureB = rootView.findViewById(id);
      if (studentFigureB == null) {
        break missingId;
      }

      id = R.id.student_figure_c;
      ImageView studentFigureC = rootView.findViewById(id);
      if (studentFigureC == null) {
        break missingId;
      }

      id = R.id.students_figure;
      LinearLayout studentsFigure = rootView.findViewById(id);
      if (studentsFigure == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share a
      // type, so a swap would compile and bind the wrong view.
      return new MasterAnswerSingleBinding((LinearLayout) rootView, answerLayout, answerThe,
          askQuestions, askQuestionsTime, delete, masterAnswer, masterFigure, masterFigureA,
          masterFigureB, masterFigureC, questionMark, studentFigureA, studentFigureB,
          studentFigureC, studentsFigure);
    }
    // getResourceName turns the integer ID into its package:type/entry form, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
