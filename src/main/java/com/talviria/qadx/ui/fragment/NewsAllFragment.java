/*
 * Builds one news category's pager. The first page lists the category given by id under 全部, and
 * one page follows for each child sub-category, under its own name. Titles and pages are kept in
 * parallel lists, so tab position i names page i. With a single page the tab row is hidden instead
 * of attached.
 */
package com.talviria.qadx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.CateNavigationModel;
import com.talviria.qadx.ui.adapter.NewsFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One news category ("id", -1 for all news): its own paged list under "全部", then one paged list
 * per sub-category of "child", as tabs; without sub-categories the tab row is hidden.
 */
public class NewsAllFragment extends BaseFragmentExt {

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_all;
    }

    @Override
    protected void initViews(View rootView) {
        TabLayout tabChild = rootView.findViewById(R.id.tab_child);
        ViewPager2 vpChild = rootView.findViewById(R.id.vp_child);
        Bundle arguments = requireArguments();
        // A missing child list yields only the 全部 page.
        List<CateNavigationModel.NavigationData> children = arguments.getParcelableArrayList("child");
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A missing id falls back to -1.
        fragments.add(newsItem(arguments.getInt("id", -1)));
        titles.add("全部");
        if (children != null) {
            for (CateNavigationModel.NavigationData child : children) {
                fragments.add(newsItem(child.getCateId()));
                titles.add(child.getCateName());
            }
        }
        vpChild.setAdapter(new NewsFragmentAdapter(this, fragments));
        // TabLayoutMediator is attached only when there are two or more pages to choose between.
        if (fragments.size() == 1) {
            tabChild.setVisibility(View.GONE);
        } else {
            new TabLayoutMediator(tabChild, vpChild, (tab, position) -> tab.setText(titles.get(position))).attach();
        }
    }

    /**
     * Each page is a NewsItemFragment whose only argument is the category id, stored under id.
     */
    private static NewsItemFragment newsItem(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        NewsItemFragment fragment = new NewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
