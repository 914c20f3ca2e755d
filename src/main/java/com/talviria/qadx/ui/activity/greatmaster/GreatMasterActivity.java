/*
 * Shows four tabbed pages in a ViewPager2, pairing each title in mTitles with the fragment at the
 * same index. initViews builds all four fragments up front and hands the array to a
 * FragmentStateAdapter that returns them by position. It then attaches a TabLayoutMediator that
 * labels each tab from mTitles.
 */
package com.talviria.qadx.ui.activity.greatmaster;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivityV3;
import com.talviria.qadx.databinding.ActivityGreatMasterBinding;
import com.talviria.qadx.ui.activity.greatmaster.fragment.MasterAnswerFragment;
import com.talviria.qadx.ui.activity.greatmaster.fragment.RecommendFragment;
import com.talviria.qadx.ui.activity.greatmaster.fragment.SmallClassFragment;
import com.talviria.qadx.ui.fragment.LiveCourseFragment;

public class GreatMasterActivity extends BaseActivityV3<ActivityGreatMasterBinding> {
    private final String[] mTitles = new String[]{"技能大师", "大师微课", "大师直播", "交流互动"};

    /**
     * Sized from mTitles so titles and pages stay index-aligned; initViews fills it before the
     * adapter is set.
     */
    private final Fragment[] mFragments = new Fragment[mTitles.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        mFragments[0] =new RecommendFragment();
        mFragments[1] =new SmallClassFragment();
        mFragments[2] = LiveCourseFragment.newInstance(0,-1);
        mFragments[3] =new MasterAnswerFragment();
        getBinding().viewPager2.setAdapter(new TaskListFragmentAdapter(this,mFragments));
        // An offscreen limit of length - 1, here 3, keeps every page attached once created, so
        // switching tabs does not rebuild them.
        getBinding().viewPager2.setOffscreenPageLimit(mFragments.length - 1);
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager2, (tab, position) -> tab.setText(mTitles[position])).attach();
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.e_master;
    }

    /**
     * Serves the prebuilt fragments: createFragment returns the array entry at that position, and
     * getItemCount is the array length, which is 4.
     */
    private static class TaskListFragmentAdapter extends FragmentStateAdapter {
        private final Fragment[] mFragments;

        TaskListFragmentAdapter(FragmentActivity fragmentActivity, Fragment[] fragments) {
            super(fragmentActivity);
            mFragments =fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragments[position];
        }

        @Override
        public int getItemCount() {
            return mFragments.length;
        }
    }
}
