/*
 * Shows the user's examinations in five swipeable tabs, each backed by an ExaminationListFragment
 * for one status. mTitles and mTypes are parallel arrays, and position i pairs a tab title with
 * the type code given to that tab's fragment. The adapter creates each fragment lazily into the
 * mFragments array it shares with the activity, and TabLayoutMediator labels each tab from
 * mTitles.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.ui.fragment.ExaminationListFragment;

public class ExaminationListActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager2;
    private final String[] mTitles = {"待完成", "阅卷中", "已完成", "未开始", "未完成"};
    /**
     * Type codes passed to each tab's fragment, matched to mTitles by index; both arrays must keep
     * the same length and order.
     */
    private final int[] mTypes = {0, 5, 1, 2, 3};
    /**
     * Starts empty and is shared with the adapter, which fills each slot on first use.
     */
    private final Fragment[] mFragments = new Fragment[mTitles.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The returned unbinder is stored in mUnbinder.
        mUnbinder = ButterKnife.bind(this);
        ExaminationListFragmentAdapter adapter = new ExaminationListFragmentAdapter(this, mFragments, mTypes);
        mViewPager2.setAdapter(adapter);
        // A limit of length - 1 (4) keeps every tab's page alive once created, so switching tabs
        // does not rebuild them.
        mViewPager2.setOffscreenPageLimit(mFragments.length - 1);
        new TabLayoutMediator(mTabLayout, mViewPager2,
                (tab, position) -> tab.setText(mTitles[position])
        ).attach();
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ExaminationListActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_examination_list;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.my_examination;
    }


    private static class ExaminationListFragmentAdapter extends FragmentStateAdapter {
        private final Fragment[] mFragments;
        private final int[] mTypes;

        ExaminationListFragmentAdapter(@NonNull FragmentActivity fragmentActivity, Fragment[] fragments, int[] types) {
            super(fragmentActivity);
            mFragments = fragments;
            mTypes = types;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the cached fragment for a position if one exists; otherwise it creates one
            // from that position's type code and stores it.
            if (mFragments[position] == null) {
                mFragments[position] = ExaminationListFragment.newInstance(mTypes[position]);
            }
            return mFragments[position];
        }

        @Override
        public int getItemCount() {
            return mFragments.length;
        }
    }
}
