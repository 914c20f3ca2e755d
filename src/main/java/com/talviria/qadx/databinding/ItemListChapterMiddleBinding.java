/*
 * Holds typed references to the two children of the item_list_chapter_middle layout, whose root is
 * a LinearLayoutCompat. inflate builds the layout and passes its root to bind. bind looks up
 * iv_array and then tv_title, and builds the holder only when both are found, throwing otherwise.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemListChapterMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivArray;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemListChapterMiddleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivArray, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivArray = ivArray;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListChapterMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListChapterMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_list_chapter_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListChapterMiddleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at that view's id, so the message names it, for example
    // "com.talviria.qadx:id/iv_array".
    missingId: {
      id = R.id.iv_array;
      AppCompatImageView ivArray = (AppCompatImageView) rootView.findViewById(id);
      if (ivArray == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so bind needs a root of that class as well as both
      // children.
      return new ItemListChapterMiddleBinding((LinearLayoutCompat) rootView, ivArray, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
