/*
 * Shows the user's tasks in three swipeable tabs, each a task-list fragment for one status. The
 * tab titles and the fragment array share their indexes, and a TabLayoutMediator labels each
 * ViewPager2 page with the title at the same position.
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
import com.talviria.qadx.ui.fragment.TaskListFragment;

/**
 * <pre>
 *     desc   : 我的任务
 * </pre>
 */
public class TaskListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager2;

    private String[] mTitles = {"待完成", "已完成", "已过期"};
    /**
     * Sized from the titles and filled lazily by the adapter, which writes into this same array.
     */
    private Fragment[] mFragments = new Fragment[mTitles.length];

    @Override
    protected int getLayout() {
        return R.layout.activity_examination_list;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.my_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);

        mViewPager2.setAdapter(new TaskListFragmentAdapter(this, mFragments));
        // A limit of length minus one, here 2, keeps all three pages alive once they have been
        // created.
        mViewPager2.setOffscreenPageLimit(mFragments.length - 1);
        new TabLayoutMediator(mTabLayout, mViewPager2, (tab, position) -> tab.setText(mTitles[position])).attach();
    }

    private static class TaskListFragmentAdapter extends FragmentStateAdapter {

        private Fragment[] mFragments;

        TaskListFragmentAdapter(@NonNull FragmentActivity fragmentActivity, Fragment[] fragments) {
            super(fragmentActivity);
            mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (mFragments[position] == null){
                // Tabs are numbered from 1, so position 0 gets 1 and position 2 gets 3. A created
                // fragment is cached in the shared array and returned again on later calls.
                mFragments[position] = TaskListFragment.newInstance(position + 1);
            }
            return mFragments[position];
        }

        @Override
        public int getItemCount() {
            return mFragments.length;
        }

    }

    /**
     * Starts the screen with no extras, since the tabs need none.
     */
    public static void actionStart(Context context){
        context.startActivity(new Intent(context, TaskListActivity.class));
    }

}
