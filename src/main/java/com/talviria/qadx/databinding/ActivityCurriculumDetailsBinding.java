/*
 * Gives typed access to the activity_curriculum_details layout inside a ConstraintLayout root. The
 * layout holds an app bar with tabs and a ViewPager2, media containers and a background image, a
 * WebView, title texts and a comment row. inflate builds the tree from that layout and passes the
 * root to bind, which resolves fourteen children by ID and reuses the root itself as
 * containerLayout. Any missing child stops binding with a NullPointerException naming it. The
 * layout and this class must therefore keep the same IDs, and view types compatible with the
 * casts.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

/**
 * Instances come only from bind via the private constructor, and every field is final and set once
 * at construction.
 */
public final class ActivityCurriculumDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bookContainer;

  @NonNull
  public final CardView cardViewBg;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView ivFullHalf;

  @NonNull
  public final AppCompatImageView ivMediaBg;

  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final CoordinatorLayout mediaBottomContainer;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final WebView tvBook;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvToComment;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityCurriculumDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout bookContainer,
      @NonNull CardView cardViewBg, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView ivFullHalf, @NonNull AppCompatImageView ivMediaBg,
      @NonNull RelativeLayout layoutComment, @NonNull CoordinatorLayout mediaBottomContainer,
      @NonNull FrameLayout mediaContainer, @NonNull TabLayout tabLayout, @NonNull WebView tvBook,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvToComment, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bookContainer = bookContainer;
    this.cardViewBg = cardViewBg;
    this.containerLayout = containerLayout;
    this.ivFullHalf = ivFullHalf;
    this.ivMediaBg = ivMediaBg;
    this.layoutComment = layoutComment;
    this.mediaBottomContainer = mediaBottomContainer;
    this.mediaContainer = mediaContainer;
    this.tabLayout = tabLayout;
    this.tvBook = tvBook;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvToComment = tvToComment;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurriculumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root's layout attributes get no container to build
    // params from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurriculumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still supplies layout
    // params. A true attachToParent calls addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_curriculum_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurriculumDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first null lookup with id still holding that lookup's ID. The
    // code after the block turns that ID into a resource name for the message, so of the fourteen
    // lookups only the first missing one in this order is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.book_container;
      FrameLayout bookContainer = (FrameLayout) rootView.findViewById(id);
      if (bookContainer == null) {
        break missingId;
      }

      id = R.id.card_view_bg;
      CardView cardViewBg = (CardView) rootView.findViewById(id);
      if (cardViewBg == null) {
        break missingId;
      }

      // The container layout is the root view itself.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // containerLayout above came from the root with no lookup, so it never triggers the
      // missing-view exit. Checks resume here with iv_full_half.
      id = R.id.iv_full_half;
      AppCompatImageView ivFullHalf = (AppCompatImageView) rootView.findViewById(id);
      if (ivFullHalf == null) {
        break missingId;
      }

      id = R.id.iv_media_bg;
      AppCompatImageView ivMediaBg = (AppCompatImageView) rootView.findViewById(id);
      if (ivMediaBg == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      RelativeLayout layoutComment = (RelativeLayout) rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.media_bottom_container;
      CoordinatorLayout mediaBottomContainer = (CoordinatorLayout) rootView.findViewById(id);
      if (mediaBottomContainer == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = (FrameLayout) rootView.findViewById(id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The tv_book ID must refer to a WebView or a subclass of it. A different view type makes
      // the cast throw ClassCastException rather than the missing-view error.
      id = R.id.tv_book;
      WebView tvBook = (WebView) rootView.findViewById(id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_comment;
      TextView tvToComment = (TextView) rootView.findViewById(id);
      if (tvToComment == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root was already cast to ConstraintLayout for containerLayout, so this cast cannot
      // fail by this point. The first two constructor arguments are the same object.
      return new ActivityCurriculumDetailsBinding((ConstraintLayout) rootView, appBarLayout,
          bookContainer, cardViewBg, containerLayout, ivFullHalf, ivMediaBg, layoutComment,
          mediaBottomContainer, mediaContainer, tabLayout, tvBook, tvSubTitle, tvTitle, tvToComment,
          viewPager2);
    }
    // Resolved only on the failure path, so a successful bind never performs the name lookup. The
    // result has the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
