/*
 * Binds lecturer_layout to typed fields: two TextViews, an ImageView, and the LinearLayout root,
 * which doubles as click. inflate builds the tree and passes it to bind. bind casts the root
 * first, then looks up three IDs and throws NullPointerException naming the first missing one.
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

public final class LecturerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout click;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final TextView sliding;

  private LecturerLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout click,
      @NonNull TextView name, @NonNull ImageView portrait, @NonNull TextView sliding) {
    this.rootView = rootView;
    this.click = click;
    this.name = name;
    this.portrait = portrait;
    this.sliding = sliding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LecturerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LecturerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.lecturer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LecturerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The cast below runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any ID is checked.
    missingId: {
      // The root view itself is the clickable container
      LinearLayout click = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.portrait;
      ImageView portrait = rootView.findViewById(id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.sliding;
      TextView sliding = rootView.findViewById(id);
      if (sliding == null) {
        break missingId;
      }

      // click fills both the root and click parameters, so getRoot() and the click field are the
      // same object.
      return new LecturerLayoutBinding(click, click, name, portrait, sliding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
