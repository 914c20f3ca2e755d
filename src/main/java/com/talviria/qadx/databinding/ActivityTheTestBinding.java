/*
 * Gives typed access to the views of the activity_the_test layout. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up nine views by id, throws a
 * NullPointerException naming the first absent one, and otherwise hands all of them to the private
 * constructor.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ActivityTheTestBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; a layout whose top element is
   * another type passes every lookup and then fails that cast with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView beganToAnswer;

  @NonNull
  public final TextView endOfTime;

  @NonNull
  public final TextView examTotalCount;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView passingGrade;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RecyclerView theExamTypeRecyclerView;

  @NonNull
  public final TextView totalScore;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so an instance only comes from bind, and each argument has already passed its null
   * check there.
   */
  private ActivityTheTestBinding(@NonNull RelativeLayout rootView, @NonNull TextView beganToAnswer,
      @NonNull TextView endOfTime, @NonNull TextView examTotalCount, @NonNull TextView itemName,
      @NonNull TextView passingGrade, @NonNull TextView startTime,
      @NonNull RecyclerView theExamTypeRecyclerView, @NonNull TextView totalScore,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.beganToAnswer = beganToAnswer;
    this.endOfTime = endOfTime;
    this.examTotalCount = examTotalCount;
    this.itemName = itemName;
    this.passingGrade = passingGrade;
    this.startTime = startTime;
    this.theExamTypeRecyclerView = theExamTypeRecyclerView;
    this.totalScore = totalScore;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTheTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and stays detached until
    // the caller adds getRoot(), for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTheTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is left to addView below, since with
    // attachToRoot true the inflater returns the parent, not this root. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_the_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTheTestBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Order matters only for the report: if end_of_time and total_time are both absent, the
      // exception names end_of_time, since it is checked first.
      id = R.id.began_to_answer;
      TextView beganToAnswer = (TextView) rootView.findViewById(id);
      if (beganToAnswer == null) {
        break missingId;
      }

      id = R.id.end_of_time;
      TextView endOfTime = (TextView) rootView.findViewById(id);
      if (endOfTime == null) {
        break missingId;
      }

      id = R.id.examTotalCount;
      TextView examTotalCount = (TextView) rootView.findViewById(id);
      if (examTotalCount == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = (TextView) rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.passing_grade;
      TextView passingGrade = (TextView) rootView.findViewById(id);
      if (passingGrade == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = (TextView) rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.the_exam_type_recyclerView;
      RecyclerView theExamTypeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (theExamTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_score;
      TextView totalScore = (TextView) rootView.findViewById(id);
      if (totalScore == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = (TextView) rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      return new ActivityTheTestBinding((RelativeLayout) rootView, beganToAnswer, endOfTime,
          examTotalCount, itemName, passingGrade, startTime, theExamTypeRecyclerView, totalScore,
          totalTime);
    }
    // Converts the numeric id into its full resource name so the message names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
