/*
 * Collects the views of learning_layout into typed final fields: four TextViews, an ImageView and
 * the LinearLayout root, which is also exposed a second time as recommended. Callers get an
 * instance from either inflate overload or by calling bind on an existing view. bind looks up five
 * IDs in order and throws NullPointerException naming the first one not found.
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

public final class LearningLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView figure;

  @NonNull
  public final LinearLayout recommended;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView watchingPeople;

  private LearningLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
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
  public static LearningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation. Attaching happens below when
    // requested and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.learning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningLayoutBinding bind(@NonNull View rootView) {
    int id;
    // recommended needs no lookup, so it cannot trigger the break. Only author, figure, subtitle,
    // title and watching_people can, tried in that order.
    missingId: {
      id = R.id.author;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.figure;
      ImageView figure = rootView.findViewById(id);
      if (figure == null) {
        break missingId;
      }

      // The root view itself is the "recommended" container
      LinearLayout recommended = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The ID watching_people maps to the watchingPeople field; a break here reports the
      // snake_case resource name.
      id = R.id.watching_people;
      TextView watchingPeople = rootView.findViewById(id);
      if (watchingPeople == null) {
        break missingId;
      }

      // rootView is passed both as the root and as recommended, so getRoot() and recommended
      // return the same LinearLayout.
      return new LearningLayoutBinding((LinearLayout) rootView, author, figure, recommended,
          subtitle, title, watchingPeople);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
