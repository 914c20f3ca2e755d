/*
 * Provides typed fields for the six views of the alerts_iem layout under a LinearLayout root. The
 * inflate overloads create the tree and bind resolves the ids copy, copy_show, hidden,
 * show_hidden, time and title in that order, constructing the object only when all are present.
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

public final class AlertsIemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copy;

  /**
   * copyShow and showHidden are layout containers, a LinearLayout and a RelativeLayout, while copy
   * and hidden are a TextView and an ImageView; the casts in bind fail if the layout gives an id
   * another type.
   */
  @NonNull
  public final LinearLayout copyShow;

  @NonNull
  public final ImageView hidden;

  @NonNull
  public final RelativeLayout showHidden;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Only bind constructs this, after every view passed its null check.
   */
  private AlertsIemBinding(@NonNull LinearLayout rootView, @NonNull TextView copy,
      @NonNull LinearLayout copyShow, @NonNull ImageView hidden,
      @NonNull RelativeLayout showHidden, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.copy = copy;
    this.copyShow = copyShow;
    this.hidden = hidden;
    this.showHidden = showHidden;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsIemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsIemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, reaches bind; addView then attaches
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.alerts_iem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsIemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // If both copy and title are missing, the exception names copy, because it is checked first.
      id = R.id.copy;
      TextView copy = (TextView) rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy_show;
      LinearLayout copyShow = (LinearLayout) rootView.findViewById(id);
      if (copyShow == null) {
        break missingId;
      }

      id = R.id.hidden;
      ImageView hidden = (ImageView) rootView.findViewById(id);
      if (hidden == null) {
        break missingId;
      }

      id = R.id.show_hidden;
      RelativeLayout showHidden = (RelativeLayout) rootView.findViewById(id);
      if (showHidden == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AlertsIemBinding((LinearLayout) rootView, copy, copyShow, hidden, showHidden, time,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
