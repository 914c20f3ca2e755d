/*
 * Gives typed access to the activity_exam_will_begin layout, which mixes text views, two
 * LinearLayout containers, a RecyclerView and a loading indicator view from the com.wang.avi
 * library. The inflate overloads create the layout and pass its root to bind, which finds all
 * eleven required children in a fixed order. The first child that cannot be found ends binding
 * with a NullPointerException naming its ID, and no partial binding is ever returned. Fields are
 * public and final, so callers read and update these views directly.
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

import com.wang.avi.AVLoadingIndicatorView;
import com.talviria.qadx.R;

public final class ActivityExamWillBeginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView currentQid;

  @NonNull
  public final LinearLayout firstLayout;

  /**
   * Typed as the library's AVLoadingIndicatorView, so the view declared at load_the_film must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AVLoadingIndicatorView loadTheFilm;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView nextQuestion;

  @NonNull
  public final TextView onATopic;

  @NonNull
  public final TextView sheet;

  @NonNull
  public final TextView submitPrompt;

  /**
   * Only the reference is bound; no adapter is attached here.
   */
  @NonNull
  public final RecyclerView testListRecyclerView;

  @NonNull
  public final TextView theTopicOrder;

  /**
   * Private; bind is the only caller and passes non-null views for every argument.
   */
  private ActivityExamWillBeginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countdown, @NonNull TextView currentQid, @NonNull LinearLayout firstLayout,
      @NonNull AVLoadingIndicatorView loadTheFilm, @NonNull LinearLayout loading,
      @NonNull TextView nextQuestion, @NonNull TextView onATopic, @NonNull TextView sheet,
      @NonNull TextView submitPrompt, @NonNull RecyclerView testListRecyclerView,
      @NonNull TextView theTopicOrder) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.currentQid = currentQid;
    this.firstLayout = firstLayout;
    this.loadTheFilm = loadTheFilm;
    this.loading = loading;
    this.nextQuestion = nextQuestion;
    this.onATopic = onATopic;
    this.sheet = sheet;
    this.submitPrompt = submitPrompt;
    this.testListRecyclerView = testListRecyclerView;
    this.theTopicOrder = theTopicOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamWillBeginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamWillBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is what bind must
    // search; attaching, when requested, is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_exam_will_begin, parent, false);
    // Requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamWillBeginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the error path can name the view that was missing.
    int id;
    // A break from any check skips the constructor call and falls through to the exception;
    // countdown is checked first and the_topic_order last.
    missingId: {
      id = R.id.countdown;
      TextView countdown = rootView.findViewById(id);
      if (countdown == null) {
        break missingId;
      }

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

      id = R.id.load_the_film;
      AVLoadingIndicatorView loadTheFilm = rootView.findViewById(id);
      if (loadTheFilm == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = rootView.findViewById(id);
      if (loading == null) {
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

      id = R.id.sheet;
      TextView sheet = rootView.findViewById(id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.submit_prompt;
      TextView submitPrompt = rootView.findViewById(id);
      if (submitPrompt == null) {
        break missingId;
      }

      id = R.id.test_list_recyclerView;
      RecyclerView testListRecyclerView = rootView.findViewById(id);
      if (testListRecyclerView == null) {
        break missingId;
      }

      id = R.id.the_topic_order;
      TextView theTopicOrder = rootView.findViewById(id);
      if (theTopicOrder == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityExamWillBeginBinding((RelativeLayout) rootView, countdown, currentQid,
          firstLayout, loadTheFilm, loading, nextQuestion, onATopic, sheet, submitPrompt,
          testListRecyclerView, theTopicOrder);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
