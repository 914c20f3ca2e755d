/*
 * Binds the item_handout layout to three typed TextViews under a RelativeLayout root. inflate
 * creates the layout and calls bind. bind looks up the children one at a time and either builds
 * the instance through the private constructor or throws NullPointerException naming the first id
 * not found. Callers can then fill the three fields directly without null checks.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemHandoutBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvState;

  @NonNull public final TextView tvTitle;

  private ItemHandoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and no attach; the root stays free to be added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated view. A true attachToParent
    // then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_handout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view being looked up, so the throw below reports the
    // right one.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      // If tvState is missing, tvContent was already found, tvTitle is skipped, and the message
      // names tvState.
      id = R.id.tvState;
      TextView tvState = rootView.findViewById(R.id.tvState);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout at the top of the layout.
      return new ItemHandoutBinding((RelativeLayout) rootView, tvContent, tvState, tvTitle);
    }
    // getResourceName maps the id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
