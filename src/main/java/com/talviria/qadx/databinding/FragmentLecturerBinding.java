/*
 * Binds the fragment_lecturer layout. inflate builds the tree, and bind looks up the round head
 * image, the list and three text views by id. The result is a holder whose public fields reach
 * those views directly, while an absent view stops binding with an exception naming it.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.CircleImageView;

public final class FragmentLecturerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after all five lookups succeed, so every field is non-null from the
   * start.
   */
  private FragmentLecturerBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvContent, @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLecturerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLecturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. A true attachToParent adds the root
    // afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_lecturer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLecturerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown and stop at the first miss. For example, if ivHead and
    // recycler_view resolve but tvContent does not, id is R.id.tvContent when the block is left,
    // and tvDes and tvName are never searched.
    missingId: {
      id = R.id.ivHead;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentLecturerBinding((LinearLayout) rootView, ivHead, recyclerView, tvContent,
          tvDes, tvName);
    }
    // getResourceName gives the package:type/entry form, so in the example above the message ends
    // with id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
