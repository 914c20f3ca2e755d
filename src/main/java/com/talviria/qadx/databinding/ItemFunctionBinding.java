/*
 * Binds the item_function layout, a RelativeLayout root holding an ImageView and a TextView, to
 * typed fields. inflate creates the tree and passes it to bind. bind looks up both children,
 * figure first, and either builds the instance or throws NullPointerException naming the child it
 * could not find.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemFunctionBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView figure;

  @NonNull public final TextView tvFunction;

  private ItemFunctionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView figure,
      @NonNull TextView tvFunction) {
    this.rootView = rootView;
    this.figure = figure;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached, like inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionBinding bind(@NonNull View rootView) {
    int id;
    // If figure is missing, id is still R.id.figure at the break and tv_function is never looked
    // up.
    missingId: {
      id = R.id.figure;
      ImageView figure = rootView.findViewById(R.id.figure);
      if (figure == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = rootView.findViewById(R.id.tv_function);
      if (tvFunction == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the top of the layout, or it throws
      // ClassCastException.
      return new ItemFunctionBinding((RelativeLayout) rootView, figure, tvFunction);
    }
    // The numeric id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
