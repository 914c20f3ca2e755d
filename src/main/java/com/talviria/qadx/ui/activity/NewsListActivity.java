/*
 * Shows news categories as tabs over a ViewPager2, with a cover image above them. onCreate
 * subscribes to a "hideSkeleton" event and covers the image with a skeleton; the skeleton is
 * removed only when that event arrives, after at least one second. initViews loads the cover from
 * the first recommended news item and requests the categories. getNavigationListData then builds
 * an "All" page plus one page per category, attaches the adapter and tab mediator, and selects the
 * tab whose category matches the "sourceId" extra. actionStart launches the screen with that
 * category id.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.CateNavigationModel;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.skeleton.ViewSkeletonScreen;
import com.talviria.qadx.ui.adapter.NewsFragmentAdapter;
import com.talviria.qadx.ui.fragment.NewsAllFragment;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.tab_news)
    TabLayout tabNews;
    @BindView(R.id.vp_new)
    ViewPager2 vpNew;
    @BindView(R.id.img)
    AppCompatImageView img;
    private List<CateNavigationModel.NavigationData> new_tab_list = new ArrayList<>();

    private List<Fragment> new_vp_list;
    private List<String> listTitle = new ArrayList<>();
    private ViewSkeletonScreen mSkeletonScreen;//骨架屏
    private long mSkeletonShowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The observer is tied to this activity's lifecycle, and only the exact string
        // "hideSkeleton" hides the skeleton.
        LiveEventBus.get("hideSkeleton", String.class).observe(this, s -> {
            if(TextUtils.equals("hideSkeleton",s)){
                hideSkeleton();
            }
        });
        showSkeleton();

    }

    private void showSkeleton() {
        mSkeletonScreen = Skeleton
                .bind(img)
                .shimmer(false)
                .angle(15)
                .duration(1000)
                .load(R.layout.skeleton_image)
                .show();
        mSkeletonShowTime = System.currentTimeMillis();
    }

    private void hideSkeleton() {
        if (mSkeletonScreen != null) {
            long currentTime = System.currentTimeMillis();
            long intervalTime = currentTime - mSkeletonShowTime;
            // Same one-second minimum as elsewhere: an early call schedules itself again for the
            // remaining time.
            if (intervalTime > 1000) {

                mSkeletonScreen.hide();
                mSkeletonScreen = null;

            } else {
                addDisposable(Observable.timer(1000 + mSkeletonShowTime - currentTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.news_list;
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        // Both requests are only issued here. Their callbacks are delivered to the main thread
        // later, so the lists created below already exist when getNavigationListData uses them.
        getCoverPath();

        getCateList();

        new_tab_list = new ArrayList<>();
        new_vp_list = new ArrayList<>();

    }

    private void getCoverPath(){
        addDisposable(RetrofitService.getNetService().getRecommendedNews(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        // The cover comes from the first item of the recommended news response.
                        ImageLoaderKt.loadImage(img,response.getData().get(0).getCoverPath());
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * 获取新闻分类
     */
    private void getCateList() {
        // Without a token, no request is made and no progress dialog appears.
        if (TextUtils.isEmpty(BaseApplication.getContext().getToken())) {
            return;
        }
        showProgressDialog("数据加载中...");

        addDisposable(RetrofitService.getNetService().getListData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        getNavigationListData(response);
                    } else {
                        // On a non-200 status the dialog is hidden here; on success the response
                        // goes to getNavigationListData.
                        hideProgressDialog();
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /**
     * 处理导航
     */
    private void getNavigationListData(CommonResponse<List<CateNavigationModel.NavigationData>> response) {
        CateNavigationModel.NavigationData navigationData;
        listTitle.clear();

        // The "All" page always sits at position 0, with id -1 and the title "全部".
        NewsAllFragment newsAllFragment = new NewsAllFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("id", -1);
        arguments.putString("name", "全部");
        newsAllFragment.setArguments(arguments);
        new_vp_list.add(0, newsAllFragment);
        listTitle.add("全部");
        new_tab_list.addAll(response.getData());

        // Category to preselect; -1 when the extra is missing, and -1 can match no real category.
        int isSame = getIntent().getIntExtra("sourceId", -1);

        if (response.getStatusCode() != 200) {
            return;
        }
        int type = -1;
        for (int i = 0; i < new_tab_list.size(); i++) {
            navigationData = new_tab_list.get(i);


            NewsAllFragment newsAllFragment1 = new NewsAllFragment();
            Bundle arguments1 = new Bundle();
            arguments1.putInt("id", navigationData.getCateId());
            arguments1.putString("name", navigationData.getCateName());
            // Children are copied into an ArrayList because Bundle stores parcelable lists only as
            // ArrayList.
            arguments1.putParcelableArrayList("child", new ArrayList<>(navigationData.getChildren()));
            newsAllFragment1.setArguments(arguments1);
            new_vp_list.add(newsAllFragment1);
            listTitle.add(navigationData.getCateName());

            // If several categories share the id, the last match wins.
            if (isSame == navigationData.getCateId()) {
                type = i;
            }
        }


        vpNew.setAdapter(new NewsFragmentAdapter(this, new_vp_list));
        // Keeps every page except the current one alive. For example, 4 pages give a limit of 3.
        // Math.max keeps the limit at least 1 when only "All" exists, since ViewPager2 rejects a
        // limit of 0.
        vpNew.setOffscreenPageLimit(Math.max(1, new_vp_list.size() - 1));


        // Tab titles are looked up by position, so listTitle must stay aligned with new_vp_list,
        // "All" first.
        new TabLayoutMediator(tabNews, vpNew, (tab, position) -> tab.setText(listTitle.get(position))).attach();

        if (type != -1) {
            // The tab index is shifted by one because "All" takes position 0. A match at category
            // index 2 selects page 3, jumping there without animation.
            vpNew.setCurrentItem(type+1, false);
        }


    }

    /**
     * @param activity: 上下文
     * @param sourceId: 新闻分类ID
     */
    public static void actionStart(Context activity, int sourceId) {
        // Starts NewsListActivity with the category id to preselect in the "sourceId" extra.
        Intent intent = new Intent(activity, NewsListActivity.class);
        intent.putExtra("sourceId", sourceId);
        activity.startActivity(intent);
    }
}
