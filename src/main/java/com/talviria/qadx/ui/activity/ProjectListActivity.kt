/*
 * Shows two LatestProjectFragment pages in a ViewPager2, with a TabLayout whose labels come from
 * mTitles by position. Both fragments are built once in initViews and kept in mFragments, and a
 * FragmentStateAdapter serves these same instances to the pager.
 */
package com.talviria.qadx.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityProjectListBinding
import com.talviria.qadx.ui.fragment.LatestProjectFragment

class ProjectListActivity : BaseActivityV3<ActivityProjectListBinding>() {

    private val mTitles = arrayOf("最新专题", "推荐专题")

    private val mFragments: ArrayList<Fragment> = ArrayList()

    override fun getTitleStringRes(): Int = R.string.project_list

    /**
     * 初始化View
     */
    override fun initViews() {

        // The pages differ only in their first argument, -1 or 1, and their order must match
        // mTitles because tabs are labelled by index.
        mFragments.add(LatestProjectFragment.newInstance(-1, "VBN"))
        mFragments.add(LatestProjectFragment.newInstance(1, "VBN"))

        val adapter = TaskListFragmentAdapter(this, mFragments)
        binding.viewPager2.adapter = adapter
        // 预加载的页面数为总数-1
        binding.viewPager2.offscreenPageLimit = mFragments.size - 1

        // TabLayout + Viewpager 的配置方式
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab: TabLayout.Tab, position: Int ->
            tab.text = mTitles[position]
        }.attach()
    }

    /**
     * Serves pages by index from the given list, so its item count is the list size, positions 0
     * and 1 here.
     */
    private class TaskListFragmentAdapter(
        fragmentActivity: FragmentActivity,
        private val mFragments: List<Fragment>
    ) :
        FragmentStateAdapter(fragmentActivity) {
        /**
         * Returns the stored instance each time rather than building a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }
    }

}
