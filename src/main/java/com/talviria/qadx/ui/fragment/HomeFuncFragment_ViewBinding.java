/*
 * Binds HomeFuncFragment's title, card and list fields and routes taps on tv_more to its
 * onViewClicked. unbind nulls the fields and drops the listener.
 */
package com.talviria.qadx.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds HomeFuncFragment's views and click handlers; unbind() clears them again.
 */
public class HomeFuncFragment_ViewBinding implements Unbinder {
  private HomeFuncFragment target;

  /**
   * Kept only so unbind can remove the click listener from tv_more.
   */
  private View tvMoreView;

  public HomeFuncFragment_ViewBinding(final HomeFuncFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    // DebouncingOnClickListener ignores taps that arrive right after one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFuncFragment target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCardView = null;
    target.mRecyclerView = null;

    // Removing the listener releases the anonymous class that captured the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
