/*
 * Binds the activity_exam_details layout: bind locates eight required views beneath a given root
 * and wraps them, together with that root, in an immutable holder. The two inflate overloads build
 * the layout from a LayoutInflater and hand the result to bind, so every path ends in the same
 * lookups. Binding stops at the first absent ID and raises a NullPointerException naming it; a
 * root that is not a RelativeLayout fails on the cast instead.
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
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ActivityExamDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView examTime;

  /**
   * The only container among the bound children; the lookup assigns to LinearLayout, so a view of
   * another type at paper_based fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout paperBased;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvName;

  /**
   * Called only by bind once all eight lookups have succeeded.
   */
  private ActivityExamDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime,
      @NonNull TextView examTime, @NonNull LinearLayout paperBased, @NonNull TextView startTime,
      @NonNull TextView teacherName, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.examTime = examTime;
    this.paperBased = paperBased;
    this.startTime = startTime;
    this.teacherName = teacherName;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; same as calling the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so bind receives the inflated root; adding to the parent happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exam_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from end_time to tv_name, and id always names the view currently being searched,
    // so a break reports exactly that one.
    missingId: {
      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.exam_time;
      TextView examTime = rootView.findViewById(id);
      if (examTime == null) {
        break missingId;
      }

      id = R.id.paper_based;
      LinearLayout paperBased = rootView.findViewById(id);
      if (paperBased == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a RelativeLayout.
      return new ActivityExamDetailsBinding((RelativeLayout) rootView, endTime, examTime,
          paperBased, startTime, teacherName, tv1, tv2, tvName);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
