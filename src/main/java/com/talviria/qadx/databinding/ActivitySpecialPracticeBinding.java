/*
 * Binds the views of the activity_special_practice layout, whose root must be a RelativeLayout.
 * The inflate overloads inflate the layout and defer to bind, which checks seven ids in turn and
 * returns a binding only when all are present. A missing id throws, so every field of a returned
 * binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ActivitySpecialPracticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentQid;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView nextQuestion;

  @NonNull
  public final TextView onATopic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sheet;

  @NonNull
  public final TextView theTopicOrder;

  private ActivitySpecialPracticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentQid, @NonNull LinearLayout firstLayout,
      @NonNull TextView nextQuestion, @NonNull TextView onATopic,
      @NonNull RecyclerView recyclerView, @NonNull TextView sheet,
      @NonNull TextView theTopicOrder) {
    this.rootView = rootView;
    this.currentQid = currentQid;
    this.firstLayout = firstLayout;
    this.nextQuestion = nextQuestion;
    this.onATopic = onATopic;
    this.recyclerView = recyclerView;
    this.sheet = sheet;
    this.theTopicOrder = theTopicOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the parent only supplies layout params; attaching happens below, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_special_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as it holds all seven ids; the lookups search
   * rootView and its descendants.
   */
  @NonNull
  public static ActivitySpecialPracticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in field order and stop at the first null. Example: without sheet, the first
    // five ids resolve, id is left as R.id.sheet, and the_topic_order is never looked up.
    missingId: {
      id = R.id.current_qid;
      TextView currentQid = rootView.findViewById(id);
      if (currentQid == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.next_question;
      TextView nextQuestion = rootView.findViewById(id);
      if (nextQuestion == null) {
        break missingId;
      }

      id = R.id.on_a_topic;
      TextView onATopic = rootView.findViewById(id);
      if (onATopic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sheet;
      TextView sheet = rootView.findViewById(id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.the_topic_order;
      TextView theTopicOrder = rootView.findViewById(id);
      if (theTopicOrder == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the layout root has another type.
      return new ActivitySpecialPracticeBinding((RelativeLayout) rootView, currentQid, firstLayout,
          nextQuestion, onATopic, recyclerView, sheet, theTopicOrder);
    }
    // Converts the failed numeric id into its resource name so the exception message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
