/*
 * Shows a three-tab list screen for either videos or audio, chosen by the "type" extra that
 * actionStartVideo and actionStartAudio set. A ViewPager2 pages through the tabs, and each page is
 * a VideoListFragment given its tab index and the type. TabLayoutMediator labels each tab from
 * mTabTitles by page position. The adapter creates fragments lazily and caches them in mFragments,
 * an array the activity and adapter share.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.ui.fragment.VideoListFragment;

public class VideoListActivity extends BaseActivity {

    /**
     * Tab labels in page order 0 to 2. This array's length must match mFragments.length, because
     * the mediator indexes it by page position.
     */
    private String[] mTabTitles = new String[]{
            "热门推荐",
            "最新发布",
            "最近学习"
    };
    /**
     * Slots are filled by VpFragmentAdapter.createFragment, and the array's length sets the page
     * count.
     */
    private Fragment[] mFragments = new Fragment[3];

    public static void actionStartVideo(Context context) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("type", VideoDetailsActivity.TYPE_VIDEO);
        context.startActivity(intent);
    }

    public static void actionStartAudio(Context context) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("type", VideoDetailsActivity.TYPE_AUDIO);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        mTopBarDivider.setVisibility(View.VISIBLE);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager2 viewPager2 = findViewById(R.id.view_pager2);
        viewPager2.setAdapter(new VpFragmentAdapter(getSupportFragmentManager(), getLifecycle(),
                mFragments, getIntent().getStringExtra("type")));
        // With 3 pages the limit is 2, so all three pages are created and kept alongside the
        // current one.
        viewPager2.setOffscreenPageLimit(mFragments.length - 1);
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) ->
                tab.setText(mTabTitles[position])).attach();
    }

    private static class VpFragmentAdapter extends FragmentStateAdapter {
        private Fragment[] mFragments;
        private String mType;

        VpFragmentAdapter(@NonNull FragmentManager fragmentManager,
                          @NonNull Lifecycle lifecycle, Fragment[] fragments, String type) {
            super(fragmentManager, lifecycle);
            mFragments = fragments;
            mType = type;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the cached fragment for the position if one exists. Otherwise it creates one
            // from the position and the type and stores it in the shared array.
            if (mFragments[position] == null) {
                mFragments[position] = VideoListFragment.newInstance(position, mType);
            }
            return mFragments[position];
        }

        @Override
        public int getItemCount() {
            return mFragments.length;
        }
    }

    @Override
    protected int getTitleStringRes() {
        // Any type other than video or audio returns 0 in place of a string resource.
        String type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, VideoDetailsActivity.TYPE_VIDEO)) {
            return R.string.great_video;
        } else if (TextUtils.equals(type, VideoDetailsActivity.TYPE_AUDIO)) {
            return R.string.audio_learn;
        }
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_list;
    }
}
