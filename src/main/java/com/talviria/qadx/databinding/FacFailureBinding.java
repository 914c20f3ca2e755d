/*
 * Binds the determine and exit TextViews of the fac_failure layout under a LinearLayout root. The
 * inflate overloads create the tree, attach it when asked and delegate to bind. bind finds both
 * views by ID and returns the binding only when neither is missing.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class FacFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView determine;

  @NonNull
  public final TextView exit;

  private FacFailureBinding(@NonNull LinearLayout rootView, @NonNull TextView determine,
      @NonNull TextView exit) {
    this.rootView = rootView;
    this.determine = determine;
    this.exit = exit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts; the
    // parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.fac_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacFailureBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // determine is checked before exit, so if both are absent the exception reports determine.
    missingId: {
      id = R.id.determine;
      TextView determine = rootView.findViewById(id);
      if (determine == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      return new FacFailureBinding((LinearLayout) rootView, determine, exit);
    }
    // id holds whichever lookup broke out of the block, and its resource name in package:id/entry
    // form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
