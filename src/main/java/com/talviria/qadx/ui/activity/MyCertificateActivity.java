/*
 * Shows certificate lists in two swipeable tabs, each backed by its own CertificateListFragment
 * that is given a different belong value. initViews builds both fragments and hands the array to a
 * FragmentStateAdapter that returns those same instances. Only after that does it attach a
 * TabLayoutMediator, which labels each tab from mTitles by position.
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
import com.talviria.qadx.ui.fragment.CertificateListFragment;

public class MyCertificateActivity extends BaseActivity {

    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.view_pager2) ViewPager2 mViewPager2;

    private String[] mTitles = {"企业证明", "员工证书"};
    /**
     * Sized from mTitles so tab labels and pages match one to one. initViews fills exactly indices
     * 0 and 1, so adding a title means adding a fragment there too.
     */
    private Fragment[] mFragments = new Fragment[mTitles.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        CertificateListFragment fragment1 = new CertificateListFragment();
        fragment1.belong = 0;
        CertificateListFragment fragment2 = new CertificateListFragment();
        fragment2.belong = 1;
        mFragments[0] = fragment1;
        mFragments[1] = fragment2;
        mViewPager2.setAdapter(new CertificateListFragmentAdapter(this, mFragments));
        // 设置预加载
        mViewPager2.setOffscreenPageLimit(mFragments.length - 1);
        // This is attached after setAdapter because TabLayoutMediator needs the pager's adapter
        // when attach runs.
        new TabLayoutMediator(mTabLayout, mViewPager2, (tab, position) -> tab.setText(mTitles[position])).attach();
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyCertificateActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_certificate;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.my_certificate;
    }

    /**
     * Returns the array elements themselves for each position, and the page count is the array
     * length.
     */
    private static class CertificateListFragmentAdapter extends FragmentStateAdapter {

        private Fragment[] mFragments;

        CertificateListFragmentAdapter(FragmentActivity fragmentActivity, Fragment[] fragments) {
            super(fragmentActivity);
            mFragments = fragments;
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
