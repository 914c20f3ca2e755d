/*
 * Binds the views of the dialog_notallow_tip layout, whose root is a ConstraintLayout: three
 * TextViews and one plain View. inflate builds the tree, optionally adds it to a parent and passes
 * it to bind. bind finds the four children by ID in order and creates the binding only after all
 * are found. The first absent ID stops bind with a NullPointerException that carries the ID's
 * resource name.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class DialogNotallowTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvbtnCommit;

  /**
   * Kept as a plain View, so any view type is accepted under this ID.
   */
  @NonNull
  public final View viewLine;

  private DialogNotallowTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvbtnCommit,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvbtnCommit = tvbtnCommit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotallowTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotallowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the returned root is the layout's ConstraintLayout,
    // which bind needs for its cast; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_notallow_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotallowTipBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvbtn_commit;
      TextView tvbtnCommit = rootView.findViewById(id);
      if (tvbtnCommit == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException if it is given
      // a root of another type.
      return new DialogNotallowTipBinding((ConstraintLayout) rootView, textView2, textView3,
          tvbtnCommit, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
