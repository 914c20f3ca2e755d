/*
 * Holds typed references to three children of the item_list_exercises_weekly layout under a
 * CardView root: two AppCompatTextViews and a BorderTextView from the app's own view package.
 * inflate creates the layout and passes its root to bind, which builds the holder only when all
 * three ids are found.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.BorderTextView;

public final class ItemListExercisesWeeklyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * The layout must declare tv_state as a BorderTextView or a subclass of it, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final BorderTextView tvState;

  private ItemListExercisesWeeklyBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvButton, @NonNull AppCompatTextView tvName,
      @NonNull BorderTextView tvState) {
    this.rootView = rootView;
    this.tvButton = tvButton;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListExercisesWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListExercisesWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching under the flag. A true flag requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_list_exercises_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListExercisesWeeklyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_button;
      AppCompatTextView tvButton = (AppCompatTextView) rootView.findViewById(id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      BorderTextView tvState = (BorderTextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemListExercisesWeeklyBinding((CardView) rootView, tvButton, tvName, tvState);
    }
    // Reached only after a break, with id set to the lookup that returned null, such as tv_state
    // when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
