/*
 * Wraps popup_course_comment, a RelativeLayout root with an EditText, a FrameLayout and two
 * TextViews, as typed fields. inflate builds that tree from the resource and passes it to bind,
 * and bind can also wrap a tree that already exists. bind resolves the four IDs in order and
 * aborts with a NullPointerException naming the first one absent. Callers can therefore use every
 * field without checking for null.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class PopupCourseCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout layoutSubmit;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, and only after each reference has been checked for null.
   */
  private PopupCourseCommentBinding(@NonNull RelativeLayout rootView, @NonNull EditText etComment,
      @NonNull FrameLayout layoutSubmit, @NonNull TextView tvCounter, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.layoutSubmit = layoutSubmit;
    this.tvCounter = tvCounter;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCourseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCourseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params matching that parent
    // while still returning the layout's own root to bind.
    View root = inflater.inflate(R.layout.popup_course_comment, parent, false);
    // Attaching happens here instead, and a null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCourseCommentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor, and id then holds the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.et_comment;
      // A view found under this ID that is not an EditText throws ClassCastException here instead.
      EditText etComment = (EditText) rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      FrameLayout layoutSubmit = (FrameLayout) rootView.findViewById(id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = (TextView) rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all four children were found.
      return new PopupCourseCommentBinding((RelativeLayout) rootView, etComment, layoutSubmit,
          tvCounter, tvSubmit);
    }
    // Builds the exception text from the resource name of the ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
