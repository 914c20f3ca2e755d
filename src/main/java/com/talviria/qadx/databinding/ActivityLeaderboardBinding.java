/*
 * Binds the activity_leaderboard layout, a RelativeLayout root with a ranking text view, a
 * LinearLayout, a TabLayout, a nested RelativeLayout and a ViewPager2, all required. The inflate
 * overloads build the layout and pass its root to bind, which looks up each child in order and
 * throws a NullPointerException naming the first missing ID. Types are fixed per layout:
 * position_a is a LinearLayout here, so a view of another type at that ID fails with
 * ClassCastException.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

public final class ActivityLeaderboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myRanking;

  @NonNull
  public final LinearLayout positionA;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Looked up below the root; the root itself is kept separately in rootView.
   */
  @NonNull
  public final RelativeLayout theGrid;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityLeaderboardBinding(@NonNull RelativeLayout rootView, @NonNull TextView myRanking,
      @NonNull LinearLayout positionA, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout theGrid, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.myRanking = myRanking;
    this.positionA = positionA;
    this.tabLayout = tabLayout;
    this.theGrid = theGrid;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from my_ranking to view_pager2, and a break at any step skips the return and
    // reports the ID just searched.
    missingId: {
      id = R.id.my_ranking;
      TextView myRanking = rootView.findViewById(id);
      if (myRanking == null) {
        break missingId;
      }

      id = R.id.position_a;
      LinearLayout positionA = rootView.findViewById(id);
      if (positionA == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.the_grid;
      RelativeLayout theGrid = rootView.findViewById(id);
      if (theGrid == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityLeaderboardBinding((RelativeLayout) rootView, myRanking, positionA,
          tabLayout, theGrid, viewPager2);
    }
    // Builds the message from the resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
