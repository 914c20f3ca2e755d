/*
 * Shows two tabs in a ViewPager2, one hosting MasterAnswerFragment and one MyCommentsFragment,
 * with tab labels taken from mTitles by position. initViews builds the fragment list, hands it to
 * a FragmentStateAdapter and attaches a TabLayoutMediator so the tabs follow the pages.
 */
package com.talviria.qadx.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityReviewQuestionsBinding
import com.talviria.qadx.ui.activity.greatmaster.fragment.MasterAnswerFragment
import com.talviria.qadx.ui.fragmentkt.MyCommentsFragment

class ReviewQuestionsActivity : BaseActivityV3<ActivityReviewQuestionsBinding>() {
    /**
     * Titles are indexed by page position, so their order must match the order in which fragments
     * are added to mFragments.
     */
    private val mTitles = arrayOf("我的提问", "我的评论")
    private val mFragments = ArrayList<Fragment>()

    override fun initViews() {
        binding.button.setOnClickListener {

        }

        mFragments.add(MasterAnswerFragment.newInstance("我的提问"))
        mFragments.add(MyCommentsFragment.newInstance(-1))

        binding.viewPager2.adapter = ExaminationListFragmentAdapter(this,mFragments)
        // With two fragments the limit is 1, which keeps the neighbouring page alive while the
        // other one is shown.
        binding.viewPager2.offscreenPageLimit = mFragments.size - 1

        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = mTitles[position]
        }.attach()
    }

    override fun getTitleStringRes(): Int {
        return R.string.review_questions
    }

    /**
     * Returns the prebuilt fragment instances from the list rather than creating new ones for each
     * position.
     */
    private class ExaminationListFragmentAdapter(fragmentActivity: FragmentActivity,private  val mFragments: ArrayList<Fragment>) :
        FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }
    }
}
