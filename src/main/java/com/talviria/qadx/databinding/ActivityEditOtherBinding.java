/*
 * Holds typed references to the views of the activity_edit_other layout so callers reach them
 * without repeated lookups. Instances come only from bind, either on an existing view tree or
 * through the inflate overloads, which inflate the layout and then bind it. bind looks up eleven
 * required views under the root, and the first one it cannot find aborts construction with a
 * NullPointerException naming that ID. Every view field is public and final, so a binding keeps
 * pointing at the tree it was built from.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ActivityEditOtherBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountability;

  @NonNull
  public final ImageView addImages;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final EditText disciplinaryAction;

  @NonNull
  public final RelativeLayout hidden;

  @NonNull
  public final EditText illegal;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView positionA;

  @NonNull
  public final TextView positionB;

  @NonNull
  public final TextView positionE;

  @NonNull
  public final TextView save;

  /**
   * Reached only from bind, after every lookup returned a view, so no field is ever null.
   */
  private ActivityEditOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accountability, @NonNull ImageView addImages, @NonNull ImageView delete,
      @NonNull EditText disciplinaryAction, @NonNull RelativeLayout hidden,
      @NonNull EditText illegal, @NonNull ImageView picture, @NonNull TextView positionA,
      @NonNull TextView positionB, @NonNull TextView positionE, @NonNull TextView save) {
    this.rootView = rootView;
    this.accountability = accountability;
    this.addImages = addImages;
    this.delete = delete;
    this.disciplinaryAction = disciplinaryAction;
    this.hidden = hidden;
    this.illegal = illegal;
    this.picture = picture;
    this.positionA = positionA;
    this.positionB = positionB;
    this.positionE = positionE;
    this.save = save;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than the parent and bind searches the right tree; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_edit_other, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditOtherBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // Any break jumps past the return to the error path. Lookups run in field order, so when
    // several views are absent only the first, starting with accountability, is reported.
    missingId: {
      id = R.id.accountability;
      EditText accountability = rootView.findViewById(id);
      if (accountability == null) {
        break missingId;
      }

      id = R.id.add_images;
      ImageView addImages = rootView.findViewById(id);
      if (addImages == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.disciplinary_action;
      EditText disciplinaryAction = rootView.findViewById(id);
      if (disciplinaryAction == null) {
        break missingId;
      }

      id = R.id.hidden;
      RelativeLayout hidden = rootView.findViewById(id);
      if (hidden == null) {
        break missingId;
      }

      id = R.id.illegal;
      EditText illegal = rootView.findViewById(id);
      if (illegal == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.position_a;
      TextView positionA = rootView.findViewById(id);
      if (positionA == null) {
        break missingId;
      }

      id = R.id.position_b;
      TextView positionB = rootView.findViewById(id);
      if (positionB == null) {
        break missingId;
      }

      id = R.id.position_e;
      TextView positionE = rootView.findViewById(id);
      if (positionE == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a RelativeLayout.
      return new ActivityEditOtherBinding((RelativeLayout) rootView, accountability, addImages,
          delete, disciplinaryAction, hidden, illegal, picture, positionA, positionB, positionE,
          save);
    }
    // getResourceName returns the full package:type/entry name, so a missing save view is reported
    // with a name ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
