/*
 * Wraps ranking_layout, a LinearLayout root with four TextViews and two ImageViews, as typed
 * fields. inflate builds the tree from the resource and then calls bind, which is also usable on a
 * tree inflated elsewhere. bind resolves the six IDs in declaration order and throws a
 * NullPointerException naming the first one it cannot find. A returned instance therefore never
 * has a null field.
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

public final class RankingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView department;

  /**
   * Bound as an ImageView, like head; the other four children are TextViews.
   */
  @NonNull
  public final ImageView goldMedal;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView integral;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ranking;

  private RankingLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView department,
      @NonNull ImageView goldMedal, @NonNull ImageView head, @NonNull TextView integral,
      @NonNull TextView name, @NonNull TextView ranking) {
    this.rootView = rootView;
    this.department = department;
    this.goldMedal = goldMedal;
    this.head = head;
    this.integral = integral;
    this.name = name;
    this.ranking = ranking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which is what bind
    // expects; the parent is passed only for layout params.
    View root = inflater.inflate(R.layout.ranking_layout, parent, false);
    // Attaching is done here by hand, and it requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block carries the failing ID out through id. If integral is absent, for example,
    // department, gold_medal and head were found first, and the message names integral.
    missingId: {
      id = R.id.department;
      TextView department = (TextView) rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.gold_medal;
      // A view found under gold_medal that is not an ImageView throws ClassCastException rather
      // than the missing-view error.
      ImageView goldMedal = (ImageView) rootView.findViewById(id);
      if (goldMedal == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = (ImageView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.integral;
      TextView integral = (TextView) rootView.findViewById(id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = (TextView) rootView.findViewById(id);
      if (ranking == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a wrong root type surfaces only once every
      // child exists.
      return new RankingLayoutBinding((LinearLayout) rootView, department, goldMedal, head,
          integral, name, ranking);
    }
    // Resolves the missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
