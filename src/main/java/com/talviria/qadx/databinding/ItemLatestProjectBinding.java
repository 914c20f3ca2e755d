/*
 * Binds the item_latest_project layout to typed fields under a LinearLayout root. inflate loads
 * the layout and passes its root to bind. bind finds four of the five referenced views by id, but
 * takes goYou from the root itself, so rootView and goYou are the same LinearLayout. The first
 * lookup that returns null stops the search and throws an exception naming that id. Otherwise the
 * private constructor receives all five views.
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

public final class ItemLatestProjectBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView figure;

  /**
   * Holds the root view itself, the same object as rootView, not a separate child.
   */
  @NonNull public final LinearLayout goYou;

  @NonNull public final TextView introduction;

  @NonNull public final TextView time;

  @NonNull public final TextView title;

  private ItemLatestProjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView figure,
      @NonNull LinearLayout goYou, @NonNull TextView introduction, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.figure = figure;
    this.goYou = goYou;
    this.introduction = introduction;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLatestProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLatestProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is this layout's root. A true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_latest_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLatestProjectBinding bind(@NonNull View rootView) {
    int id;
    // id follows the current lookup; it is not changed for goYou, because no search is done for
    // it.
    missingId: {
      id = R.id.figure;
      ImageView figure = rootView.findViewById(R.id.figure);
      if (figure == null) {
        break missingId;
      }

      // The root layout doubles as goYou.
      LinearLayout goYou = (LinearLayout) rootView;

      id = R.id.introduction;
      TextView introduction = rootView.findViewById(R.id.introduction);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      // For example, a missing title means figure, introduction and time were found, and the
      // message names title.
      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ItemLatestProjectBinding((LinearLayout) rootView, figure, goYou, introduction, time,
          title);
    }
    // Builds the readable resource name of the missing id for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
