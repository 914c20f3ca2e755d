/*
 * Shows one lecturer's profile in a four-tab pager. initViews builds every tab fragment from the
 * launching intent's extras, gives them to a ViewPager2 through a small adapter, and labels the
 * tabs with TabLayoutMediator. The introduction fragment later calls getTheData on this activity
 * with the fetched profile to fill the header's name and head photo. industry turns a numeric code
 * into a display label.
 */
package com.talviria.qadx.ui.activity.greatmaster

import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityLntroductionOfTheMasterBinding
import com.talviria.qadx.modelkt.MasterIntroduceBean
import com.talviria.qadx.ui.activity.greatmaster.fragment.MasterAnswerFragment
import com.talviria.qadx.ui.activity.greatmaster.fragment.SmallClassFragment
import com.talviria.qadx.ui.activity.greatmaster.masterIntroductionfragent.lecturerIntroductionFragment
import com.talviria.qadx.ui.fragment.LiveCourseFragment
import com.talviria.qadx.util.CompatHelper
import com.talviria.qadx.util.loadImageSameCorners

/**
 * 描述 : 大师简介
 */
class LntroductionOfTheMasterActivity : BaseActivityV3<ActivityLntroductionOfTheMasterBinding>() {


    /**
     * Tab labels by position. Their order must match the order fragments are added to mFragments,
     * because the mediator indexes both with the same position.
     */
    private val mTitles = arrayOf("简介", "微课", "直播", "互动交流")
    private val mFragments: MutableList<Fragment> = ArrayList()
    override fun initViews() {
        mFragments.add(
            lecturerIntroductionFragment.newInstance(
                intent.getStringExtra("relationId").toString()
            )
        )
        mFragments.add(SmallClassFragment.newInstance(intent.getStringExtra("relationId").toString()))
        // The userId extra must hold a decimal integer string, since Integer.parseInt throws on
        // anything else.
        mFragments.add(
            LiveCourseFragment.newInstance(
                4, -1,
                Integer.parseInt(intent.getStringExtra("userId"))
            )
        )
        mFragments.add(MasterAnswerFragment.newInstance(intent.getStringExtra("relationId").toString()))
        val viewPager2 = binding.viewPager2
        viewPager2.adapter = TaskListFragmentAdapter(this, mFragments)
        // With four pages this is 3, so every page is created and kept up front, including
        // unvisited ones, and each tab loads its data only once.
        viewPager2.offscreenPageLimit = mFragments.size - 1
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, viewPager2
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = mTitles[position]
        }
        tabLayoutMediator.attach()
        binding.title.text = intent.getStringExtra("expertiseName").toString()
        // An absent or empty industry name hides the label with INVISIBLE, which still reserves
        // its space in the layout.
        if (!intent.getStringExtra("industryName").isNullOrEmpty()) {
            binding.industrName.text = intent.getStringExtra("industryName").toString()
        } else {
            binding.industrName.visibility = View.INVISIBLE
        }

        Log.e("shu", intent.getStringExtra("expertiseName").toString() + "")
    }

    /**
     * Called back by the introduction fragment after a successful profile request. An empty head
     * photo falls back to a fixed relative path, drawn with a 180f corner radius.
     */
    fun getTheData(data: MasterIntroduceBean) {
        binding.name.text = data.name
        binding.headPhoto.loadImageSameCorners(
            if (CompatHelper.isEmpty(data.headPhoto)) "20200914/1600056121587689.jpg" else data.headPhoto,
            180f
        )
    }


    /**
     * Hands out the prebuilt fragments by position, so the page count and order come straight from
     * mFragments.
     */
    private class TaskListFragmentAdapter(
        fragmentActivity: FragmentActivity,
        private val mFragments: List<Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }
    }

    override fun getTitleStringRes(): Int {
        return R.string.introduction
    }

    /**
     * Codes 1 to 7 map to fixed labels, and any other value, including 0 or negatives, gets the
     * fallback label. For example, industry(3) returns the third label and industry(9) returns the
     * fallback.
     */
    fun industry(industrys: Int): String {
        when (industrys) {
            1 -> return "煤矿"
            2 -> return "化工"
            3 -> return "电力"
            4 -> return "交通运输"
            5 -> return "机械制造"
            6 -> return "工贸"
            7 -> return "建筑施工"
            else -> return "其他"
        }

    }
}
