/*
 * Binds the cancelDelete and determine TextViews of the delete_the_questions layout, whose root is
 * a RelativeLayout. inflate creates the view tree and hands it to bind; bind may also be called on
 * a tree inflated elsewhere. The binding is created only after both lookups succeed, so its public
 * fields are never null.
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

public final class DeleteTheQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelDelete;

  @NonNull
  public final TextView determine;

  private DeleteTheQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelDelete, @NonNull TextView determine) {
    this.rootView = rootView;
    this.cancelDelete = cancelDelete;
    this.determine = determine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteTheQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteTheQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_the_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteTheQuestionsBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_delete;
      TextView cancelDelete = rootView.findViewById(id);
      if (cancelDelete == null) {
        break missingId;
      }

      id = R.id.determine;
      TextView determine = rootView.findViewById(id);
      if (determine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new DeleteTheQuestionsBinding((RelativeLayout) rootView, cancelDelete, determine);
    }
    // Reached only through a break, with id left at the lookup that failed, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
