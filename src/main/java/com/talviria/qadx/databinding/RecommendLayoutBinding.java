/*
 * Wraps recommend_layout, a LinearLayout root with three TextViews and an ImageView, as typed
 * fields. inflate creates the tree and passes it to bind. bind looks up four child IDs in order,
 * reuses the root itself for the recommended field, and throws a NullPointerException naming the
 * first missing ID. Callers therefore get non-null views or no instance at all.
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

public final class RecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView figure;

  /**
   * Same object as the one getRoot returns, because bind passes the root view in for this
   * parameter.
   */
  @NonNull
  public final LinearLayout recommended;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView watchingPeople;

  private RecommendLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull ImageView figure, @NonNull LinearLayout recommended, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView watchingPeople) {
    this.rootView = rootView;
    this.author = author;
    this.figure = figure;
    this.recommended = recommended;
    this.subtitle = subtitle;
    this.title = title;
    this.watchingPeople = watchingPeople;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with a null parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not the parent, reaches bind; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.recommend_layout, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the throw below always reports the ID that failed.
    missingId: {
      id = R.id.author;
      TextView author = (TextView) rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.figure;
      // A figure view that is not an ImageView throws ClassCastException.
      ImageView figure = (ImageView) rootView.findViewById(id);
      if (figure == null) {
        break missingId;
      }

      // The "recommended" view is the root layout itself.
      LinearLayout recommended = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watching_people;
      TextView watchingPeople = (TextView) rootView.findViewById(id);
      if (watchingPeople == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both fields end up holding the same
      // instance.
      return new RecommendLayoutBinding((LinearLayout) rootView, author, figure, recommended,
          subtitle, title, watchingPeople);
    }
    // Reached only by a break, with id holding the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
