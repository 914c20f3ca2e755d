/*
 * Shows two ErrorBookFragment pages, built with arguments 0 and 1, in a ViewPager2, and labels
 * their tabs from a matching title array through a TabLayoutMediator. Callers open the screen with
 * actionStart, which only needs a Context.
 */
package com.talviria.qadx.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.talviria.qadx.R
import com.talviria.qadx.base.BaseActivityV3
import com.talviria.qadx.databinding.ActivityMyBookBinding
import com.talviria.qadx.ui.fragment.ErrorBookFragment

class MyBookActivity : BaseActivityV3<ActivityMyBookBinding>() {
    override fun getTitleStringRes(): Int = R.string.Mybook

    override fun initViews() {
        binding.tabLayout.setBackgroundColor(Color.WHITE)

        // Titles and fragments are matched by index, so both arrays must keep the same length and
        // order, or the mediator's titles[position] lookup will mislabel or overflow.
        val titles = arrayOf("模拟练习", "顺序练习")
        val fragments = arrayOf(ErrorBookFragment.newInstance(0), ErrorBookFragment.newInstance(1))

        // createFragment returns the instances built above rather than making new ones, so each
        // position always maps to the same object.
        val pagerAdapter = object :  FragmentStateAdapter(this@MyBookActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        binding.viewPager2.adapter = pagerAdapter
        // A limit of 1 keeps the neighbouring page alive, so with two pages both stay created once
        // shown.
        binding.viewPager2.offscreenPageLimit = 1
        // attach() needs the adapter already set on viewPager2, which is why it comes after the
        // adapter assignment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    companion object {
        @JvmStatic
        fun actionStart(context: Context) {
            val intent = Intent(context, MyBookActivity::class.java)
            context.startActivity(intent)
        }
    }
}
