/*
 * Shows three course tabs, each a HasCompleteFragment page in a ViewPager2, labelled by
 * TabLayoutMediator from courseTablist by position. initViews finds the views by id and builds the
 * titles and fragments in matching order. It then wraps the fragments in CourseAdapter, tied to
 * the activity's fragment manager and lifecycle, and attaches the mediator last.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.ui.fragment.HasCompleteFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 * */
public class MyCourseActivity extends BaseActivity {
    private TabLayout courseTablayout;//顶部TabLayout
    private ViewPager2 courseViewpager;//底部Viewpager
    private List<String> courseTablist;//顶部标题列表
    private List<Fragment> courseVpList;//底部fragment列表
    private CourseAdapter pagerAdapter;//底部适配器
    FragmentManager fragmentManager;
    @Override
    protected void initViews() {
        //初始化布局任务
        courseTablayout=findViewById(R.id.tab_course);
        courseViewpager=findViewById(R.id.vp_course);
        //给顶部tab列表添加数据
        courseTablist = new ArrayList<>();
        courseVpList = new ArrayList<>();
        courseTablist.add("待完成");
        courseTablist.add("已完成");
        courseTablist.add("过期");
        //碎片填页面数据
        HasCompleteFragment fragment1 = new HasCompleteFragment();
        HasCompleteFragment fragment2 = new HasCompleteFragment();
        HasCompleteFragment fragment3 = new HasCompleteFragment();
        
        courseVpList.add(fragment1);
        courseVpList.add(fragment2);
        courseVpList.add(fragment3);
        fragmentManager=getSupportFragmentManager();
        // The adapter is built from the fragment manager and lifecycle. It keeps the same list
        // object, so later changes to courseVpList change what it returns.
        pagerAdapter = new CourseAdapter(fragmentManager,getLifecycle(),courseVpList);
        courseViewpager.setAdapter(pagerAdapter);
        //预加载两侧页面
        courseViewpager.setOffscreenPageLimit(2);
       // Tab text comes from courseTablist.get(position), so the title list must be at least as
       // long as the fragment list, or a tab lookup throws.
       TabLayoutMediator mediator=new TabLayoutMediator(courseTablayout, courseViewpager, (tab, position) ->
                tab.setText(courseTablist.get(position)));
        //给tab布局的viewpager2赋值，关联起来
        mediator.attach();
    }



    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyCourseActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mycourse;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.my_course;
    }

    //底部fragment对应的适配器
    public class CourseAdapter extends FragmentStateAdapter {
        List<Fragment> fragments;
        CourseAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
            super(fragmentManager, lifecycle);
            this.fragments=fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance itself for each position, and the page count is the list
            // size.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
