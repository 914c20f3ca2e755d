/*
 * Binds the views of the detail_item_layout resource under a LinearLayout root: a date TextView, a
 * total TextView, a plain View named position and a nested RecyclerView. The inflate overloads
 * create the tree and delegate to bind, which looks up the four children in a fixed order and
 * builds the binding only when all of them exist. A missing child ends bind with a
 * NullPointerException naming its resource ID. The binding keeps only references and adds no
 * behaviour to the views.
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

public final class DetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateOf;

  /**
   * Typed only as View, so bind accepts any view type under this ID; callers that need a subclass
   * API must cast it themselves.
   */
  @NonNull
  public final View position;

  @NonNull
  public final RecyclerView recyclerViewSecondary;

  @NonNull
  public final TextView totalPointsForTheDay;

  private DetailItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dateOf,
      @NonNull View position, @NonNull RecyclerView recyclerViewSecondary,
      @NonNull TextView totalPointsForTheDay) {
    this.rootView = rootView;
    this.dateOf = dateOf;
    this.position = position;
    this.recyclerViewSecondary = recyclerViewSecondary;
    this.totalPointsForTheDay = totalPointsForTheDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date_of;
      TextView dateOf = rootView.findViewById(id);
      if (dateOf == null) {
        break missingId;
      }

      id = R.id.position;
      View position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      // The lookup result is assigned to RecyclerView, so a view of another type under this ID
      // fails with ClassCastException rather than the missing-ID message.
      id = R.id.recyclerView_secondary;
      RecyclerView recyclerViewSecondary = rootView.findViewById(id);
      if (recyclerViewSecondary == null) {
        break missingId;
      }

      id = R.id.total_points_for_the_day;
      TextView totalPointsForTheDay = rootView.findViewById(id);
      if (totalPointsForTheDay == null) {
        break missingId;
      }

      return new DetailItemLayoutBinding((LinearLayout) rootView, dateOf, position,
          recyclerViewSecondary, totalPointsForTheDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
