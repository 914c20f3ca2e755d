/*
 * Reads the category bean that actionStart put in the intent, then builds a scrollable TabLayout
 * linked to a ViewPager2 by TabLayoutMediator, with one lazily created page per category. It also
 * shows a search action in the base activity's top bar. The bean is kept in a field so the top-bar
 * click can pass the same categories on. Open the activity through actionStart, or supply the same
 * extra key, because initViews casts the extra and reads its data without a check.
 */
package com.talviria.qadx.ui.activity.videopage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.JsonRootMicroVideoBean;

import java.util.List;

/**
 * 微视频: one tab per micro video category (TitlevideoFragment lists its videos); the top bar's
 * search opens SearchActivity with the same categories.
 */
public class MicroVideoListActivity extends BaseActivity {

    private JsonRootMicroVideoBean mCategories;

    /**
     * The key "jsonRootMicroVideoBean" must match the one initViews reads back. The bean travels
     * as a Serializable in the bundle.
     */
    public static void actionStart(Context context, JsonRootMicroVideoBean jsonRootMicroVideoBean) {
        Intent intent = new Intent(context, MicroVideoListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("jsonRootMicroVideoBean", jsonRootMicroVideoBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_micro_video_list;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.micro_video_list;
    }

    @Override
    protected void initViews() {
        // Assumes the extra is present. Without it mCategories is null and getData() throws.
        mCategories = (JsonRootMicroVideoBean) getIntent().getSerializableExtra("jsonRootMicroVideoBean");
        List<JsonRootMicroVideoBean.DataBean> categories = mCategories.getData();
        mTopBarEndContainer.setVisibility(View.VISIBLE);
        mTopBarEndText.setText(R.string.search);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager2 viewPager2 = findViewById(R.id.view_pager2);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // FragmentStateAdapter creates each page's fragment only when it is needed. Page i gets
        // categories.get(i)'s position and id, so tab i and page i always describe the same
        // category.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return TitlevideoFragment.newInstance(position, categories.get(position).getId());
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        // attach() takes the tab count and order from the adapter, so the tab titles line up index
        // for index with the pages built above.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(categories.get(position).getName())).attach();
    }

    @Override
    public void onClick(View v) {
        // The end container was made visible in initViews. Any other id falls through to
        // BaseActivity's handling.
        if (v.getId() == R.id.top_bar_end_container) {
            SearchActivity.actionStart(this, mCategories);
        } else {
            super.onClick(v);
        }
    }
}
