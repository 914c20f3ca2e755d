/*
 * Wraps record_layout, a LinearLayout root with a nested RelativeLayout and three TextViews, as
 * typed fields. inflate builds the tree from the resource and defers to bind, which can also wrap
 * an existing tree. bind finds the four IDs in order and, at the first one missing, throws a
 * NullPointerException naming it. A constructed instance therefore has every field set.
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

public final class RecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView course;

  @NonNull
  public final RelativeLayout record;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RecordLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView course,
      @NonNull RelativeLayout record, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.course = course;
    this.record = record;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and keeps only the layout params from the
    // resource.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this layout's root is returned for binding, and adding it to the
    // parent is left to the next step.
    View root = inflater.inflate(R.layout.record_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id equal to the ID that was not found. If record is missing, for example,
    // only course was found, and the message names record.
    missingId: {
      id = R.id.course;
      TextView course = (TextView) rootView.findViewById(id);
      if (course == null) {
        break missingId;
      }

      id = R.id.record;
      // A view with this ID that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout record = (RelativeLayout) rootView.findViewById(id);
      if (record == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only once all four children were found.
      return new RecordLayoutBinding((LinearLayout) rootView, course, record, subtitle, title);
    }
    // Turns the ID that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
