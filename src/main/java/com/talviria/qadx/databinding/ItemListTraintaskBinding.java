/*
 * Holds typed references to the eight required children of the item_list_traintask layout under a
 * ConstraintLayout root: a CardView, a ProgressBar and six AppCompatTextViews. inflate creates the
 * layout and passes its root to bind. bind looks each child up by id in a fixed order and builds
 * the holder only if none is missing; otherwise it throws, naming the first missing id.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ItemListTraintaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a CardView, so the btn_card_view view in the layout must be a CardView or a subclass.
   */
  @NonNull
  public final CardView btnCardView;

  @NonNull
  public final ProgressBar progressBarNew;

  @NonNull
  public final AppCompatTextView progressNew;

  @NonNull
  public final AppCompatTextView tvBtnCardView;

  @NonNull
  public final AppCompatTextView tvClassname;

  @NonNull
  public final AppCompatTextView tvNotBegin;

  @NonNull
  public final AppCompatTextView tvOnlineClass;

  @NonNull
  public final AppCompatTextView tvStartTime;

  private ItemListTraintaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCardView, @NonNull ProgressBar progressBarNew,
      @NonNull AppCompatTextView progressNew, @NonNull AppCompatTextView tvBtnCardView,
      @NonNull AppCompatTextView tvClassname, @NonNull AppCompatTextView tvNotBegin,
      @NonNull AppCompatTextView tvOnlineClass, @NonNull AppCompatTextView tvStartTime) {
    this.rootView = rootView;
    this.btnCardView = btnCardView;
    this.progressBarNew = progressBarNew;
    this.progressNew = progressNew;
    this.tvBtnCardView = tvBtnCardView;
    this.tvClassname = tvClassname;
    this.tvNotBegin = tvNotBegin;
    this.tvOnlineClass = tvOnlineClass;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ItemListTraintaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTraintaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout params without adding the
    // view. addView below then runs only when attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_traintask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTraintaskBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id at the failed lookup. For
    // example, if tv_classname is missing, the first four views were found and tv_classname is
    // reported, whatever the state of the later ones.
    missingId: {
      id = R.id.btn_card_view;
      CardView btnCardView = (CardView) rootView.findViewById(id);
      if (btnCardView == null) {
        break missingId;
      }

      id = R.id.progress_bar_new;
      ProgressBar progressBarNew = (ProgressBar) rootView.findViewById(id);
      if (progressBarNew == null) {
        break missingId;
      }

      id = R.id.progress_new;
      AppCompatTextView progressNew = (AppCompatTextView) rootView.findViewById(id);
      if (progressNew == null) {
        break missingId;
      }

      id = R.id.tv_btn_card_view;
      AppCompatTextView tvBtnCardView = (AppCompatTextView) rootView.findViewById(id);
      if (tvBtnCardView == null) {
        break missingId;
      }

      id = R.id.tv_classname;
      AppCompatTextView tvClassname = (AppCompatTextView) rootView.findViewById(id);
      if (tvClassname == null) {
        break missingId;
      }

      id = R.id.tv_not_begin;
      AppCompatTextView tvNotBegin = (AppCompatTextView) rootView.findViewById(id);
      if (tvNotBegin == null) {
        break missingId;
      }

      id = R.id.tv_online_class;
      AppCompatTextView tvOnlineClass = (AppCompatTextView) rootView.findViewById(id);
      if (tvOnlineClass == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemListTraintaskBinding((ConstraintLayout) rootView, btnCardView, progressBarNew,
          progressNew, tvBtnCardView, tvClassname, tvNotBegin, tvOnlineClass, tvStartTime);
    }
    // Resolves the id to its resource name, for example "com.talviria.qadx:id/tv_not_begin", so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
