/*
 * Connects AttentionDetailActivity to its layout. The constructor fills the activity's icon, name,
 * description and attention text fields plus its attention image, and sends clicks on that image
 * to onViewClicked(View). The image is also kept in imgAttentionView so unbind() can detach its
 * listener after nulling the activity's fields. unbind() works once and throws if called again.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talviria.qadx.R;

/**
 * Binds AttentionDetailActivity's views and click handlers; unbind() clears them again.
 */
public class AttentionDetailActivity_ViewBinding implements Unbinder {
  private AttentionDetailActivity target;

  /**
   * Held apart from the activity's field because unbind() clears that field before it removes the
   * listener.
   */
  private View imgAttentionView;

  public AttentionDetailActivity_ViewBinding(AttentionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionDetailActivity_ViewBinding(final AttentionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_attention, "field 'imgAttention' and method 'onViewClicked'");
    target.imgAttention = Utils.castView(view, R.id.img_attention, "field 'imgAttention'", ImageView.class);
    imgAttentionView = view;
    // The debouncing listener filters rapid repeat taps, so the handler does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttenttion = Utils.findRequiredViewAsType(source, R.id.tv_attenttion, "field 'tvAttenttion'", TextView.class);
  }

  @Override
  public void unbind() {
    AttentionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDesc = null;
    target.imgAttention = null;
    target.tvAttenttion = null;

    imgAttentionView.setOnClickListener(null);
    imgAttentionView = null;
  }
}
