/*
 * Binds the my_comments_layout2 views to typed fields: two ImageViews, three TextViews and the
 * LinearLayout root. inflate creates the tree and hands it to bind, which resolves five IDs in
 * order. It then either returns a new instance or throws NullPointerException naming the first ID
 * it could not find.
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

public final class MyCommentsLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelDelete;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private MyCommentsLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelDelete, @NonNull TextView content, @NonNull ImageView head,
      @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.cancelDelete = cancelDelete;
    this.content = content;
    this.head = head;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCommentsLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCommentsLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_comments_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCommentsLayout2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run cancel_delete, content, head, name, time. If head and time are both absent,
    // the message names head because the block exits at the first failure.
    missingId: {
      id = R.id.cancel_delete;
      ImageView cancelDelete = rootView.findViewById(id);
      if (cancelDelete == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new MyCommentsLayout2Binding((LinearLayout) rootView, cancelDelete, content, head,
          name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
