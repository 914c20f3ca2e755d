/*
 * Two-tab grades screen whose pages are a TestScoresFragment and a TheTestFragment, both created
 * with argument 1. The pages live in mFragments, which a private FragmentStateAdapter serves to
 * the ViewPager2, and the mediator labels each tab from mTitles by position.
 */
package com.talviria.qadx.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityMyGradesBinding
import com.talviria.qadx.ui.fragment.TestScoresFragment
import com.talviria.qadx.ui.fragmentkt.TheTestFragment

class MyGradesActivity : BaseActivityV3<ActivityMyGradesBinding>() {


    override fun getTitleStringRes(): Int = R.string.my_grades

    /**
     * Index 0 and 1 must line up with the order in which initViews adds to mFragments.
     */
    private val mTitles = arrayOf("正式考试", "模拟练习");

    override fun initViews() {
        // Pages are appended without clearing the list, so the order of these two adds decides
        // which title each page gets.
        mFragments.add(TestScoresFragment.newInstance(1))
        mFragments.add(TheTestFragment.newInstance(1))
        binding.viewPager2.adapter =
            ExaminationListFragmentAdapter(this@MyGradesActivity, mFragments)
        // With two fragments this evaluates to 1, which keeps the other page alive; the value
        // follows the list size.
        binding.viewPager2.offscreenPageLimit = mFragments.size - 1
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = mTitles[position]
        }.attach()
    }

    /**
     * Although it is declared below initViews, this property initializer runs when the instance is
     * constructed, so the list exists before initViews can use it.
     */
    private val mFragments = ArrayList<Fragment>()

    /**
     * Holds the same list object the activity fills, returns the stored fragment at each position,
     * and reports the list size as the page count.
     */
    private class ExaminationListFragmentAdapter constructor(
        fragmentActivity: FragmentActivity,
        private val mFragments: ArrayList<Fragment>
    ) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }

    }


}
