/*
 * Live-course screen with four fixed tabs, each a LiveCourseFragment for the same type but a
 * different second argument. actionStart writes type into the intent. initViews reads it to build
 * the pages, and getTitleStringRes reads it again to choose the title. The two readers use
 * different defaults when the extra is missing: 0 for the pages and -1 for the title.
 */
package com.talviria.qadx.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityMyLiveCourseBinding
import com.talviria.qadx.ui.fragment.LiveCourseFragment

class MyLiveCourseActivity : BaseActivityV3<ActivityMyLiveCourseBinding>() {

    override fun initViews() {
        mTopBarDivider.visibility = View.VISIBLE
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        // A missing extra yields 0 here.
        val type = intent.getIntExtra("type", 0)
        val title = arrayOf("全部", "直播中", "未开始", "已结束")
        // The second arguments are -1, 0, 1 and 3, one per tab; list order must match the title
        // array index for index.
        val fragments = arrayListOf(
            LiveCourseFragment.newInstance(type, -1),
            LiveCourseFragment.newInstance(type, 0),
            LiveCourseFragment.newInstance(type, 1),
            LiveCourseFragment.newInstance(type, 3)
        )

        // This evaluates to 3, enough to keep all four pages alive once created.
        binding.viewPager2.offscreenPageLimit = fragments.size - 1
        binding.viewPager2.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        binding.viewPager2.isUserInputEnabled = true
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = title[position]
        }.attach()
    }

    override fun getTitleStringRes(): Int {
        // Only an exact 1 selects my_push_live. For example, actionStart(ctx, 1) shows the push
        // title, while actionStart(ctx, 0) or a missing extra (-1) shows my_live_course.
        return if (intent.getIntExtra("type", -1) == 1) R.string.my_push_live else R.string.my_live_course
    }

    companion object {
        @JvmStatic
        fun actionStart(context: Context, type: Int) {
            val intent = Intent()
            intent.setClass(context, MyLiveCourseActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
