/*
 * Wraps the views of other_layout, a LinearLayout root holding seven TextViews, as typed fields.
 * inflate builds the tree and passes its root to bind, while bind alone can wrap an already
 * inflated tree. bind checks the children in declaration order, stops at the first absent ID and
 * reports it as a NullPointerException carrying the resource name. Because of that, every public
 * field of a returned instance refers to a real view.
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

public final class OtherLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachment;

  @NonNull
  public final TextView attachmentA;

  @NonNull
  public final TextView describe;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleA;

  @NonNull
  public final TextView titleB;

  @NonNull
  public final TextView toView;

  private OtherLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView attachment,
      @NonNull TextView attachmentA, @NonNull TextView describe, @NonNull TextView title,
      @NonNull TextView titleA, @NonNull TextView titleB, @NonNull TextView toView) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.attachmentA = attachmentA;
    this.describe = describe;
    this.title = title;
    this.titleA = titleA;
    this.titleB = titleB;
    this.toView = toView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attaching, so the root keeps only the layout params
    // the resource itself yields.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params fit it; attachToRoot stays false so the returned
    // view is this layout's root, which bind needs, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.other_layout, parent, false);
    // A null parent combined with true here throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return to the error code, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.attachment;
      // A view found under this ID but not a TextView throws ClassCastException rather than the
      // missing-view error.
      TextView attachment = (TextView) rootView.findViewById(id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.attachment_a;
      TextView attachmentA = (TextView) rootView.findViewById(id);
      if (attachmentA == null) {
        break missingId;
      }

      id = R.id.describe;
      TextView describe = (TextView) rootView.findViewById(id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_a;
      TextView titleA = (TextView) rootView.findViewById(id);
      if (titleA == null) {
        break missingId;
      }

      id = R.id.title_b;
      TextView titleB = (TextView) rootView.findViewById(id);
      if (titleB == null) {
        break missingId;
      }

      id = R.id.to_view;
      TextView toView = (TextView) rootView.findViewById(id);
      if (toView == null) {
        break missingId;
      }

      // The root cast is done last, so a tree whose root is not a LinearLayout fails here only
      // after all seven IDs were found.
      return new OtherLayoutBinding((LinearLayout) rootView, attachment, attachmentA, describe,
          title, titleA, titleB, toView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
