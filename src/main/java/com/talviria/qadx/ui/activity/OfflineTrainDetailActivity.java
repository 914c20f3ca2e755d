/*
 * Shows the details of one offline training plan: the caller passes a parcelled record under the
 * "data" extra, and four header text views are filled from it. Two pages are then built, a handout
 * page that gets class and plan ids through its arguments and a lecturer page that gets the whole
 * record through a field. The pages are shown in a ViewPager2 with a TabLayout, and the titles
 * list and the pages list must be appended in the same order because both are read by tab
 * position.
 */
package com.talviria.qadx.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.OffLinePlanBean2;
import com.talviria.qadx.ui.fragment.HandoutFragment;
import com.talviria.qadx.ui.fragment.LecturerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下培训课程详情
 */
public class OfflineTrainDetailActivity extends BaseActivity {

    @BindView(R.id.tab_layout_train)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager2_train)
    ViewPager2 mViewPager2;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDes)
    TextView tvDes;

    /**
     * Parcelled record read from the "data" extra; it feeds the header text, the handout page's
     * ids and the lecturer page.
     */
    private OffLinePlanBean2.Record trainDetailsBean;

    /**
     * Tab titles, kept parallel to fragmentList: the mediator labels the tab at position i with
     * mTitles.get(i), so a page added without its title would mislabel or overrun the tabs.
     */
    private final List<String> mTitles = new ArrayList<>();

    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Stays 0 when the record's teacher list is empty; otherwise only the first id in that list is
     * kept.
     */
    int teacherId = 0;

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        trainDetailsBean = getIntent().getParcelableExtra("data");
        if (trainDetailsBean.getTeacherId().size() > 0) {
            teacherId = trainDetailsBean.getTeacherId().get(0);
        }

        int classId = trainDetailsBean.getClassId();
        int id = trainDetailsBean.getPlanId();
        mUnbinder = ButterKnife.bind(this);

        if (trainDetailsBean != null) {
            tvName.setText(trainDetailsBean.getPlanName());
            tvHour.setText("学时: " + trainDetailsBean.getLearnHours());
            tvTime.setText("时间: " + trainDetailsBean.getStartTime() + " ~ " + trainDetailsBean.getEndTime());
            tvDes.setText("地点: " + trainDetailsBean.getPlanAddress());
        }

        HandoutFragment handoutFragment = new HandoutFragment();
        fragmentList.add(handoutFragment);
        Bundle bundle = new Bundle();
        // The handout page receives the flag 1 under "data", the class id under "id" and the plan
        // id under "planId".
        bundle.putInt("data", 1);
        bundle.putInt("id", classId);
        bundle.putInt("planId", id);
        handoutFragment.setArguments(bundle);

        mTitles.add("查看讲义");

        LecturerFragment lecturerFragment = new LecturerFragment();
        // The lecturer page takes the record by direct field assignment; the arguments bundle set
        // on it below stays empty.
        lecturerFragment.trainDetailsBean = trainDetailsBean;
        // Lecturer pages restored after recreation get the same bean through the same field.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof LecturerFragment) {
                ((LecturerFragment) restored).trainDetailsBean = trainDetailsBean;
            }
        }
        fragmentList.add(lecturerFragment);
        Bundle bundleFragment = new Bundle();
        lecturerFragment.setArguments(bundleFragment);
        mTitles.add("讲师介绍");

        mViewPager2.setAdapter(new TrainDetailsActivity.TrainListFragmentAdapter(this, fragmentList));

        if (fragmentList.size() > 1) {
            // A limit of size - 1 keeps every page alive off screen; with the two pages here the
            // limit is 1.
            mViewPager2.setOffscreenPageLimit(fragmentList.size() - 1);
        }

        // attach() links the tabs to the pager, and the lambda labels each tab by its position, so
        // "查看讲义" is tab 0 and "讲师介绍" is tab 1.
        new TabLayoutMediator(mTabLayout, mViewPager2,
                (tab, position) -> tab.setText(mTitles.get(position))
        ).attach();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_offline_train_detail;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.offline_train_detail;
    }
}
