package com.talviria.qadx.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talviria.qadx.R;
import com.talviria.qadx.ui.view.StatisticsView;

/**
 * Binds StudyStatisticsActivity's views; unbind() clears them again.
 */
public class StudyStatisticsActivity_ViewBinding implements Unbinder {
  private StudyStatisticsActivity target;

  public StudyStatisticsActivity_ViewBinding(StudyStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyStatisticsActivity_ViewBinding(StudyStatisticsActivity target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", AppCompatTextView.class);
    target.mTvPersonStatistics = Utils.findRequiredViewAsType(source, R.id.tv_person_statistics, "field 'mTvPersonStatistics'", AppCompatTextView.class);
    target.mLayoutExamSum = Utils.findRequiredViewAsType(source, R.id.layout_exam_sum, "field 'mLayoutExamSum'", CardView.class);
    target.mTvExamSum = Utils.findRequiredViewAsType(source, R.id.tv_exam_sum, "field 'mTvExamSum'", AppCompatTextView.class);
    target.mLayoutJoin = Utils.findRequiredViewAsType(source, R.id.layout_join, "field 'mLayoutJoin'", CardView.class);
    target.mTvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'mTvJoinCount'", AppCompatTextView.class);
    target.mLayoutUnJoin = Utils.findRequiredViewAsType(source, R.id.layout_un_join, "field 'mLayoutUnJoin'", CardView.class);
    target.mTvUnJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_un_join_count, "field 'mTvUnJoinCount'", AppCompatTextView.class);
    target.mStatisticsView = Utils.findRequiredViewAsType(source, R.id.statistics_view, "field 'mStatisticsView'", StatisticsView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvPersonStatistics = null;
    target.mLayoutExamSum = null;
    target.mTvExamSum = null;
    target.mLayoutJoin = null;
    target.mTvJoinCount = null;
    target.mLayoutUnJoin = null;
    target.mTvUnJoinCount = null;
    target.mStatisticsView = null;
    target.mRecyclerView = null;
  }
}
