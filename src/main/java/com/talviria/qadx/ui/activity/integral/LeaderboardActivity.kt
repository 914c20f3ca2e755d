/*
 * Shows the points leaderboard as three swiped pages, with TabLayoutMediator keeping each tab's
 * title in step with its ViewPager2 page; the ranking fragments are built once up front, and
 * MyRanking sets the label above them.
 */
package com.talviria.qadx.ui.activity.integral

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityLeaderboardBinding

/**
 * 积分排行榜: one LntegralRankingFragment per period (dateType 1 周榜, 2 月榜, 3 总榜); the page
 * shown reports the user's own rank through MyRanking.
 */
class LeaderboardActivity : BaseActivityV3<ActivityLeaderboardBinding>() {

    private val mTitles = arrayOf("周榜", "月榜", "总榜")

    override fun initViews() {
        // Index 0, 1 and 2 becomes dateType 1, 2 and 3, so the order of mTitles must match those
        // periods.
        val fragments = mTitles.indices.map { LntegralRankingFragment.newInstance(it + 1)!! }
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = mTitles[position]
        }.attach()
    }

    fun MyRanking(rank: String) {
        // The rank is only prefixed, e.g. "5" shows as 我的排名：5.
        binding.myRanking.text = "我的排名：$rank"
    }

    override fun getTitleStringRes(): Int {
        return R.string.leaderboard
    }
}
