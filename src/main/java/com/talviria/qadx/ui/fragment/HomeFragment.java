/*
 * Builds the signed-in user's home page from one function-list request: a banner, a five-column
 * tile grid, a scrolling message strip and numbered containers that each get a child fragment
 * chosen by section type. Pull-to-refresh drives loading. Two LiveEventBus events, an org change
 * and a login change, update the shared login data, rebuild or move the org selector and start a
 * refresh. Picking another org asks the server to switch; only on success is the org-change event
 * posted, and its handler stores the new current org, saves the login data and reloads.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterViewFlipper;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.model.MainFunc1;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.model.Org;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.AllLecturerActivity;
import com.talviria.qadx.ui.activity.AnswerExercisesActivity;
import com.talviria.qadx.ui.activity.CurriculumListActivity;
import com.talviria.qadx.ui.activity.MyCourseActivity;
import com.talviria.qadx.ui.activity.NewsListActivity;
import com.talviria.qadx.ui.activity.VideoListActivity;
import com.talviria.qadx.ui.activity.greatmaster.GreatMasterActivity;
import com.talviria.qadx.ui.adapter.BannerAdapter;
import com.talviria.qadx.ui.view.adapter.MBaseAdapter;
import com.talviria.qadx.ui.view.adapter.MViewHolder;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.SassEntranceManager;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.webview.MyWebViewActivity;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public class HomeFragment extends BaseFragmentExt {

    private AdapterViewFlipper mAdfMessages;
    public BannerViewPager<MainFunc2, BannerAdapter.BannerViewHolder> mBannerView;
    private BaseQuickAdapter<MainFunc2, BaseViewHolder> mItemsAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatSpinner mSpinner;
    /**
     * -1 means no sections have been filled yet, so the first successful load counts as an org
     * change and clears the containers.
     */
    private int mOldRootOrgId = -1;
    private MBaseAdapter<MainFunc2> mMessagesAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 定时保存积分
        addDisposable(Observable.timer(15L, TimeUnit.MINUTES)
                .subscribe(
                        aLong ->
                                SaveIntegralHelper.saveIntegral(2, 3)
                )
        );
        // Observable.timer emits a single value, so this timer and the 15-minute one each call
        // saveIntegral(2, 3) once, not on a repeating schedule.
        addDisposable(Observable.timer(30L, TimeUnit.MINUTES)
                .subscribe(
                        aLong ->
                                SaveIntegralHelper.saveIntegral(2, 3)
                )
        );
        // 计算登录积分
        String token = BaseApplication.getContext().getToken();
        // The null check comes first because StringsKt.isBlank expects a non-null string; a null
        // or whitespace-only token skips the call.
        if (token != null && !StringsKt.isBlank(token)) {
            SaveIntegralHelper.saveIntegral(1, 1);
        }
        // 订阅事件
        LiveEventBus.get("mKeyRootOrgIdChanged", Integer.class).observe(this, rootOrgId -> {
            // The current org is updated before the spinner moves, so if setSelection reports a
            // selection, onItemSelected sees the same org and returns without calling changeOrg
            // again.
            BaseApplication.getContext().getDataLogin().setCurrentOrg(rootOrgId);
            //接受data存入本地
            if(getContext()!=null){
                // Persists the whole login data, now holding the new current org, as JSON under
                // "loginData" in the private "AccountInfo" preferences; apply() writes
                // asynchronously. This step is skipped when the fragment has no context.
                SharedPreferences preferences = getContext().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("loginData", JsonUtil.getGson().toJson(BaseApplication.getContext().getDataLogin()));
                editor.apply();
            }
            // 切换成功
            List<Org> orgList = BaseApplication.getContext().getDataLogin().getOrgList();
            // Selects the first org whose root id equals the current org, without animation; if
            // none matches, the spinner stays where it is.
            for (int i = 0; i < orgList.size(); i++) {
                if (orgList.get(i).getRootOrgId() == BaseApplication.getContext().getDataLogin().getCurrentOrg()) {
                    mSpinner.setSelection(i, false);
                    break;
                }
            }
            // Reloads for the new org; updateData then sees the changed org id and clears the old
            // sections.
            mRefreshLayout.autoRefresh();
        });
        // Replaces the shared login data with the posted value, refills the org selector when it
        // exists and a view is attached, then reloads and calls saveIntegral(1, 1).
        LiveEventBus.get("mKeyUserLoginStatusChanged", DataLogin.class).observe(this, data -> {
            // 更新登陆状态
            BaseApplication.getContext().setDataLogin(data);
            // mSpinner is set only by initViews, and only when login data existed at that time, so
            // it can still be null here.
            if (mSpinner != null && data != null && getView() != null) {
                refreshOrgSpinner(getView());
            }
            mRefreshLayout.autoRefresh();
            SaveIntegralHelper.saveIntegral(1, 1);
        });
    }

    /**
     * Wires pull-to-refresh to loadData with load-more turned off, builds the banner, tile grid
     * and message strip, and sets up the org selector only when login data is present.
     */
    @Override
    protected void initViews(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);
        // Both the pull gesture and every autoRefresh() call end up in loadData.
        mRefreshLayout.setOnRefreshListener(this::loadData);
        initBannerView(view);
        initRvItems(view);
        initAdfMessages(view);
        // 初始化机构选择
        DataLogin loginData = BaseApplication.getContext().getDataLogin();
        if (loginData != null) {
            mSpinner = view.findViewById(R.id.spinner);
            refreshOrgSpinner(view);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The org list is read from the current login data, and spinner positions
                    // match it because the labels are added in the same order.
                    Org org = BaseApplication.getContext().getDataLogin().getOrgList().get(position);
                    // Selecting the org that is already current does nothing, as happens when the
                    // code itself moves the spinner.
                    if (org.getRootOrgId() == BaseApplication.getContext().getDataLogin().getCurrentOrg()) {
                        return;
                    }
                    changeOrg(org);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /** Fills the org selector from the current login data. */
    private void refreshOrgSpinner(View view) {
        DataLogin loginData = BaseApplication.getContext().getDataLogin();
        List<Org> orgList = loginData.getOrgList();
        // With zero or one org there is nothing to switch, so the selector is hidden. It is still
        // filled below.
        view.findViewById(R.id.spinner_parent).setVisibility(orgList.size() <= 1 ? View.GONE : View.VISIBLE);
        List<String> spinnerItemDataList = new ArrayList<>();
        // The last org that matches the current org wins; with no match, position 0 is selected.
        // Example: orgs with root ids 5 and 9 and current org 9 give two labels in that order and
        // selection 1.
        int selectPosition = 0;
        for (int i = 0; i < orgList.size(); i++) {
            if (orgList.get(i).getRootOrgId() == loginData.getCurrentOrg()) {
                selectPosition = i;
            }
            spinnerItemDataList.add(orgList.get(i).getRootOrgName());
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, spinnerItemDataList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(spinnerAdapter);
        // If the listener fires for this position, it finds the current org there and returns
        // early.
        mSpinner.setSelection(selectPosition, false);
    }

    /**
     * Shows a progress dialog and asks the server to switch to the org by its orgUserId, handling
     * the reply on the main thread. On status 200 it posts the root org id on
     * "mKeyRootOrgIdChanged", and the observer in onCreate does the local switch; on any other
     * status the error text is shown.
     */
    private void changeOrg(Org org) {
        showProgressDialog("");
        addDisposable(RetrofitService.getNetService().ChangOrg(org.getOrgUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            hideProgressDialog();
                            if (res.getStatusCode() != 200) {
                                showBindToast(res.getErrorInfo());
                                // The spinner already shows the rejected org, so it is moved back
                                // to the entry of the org that is still current; the loop returns
                                // at the first match.
                                List<Org> orgList = BaseApplication.getContext().getDataLogin().getOrgList();
                                for (int i = 0; i < orgList.size(); i++) {
                                    if (orgList.get(i).getRootOrgId() == BaseApplication.getContext().getDataLogin().getCurrentOrg()) {
                                        mSpinner.setSelection(i, false);
                                        return;
                                    }
                                }
                                return;
                            }
                            LiveEventBus.get("mKeyRootOrgIdChanged", Integer.class).post(org.getRootOrgId());
                        },
                        e -> {
                            // On a failed request the dialog is closed and a generic request-error
                            // tip is shown.
                            hideProgressDialog();
                            e.printStackTrace();
                            Tips.RequestError(getActivity());
                        }));
    }

    /**
     * mRefreshLayout must already be set by initViews at this point. autoRefresh() shows the
     * refresh header and triggers loadData for the first load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.autoRefresh();
    }

    /**
     * With no token the refresh ends at once and no request is sent. Otherwise getFuncList(3, "1")
     * is handled on the main thread. The refresh is finished in every outcome before the data, an
     * error toast or a request-error tip is shown.
     */
    private void loadData(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(BaseApplication.getContext().getToken())) {
            refreshLayout.finishRefresh();
            return;
        }
        addDisposable(RetrofitService.getNetService().getFuncList(3, "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            refreshLayout.finishRefresh();
                            if (res.getStatusCode() == 200) {
                                updateData(res.getData());
                            } else {
                                showBindToast(res.getErrorInfo());
                            }
                        },
                        e -> {
                            e.printStackTrace();
                            refreshLayout.finishRefresh();
                            Tips.RequestError(getActivity());
                        }));

    }
    /**
     * Applies the sections in response order. The banner (1), grid (2) and message strip (13) go
     * to fixed views, and each other handled type takes the next container number. Types not
     * listed are skipped and use no number.
     */
    private void updateData(List<MainFunc1> data) {
        int rootOrgId = BaseApplication.getContext().getDataLogin().getCurrentOrg();
        // After an org change, the strip is hidden and each FrameLayout among the strip's parent
        // children from index 2 onward is emptied, so containers the new response does not fill
        // show nothing from the old org.
        if (mOldRootOrgId != rootOrgId) {
            mOldRootOrgId = rootOrgId;
            mAdfMessages.setVisibility(View.GONE);
            LinearLayoutCompat parentLayout = (LinearLayoutCompat) mAdfMessages.getParent();
            for (int i = 2; i < parentLayout.getChildCount(); i++) {
                View child = parentLayout.getChildAt(i);
                if (child instanceof FrameLayout) {
                    ((FrameLayout) child).removeAllViews();
                }
            }
        }
        // Example: types 1, 3, 13, 4 give the banner its data, put CurriculaFragment in
        // fragment_container1, start the strip and put NewsFragment in fragment_container2.
        int count = 0;
        for (MainFunc1 mainFunc1 : data) {
            Fragment fragment;
            switch (mainFunc1.getFunctionType()) {
                case 1: // 轮播图
                    mBannerView.refreshData(mainFunc1.getInfos());
                    break;
                case 2: // 宫格入口
                    mItemsAdapter.setList(mainFunc1.getInfos());
                    break;
                case 3: // 推荐学习
                    count++;
                    String functionName = mainFunc1.getFunctionName();
                    // A blank function name gets a default title before the section fragment is
                    // built from it.
                    if (CompatHelper.isEmpty(functionName)) mainFunc1.setFunctionName("推荐学习");
                    fragment = CurriculaFragment.newInstance(mainFunc1);
                    replaceFragment(fragment, "CurriculaFragment", count);
                    break;
                case 4: // 行业资讯
                    count++;
                    fragment = NewsFragment.newInstance(mainFunc1);
                    replaceFragment(fragment, "NewsFragment", count);
                    break;
                case 5: // 明星讲师 
                    count++;
                    fragment = StarTeacherFragment.newInstance(mainFunc1);
                    replaceFragment(fragment, "StarTeacherFragment", count);
                    break;
                case 6: // 最新上线
                    count++;
                    fragment = NewRecommendedLearningFragment.newInstance(mainFunc1);
                    replaceFragment(fragment, "NewRecommendedLearningFragment", count);
                    break;
                case 12: // 项目
                    count++;
                    fragment = ProjectFragment.newInstance(mainFunc1);
                    replaceFragment(fragment, "ProjectFragment", count);
                    break;
                case 13: // 滚动消息
                    List<MainFunc2> infos = mainFunc1.getInfos();
                    // A null list becomes an empty one so the strip adapter still gets a list; the
                    // strip is shown and starts flipping either way.
                    if (infos == null) infos = new ArrayList<>();
                    mMessagesAdapter.replaceAll(infos);
                    mAdfMessages.setVisibility(View.VISIBLE);
                    mAdfMessages.startFlipping();
                    break;
                case 14: // 今日之星
                    count++;
                    fragment = TodayStarFragment.newInstance(mainFunc1);
                    replaceFragment(fragment, "TodayStarFragment", count);
                    break;
                case 24: // 宣传语
                    count++;
                    fragment = SloganFragment.newInstance(mainFunc1);
                    replaceFragment(fragment, "SloganFragment", count);
                    break;
                case 26: // 视频课程
                    count++;
                    fragment = VideosFragment.newInstance(mainFunc1);
                    replaceFragment(fragment, "VideosFragment", count);
                    break;
                case 28: // 直播课程
                    count++;
                    fragment = HomeLiveCourseFragment.newInstance(mainFunc1);
                    replaceFragment(fragment, "LiveCourseFragment", count);
                    break;
            }
        }
    }

    /**
     * Removes any fragment with the same tag synchronously, through commitNow, so it is gone
     * before the new one is added. The new fragment then goes into the view whose id is named
     * "fragment_container" plus index. Tags are per type, so a second section of the same type in
     * one response removes the first. State loss is allowed, so these commits go through after the
     * state is saved, where commit() would throw.
     */
    private void replaceFragment(Fragment fragment, String tag, int index) {
        Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag(tag);
        if (fragmentByTag != null) { // 移除同标签的旧碎片
            getChildFragmentManager().beginTransaction().remove(fragmentByTag).commitNowAllowingStateLoss();
        }
        int containerId = getResources().getIdentifier("fragment_container" + index, "id", mRootView.getContext().getPackageName());
        getChildFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    private void initBannerView(View rootView) {
        // 轮播图
        mBannerView = rootView.findViewById(R.id.banner_view);
        // Pages with an empty mapping URL do nothing. Otherwise the token is URL-encoded as UTF-8
        // and appended after "&token="; a token "a b" becomes "a+b". The result opens in
        // MyWebViewActivity.
        mBannerView.setOnPageClickListener(position -> {
            if (TextUtils.isEmpty(mBannerView.getData().get(position).getMappingUrl())) {
                return;
            }
            try {
                String token = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
                String mappingUrl = mBannerView.getData().get(position).getMappingUrl() + "&token=" + token;
                MyWebViewActivity.actionStart(getActivity(), mappingUrl, "", 1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });
        // Auto play moves to the next page every 2000 ms with a 300 ms scroll, and the indicator
        // slider uses the gray and blue colors.
        mBannerView.setOrientation(0)
                .setAutoPlay(true)
                .setInterval(2000)
                .setScrollDuration(300)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorStyle(0)
                .setPageStyle(8)
                .setIndicatorSliderRadius(DisplayUtil.dip2px(3))
                .setIndicatorSliderColor(CompatHelper.getColor(R.color.gray_a1a1a1), CompatHelper.getColor(R.color.blue_409eff))
                .setAdapter(new BannerAdapter())
                .create();
    }

    private void initRvItems(View rootView) {
        RecyclerView rvItems = rootView.findViewById(R.id.rv_items);
        // Five tiles per row. Vertical scrolling is turned off so the grid does not scroll on its
        // own inside the page.
        rvItems.setLayoutManager(new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mItemsAdapter = new BaseQuickAdapter<MainFunc2, BaseViewHolder>(R.layout.item_grid_home_item) {
            @Override
            protected void convert(BaseViewHolder holder, MainFunc2 item) {
                // The icon value "mao" selects a bundled image as the background; any other value
                // is loaded as an image address.
                if(item.getIcon().equals("mao")){
                    holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.cat);
                }else {
                    ImageView ivIcon = holder.getView(R.id.iv_icon);
                    ImageLoaderKt.loadImage(ivIcon, item.getIcon());
                }
                holder.setText(R.id.tv_title, item.getTitle());
            }
        };
        mItemsAdapter.setOnItemClickListener((adapter, view, position) -> {
            MainFunc2 mainFunc2 = mItemsAdapter.getItem(position);
            // Tiles with no mapping URL open the curriculum list for their sourceId. Other tiles
            // are routed by their mapping URL used as a key, and unknown keys do nothing.
            if(TextUtils.isEmpty(mainFunc2.getMappingUrl())){
                CurriculumListActivity.actionStart(getContext(),mainFunc2.getSourceId());
            }else{
                switch (mainFunc2.getMappingUrl()){
                    case "TaskList":
                        MyCourseActivity.actionStart(getContext());
                        break;
                    case "PracticeList":
                        Intent intent = new Intent(getActivity(), AnswerExercisesActivity.class);
                        startActivity(intent);
                        break;
                    case "AnQuanMao":
                        // Passes the logged-in user's id as a string, along with the user name and
                        // phone, to SassEntranceManager.
                        SassEntranceManager.openWeb(getContext(),""+BaseApplication.getContext().getDataLogin().getUser().getId(),BaseApplication.getContext().getDataLogin().getUser().getUserName(),BaseApplication.getContext().getDataLogin().getUser().getPhone());
                        break;
                    case "MasterE":
                        Intent intent1 = new Intent(getActivity(), GreatMasterActivity.class);
                        startActivity(intent1);
                        break;
                    case "NewsList":
                        NewsListActivity.actionStart(getContext(),mainFunc2.getSourceId());
                        break;
                    case "VideoList":
                        VideoListActivity.actionStartVideo(getContext());
                        break;
                    case "TeacherList":
                        AllLecturerActivity.actionStart(getContext());
                        break;
                    case "AudioList":
                        VideoListActivity.actionStartAudio(getContext());
                        break;
                    default:
                        break;

                }
            }
        });
        rvItems.setAdapter(mItemsAdapter);
    }

    private void initAdfMessages(View rootView) {
        mAdfMessages = rootView.findViewById(R.id.avf_messages);
        // Each strip row shows only the item's title.
        mMessagesAdapter = new MBaseAdapter<MainFunc2>(rootView.getContext(), R.layout.item_home_message) {
            @Override
            public void convert(int position, MViewHolder holder, MainFunc2 data) {
                ((TextView) holder.getView(R.id.tv_message)).setText(data.getTitle());
            }
        };
        mAdfMessages.setAdapter(mMessagesAdapter);
        mAdfMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every message opens MyCourseActivity, whatever position was tapped.
            MyCourseActivity.actionStart(getContext());
            }
        });
        // Each message is shown for 3000 ms and changes using the in and out animators.
        mAdfMessages.setFlipInterval(3000);
        mAdfMessages.setInAnimation(getContext(), R.animator.view_flipper_in);
        mAdfMessages.setOutAnimation(getContext(), R.animator.view_flipper_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home2;
    }
}
