/*
 * Binds the views of the activity_special_search layout, whose root must be a LinearLayout.
 * inflate inflates the layout and passes the root to bind. bind resolves ten ids, among them a
 * SmartRefreshLayout, a RecyclerView and an EditText, and throws on the first one absent. A
 * returned binding therefore holds a non-null view in every field, all tied to the one tree it was
 * bound to.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.R;

public final class ActivitySpecialSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView again;

  @NonNull
  public final RelativeLayout popularLayout;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView positionId;

  /**
   * Declared with the SmartRefreshLayout type, so the view under refresh_layout must be that class
   * or a subclass, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView returnToCancel;

  @NonNull
  public final RelativeLayout search;

  /**
   * An EditText rather than a TextView, so the view under search_content must be editable text or
   * bind fails on the assignment.
   */
  @NonNull
  public final EditText searchContent;

  @NonNull
  public final TextView searchSymbol;

  @NonNull
  public final RecyclerView topSearch;

  private ActivitySpecialSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView again,
      @NonNull RelativeLayout popularLayout, @NonNull TextView position,
      @NonNull ImageView positionId, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView returnToCancel, @NonNull RelativeLayout search,
      @NonNull EditText searchContent, @NonNull TextView searchSymbol,
      @NonNull RecyclerView topSearch) {
    this.rootView = rootView;
    this.again = again;
    this.popularLayout = popularLayout;
    this.position = position;
    this.positionId = positionId;
    this.refreshLayout = refreshLayout;
    this.returnToCancel = returnToCancel;
    this.search = search;
    this.searchContent = searchContent;
    this.searchSymbol = searchSymbol;
    this.topSearch = topSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unapplied, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params suited to
    // parent; addView then uses them. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_special_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ten ids under rootView, including rootView itself, in a fixed order; two views may
   * hold the same id only if the earlier match found is the one wanted, since findViewById returns
   * a single view.
   */
  @NonNull
  public static ActivitySpecialSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null breaks out with id still set, so later ids are never checked. Example:
    // without search_content, again through search resolve, the ninth lookup returns null, and
    // search_symbol and top_search go unchecked.
    missingId: {
      id = R.id.again;
      ImageView again = rootView.findViewById(id);
      if (again == null) {
        break missingId;
      }

      id = R.id.popular_layout;
      RelativeLayout popularLayout = rootView.findViewById(id);
      if (popularLayout == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position_id;
      ImageView positionId = rootView.findViewById(id);
      if (positionId == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.return_to_cancel;
      ImageView returnToCancel = rootView.findViewById(id);
      if (returnToCancel == null) {
        break missingId;
      }

      id = R.id.search;
      RelativeLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_content;
      EditText searchContent = rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_symbol;
      TextView searchSymbol = rootView.findViewById(id);
      if (searchSymbol == null) {
        break missingId;
      }

      id = R.id.top_search;
      RecyclerView topSearch = rootView.findViewById(id);
      if (topSearch == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass; a non-LinearLayout root throws
      // ClassCastException here.
      return new ActivitySpecialSearchBinding((LinearLayout) rootView, again, popularLayout,
          position, positionId, refreshLayout, returnToCancel, search, searchContent, searchSymbol,
          topSearch);
    }
    // Builds the message from the resource name of the failed id, so the error names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
