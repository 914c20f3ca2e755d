/*
 * Gives typed access to the views of the small_class_single layout. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each required child by id and returns a binding
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first id
 * it could not find. The root LinearLayout is both getRoot() and jumpVideo, so those two fields
 * point at the same view.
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

public final class SmallClassSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView className;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final ImageView headPortrait;

  @NonNull
  public final LinearLayout jumpVideo;

  @NonNull
  public final TextView teacherName;

  private SmallClassSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView className,
      @NonNull ImageView coverImg, @NonNull ImageView headPortrait,
      @NonNull LinearLayout jumpVideo, @NonNull TextView teacherName) {
    this.rootView = rootView;
    this.className = className;
    this.coverImg = coverImg;
    this.headPortrait = headPortrait;
    this.jumpVideo = jumpVideo;
    this.teacherName = teacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallClassSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent layout params and nothing is attached, so the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallClassSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater build matching layout params, while false leaves attaching to
    // the step below. A true attachToRoot therefore needs a non-null root, or addView throws.
    View view = inflater.inflate(R.layout.small_class_single, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SmallClassSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.head_portrait;
      ImageView headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        break missingId;
      }

      // jumpVideo is the root itself, not a child found by id. A root that is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout jumpVideo = (LinearLayout) rootView;

      id = R.id.teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      return new SmallClassSingleBinding((LinearLayout) rootView, className, coverImg, headPortrait,
          jumpVideo, teacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
