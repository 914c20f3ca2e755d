/*
 * Returns fragments the caller built in advance, by position, from the caller's list. The page
 * count is the list size. The two constructors differ only in the host, an activity or a parent
 * fragment, whose fragment manager and lifecycle own the pages.
 */
package com.talviria.qadx.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Hands out the news pages built by the caller, by position.
 */
public class NewsFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> mFragments;

    public NewsFragmentAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        mFragments = fragments;
    }

    public NewsFragmentAdapter(Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position always falls within getItemCount(), so it indexes the caller's list directly.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
