package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

/**
 * Binds TrainDetailsActivity's views; unbind() clears them again.
 */
public class TrainDetailsActivity_ViewBinding implements Unbinder {
  private TrainDetailsActivity target;

  public TrainDetailsActivity_ViewBinding(TrainDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainDetailsActivity_ViewBinding(TrainDetailsActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_train, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2_train, "field 'mViewPager2'", ViewPager2.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.train_classname = Utils.findRequiredViewAsType(source, R.id.tv_train_classname, "field 'train_classname'", AppCompatTextView.class);
    target.train_introduction = Utils.findRequiredViewAsType(source, R.id.tv_train_introduction, "field 'train_introduction'", AppCompatTextView.class);
    target.train_time = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'train_time'", AppCompatTextView.class);
    target.train_status = Utils.findRequiredViewAsType(source, R.id.tv_train_status, "field 'train_status'", AppCompatTextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrainDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager2 = null;
    target.ivHead = null;
    target.train_classname = null;
    target.train_introduction = null;
    target.train_time = null;
    target.train_status = null;
    target.tvCard = null;
    target.ivCard = null;
  }
}
