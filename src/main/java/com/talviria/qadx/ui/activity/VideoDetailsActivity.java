/*
 * Shows one video or audio item: a media player fragment at the top, the item's title,
 * introduction and remark below it, and a two-column grid of recommended items that can be pulled
 * to refresh. The intent's "bean" extra supplies the first item. Its "type" extra, "video" or
 * "audio", picks the list endpoint and whether the player runs in audio mode. Tapping a grid item
 * swaps the text and plays its source id, looking that id up by item id first when it is empty.
 * Full and half screen requests from the player rotate the activity, and onConfigurationChanged
 * then switches between two ConstraintSets captured in initViews and changes the system bars.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.model.MainFunc2;
import com.talviria.qadx.model.VideoListBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.fragment.MediaPlayerFragment;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoDetailsActivity extends BaseActivity implements OnRefreshLoadMoreListener
        , OnItemClickListener, MediaPlayerFragment.onFullHalfViewClickListener {

    @BindView(R.id.container_layout)
    ConstraintLayout mContainerLayout;
    @BindView(R.id.media_container)
    FrameLayout mMediaContainer;
    @BindView(R.id.media_bottom_container)
    CoordinatorLayout mMediaBottomContainer;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tv_profiles)
    AppCompatTextView mTvProfiles;
    @BindView(R.id.tv_remarks)
    AppCompatTextView mTvRemarks;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Grid adapter. refreshVideoData replaces its whole list, and onItemClick reads the tapped
     * item from it by position.
     */
    private BaseQuickAdapter<VideoListBean, BaseViewHolder> mAdapter;
    /**
     * Player fragment. It is created for the first source id and then reused through changeMedia,
     * so later items never add a second fragment.
     */
    private MediaPlayerFragment mFragment;
    /**
     * Copy of the layout as first bound, taken before any landscape change, so applying it
     * restores portrait exactly.
     */
    private ConstraintSet mPortraitConstraintSet;
    private ConstraintSet mLandscapeConstraintSet;
    /**
     * Decor view, its system UI flags and the navigation bar color, all read once at the end of
     * initViews and put back when returning to portrait.
     */
    private View mDecorView;
    private int mDefaultOption;
    private int mNavigationBarColor;

    /**
     * Accepted values of the "type" extra. With any other value, refreshVideoData fetches nothing
     * and the see-more button does nothing.
     */
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for as long as this window is shown, not only while media plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Needs the constraint sets and mDecorView from initViews. Portrait restores the saved
        // layout, flags and bar color. Landscape hides the top bar, the divider and the info area
        // and pins the media container to every parent edge.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTopBarContainer.setVisibility(View.VISIBLE);
            mTopBarDivider.setVisibility(View.VISIBLE);
            mMediaBottomContainer.setVisibility(View.VISIBLE);
            mPortraitConstraintSet.applyTo(mContainerLayout);
            mDecorView.setSystemUiVisibility(mDefaultOption);
            getWindow().setNavigationBarColor(mNavigationBarColor);
            StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTopBarContainer.setVisibility(View.GONE);
            mTopBarDivider.setVisibility(View.GONE);
            mMediaBottomContainer.setVisibility(View.GONE);
            mLandscapeConstraintSet.applyTo(mContainerLayout);
            // Immersive sticky full screen: both system bars are hidden and the layout extends
            // under them, and a swipe shows them only for a moment without clearing these flags.
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only rotates to portrait, so leaving the activity takes a second back
        // press made in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        // Bindings must come first, because every step below reads the bound views.
        mUnbinder = ButterKnife.bind(this);
        VideoListBean videoBean = (VideoListBean) getIntent().getSerializableExtra("bean");
        // Without a bean, the header, grid and player are left empty and only the constraint sets
        // and window state below are set up.
        if (videoBean != null) {
            mTvTitle.setText(videoBean.getName());
            mTvProfiles.setText(CompatHelper.isEmpty(videoBean.getShortIntroduce()) ?
                    "暂无简介" : videoBean.getShortIntroduce());
            mTvRemarks.setText(CompatHelper.isEmpty(videoBean.getRemark()) ?
                    "暂无备注" : videoBean.getRemark());
            //初始化RecyclerView
            initRecyclerView();
            //初始化下拉刷新
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            // autoRefresh shows the header and calls onRefresh, so the grid's first load starts
            // here.
            mRefreshLayout.autoRefresh();
            // An item without a source id must be resolved by a request first. For example, id 42
            // is sent as the string "42".
            if (CompatHelper.isEmpty(videoBean.getSourceId())) {
                getVideoId("" + videoBean.getId());
            } else {
                replaceMediaFragment(videoBean.getSourceId());
            }
        }
        // Runs after binding so the portrait set captures the layout's starting constraints. It
        // must also run before any orientation change reaches onConfigurationChanged.
        initConstraintSets();
        mDecorView = getWindow().getDecorView();
        // Kept so that onConfigurationChanged can put the portrait flags back after landscape has
        // replaced them.
        mDefaultOption = mDecorView.getSystemUiVisibility();
        mNavigationBarColor = getWindow().getNavigationBarColor();
    }

    @OnClick(R.id.tv_see_more)
    public void onViewClicked() {
        // Opens the list screen of the same type this screen was started with.
        String type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, TYPE_VIDEO)) {
            VideoListActivity.actionStartVideo(getContext());
        } else if (TextUtils.equals(type, TYPE_AUDIO)) {
            VideoListActivity.actionStartAudio(getContext());
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        final int horizontal = DisplayUtil.dip2px2(5.5f);
        final int vertical = DisplayUtil.dip2px(16.5f);
        // Spacing for the two-column grid, computed from each child's adapter position.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getAdapter() == null) return;

                // Cleared first so that any side not set below ends up as zero.
                outRect.set(0, 0, 0, 0);

                // Even positions form the left column and get right spacing, odd positions form
                // the right column and get left spacing, so the gap between columns is twice
                // horizontal. A child with no position (-1) matches neither case, because -1 % 2
                // is -1 in Java.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = horizontal;
                } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    outRect.left = horizontal;
                }
                // Positions 0 and 1 make up the first row and get no top gap. Position 3, for
                // example, gets top = vertical and left = horizontal.
                if (parent.getChildAdapterPosition(view) >= 2) {
                    outRect.top = vertical;
                }
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);

        // Each cell shows the cover with corners of 5, using a fixed image path when the item has
        // no cover, plus the title and the introduction with a fallback text.
        mAdapter = new BaseQuickAdapter<VideoListBean, BaseViewHolder>(R.layout.item_grid_videos) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, VideoListBean item) {
                //加载图片
                ImageLoaderKt.loadImageSameCorners(baseViewHolder.getView(R.id.iv_icon),
                        CompatHelper.isEmpty(item.getCovenImage()) ?
                                "20200914/1600056121587689.jpg" : item.getCovenImage(), 5);
                //标题
                baseViewHolder.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_sub_title, CompatHelper.isEmpty(item.getShortIntroduce()) ?
                                "该视频暂无简介" : item.getShortIntroduce());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void initConstraintSets() {
        mPortraitConstraintSet = new ConstraintSet();
        mPortraitConstraintSet.clone(mContainerLayout);

        mLandscapeConstraintSet = new ConstraintSet();
        mLandscapeConstraintSet.clone(mContainerLayout);
        // Landscape removes every constraint of the media container and pins it to all four parent
        // edges so it fills the layout. The other views keep their portrait constraints but are
        // hidden in onConfigurationChanged.
        mLandscapeConstraintSet.clear(R.id.media_container);
        mLandscapeConstraintSet.connect(R.id.media_container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        mLandscapeConstraintSet.connect(R.id.media_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        mLandscapeConstraintSet.connect(R.id.media_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        mLandscapeConstraintSet.connect(R.id.media_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
    }

    private void refreshVideoData(RefreshLayout refreshLayout) {
        // The "type" extra picks the endpoint. For any other type the method returns before making
        // a request.
        String type = getIntent().getStringExtra("type");
        Observable<CommonResponse<List<VideoListBean>>> observable;
        if (TextUtils.equals(type, TYPE_VIDEO)) {
            observable = RetrofitService.getNetService().getGreatVideos();
        } else if (TextUtils.equals(type, TYPE_AUDIO)) {
            observable = RetrofitService.getNetService().getGreatAudios();
        } else {
            return;
        }
        // Results arrive on the main thread. Status 200 replaces the whole grid list, and anything
        // else shows the error info. Success and failure both stop the refresh indicator.
        addDisposable(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    refreshLayout.finishRefresh();
                    if (response.getStatusCode() == 200) {
                        mAdapter.setList(response.getData());
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    refreshLayout.finishRefresh();
                    Tips.RequestError(getActivity());
                }));
    }

    private void getVideoId(String id) {
        // Looks up the item's material info and plays its source id. A 200 response with null data
        // leaves the player as it is, and failures only show a message.
        addDisposable(RetrofitService.getNetService()
                .postMaterialInfo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        if (response.getData() != null) {
                            replaceMediaFragment(response.getData().getSourceId());
                        }
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    private void replaceMediaFragment(String id) {
        // The audio flag is read again from the intent on every call, so it follows the screen's
        // type, not the item.
        boolean isAudio = TextUtils.equals(getIntent().getStringExtra("type"), TYPE_AUDIO);
        if (mFragment == null) {
            mFragment = MediaPlayerFragment.newInstance(id, isAudio);
            mFragment.setOnFullHalfViewClickListener(this);
            // commitAllowingStateLoss lets this commit go through even if a request finishes after
            // the activity saved its state, which a plain commit would reject with an exception.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.media_container, mFragment)
                    .commitAllowingStateLoss();
        } else {
            mFragment.changeMedia(id, isAudio);
        }
    }

    public static void actionStart(Context context, VideoListBean bean, String type) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        // Sent as a Serializable extra and read back with getSerializableExtra in initViews.
        intent.putExtra("bean", bean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, MainFunc2 bean, String type) {
        // Maps a function entry to a list item: cover from the icon, name from the title or, when
        // that is empty, the function name, and id from the function id. No source id or remark is
        // set here.
        VideoListBean videoListBean = new VideoListBean();
        videoListBean.setCovenImage(bean.getIcon());
        videoListBean.setName(CompatHelper.isEmpty(bean.getTitle()) ? bean.getFunctionName() : bean.getTitle());
        videoListBean.setId(bean.getFunctionId());
        actionStart(context, videoListBean, type);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No further pages are loaded. The footer only closes after a 1000 ms delay.
        refreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshVideoData(refreshLayout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Updates the header in place and switches playback using the same source-id rule as
        // initViews, while the grid and activity stay as they are.
        VideoListBean videoListBean = mAdapter.getItem(position);
        mTvTitle.setText(videoListBean.getName());
        mTvProfiles.setText(CompatHelper.isEmpty(videoListBean.getShortIntroduce()) ?
                "暂无简介" : videoListBean.getShortIntroduce());
        mTvRemarks.setText(CompatHelper.isEmpty(videoListBean.getRemark()) ?
                "暂无备注" : videoListBean.getRemark());
        if (CompatHelper.isEmpty(videoListBean.getSourceId())) {
            getVideoId("" + videoListBean.getId());
        } else {
            replaceMediaFragment(videoListBean.getSourceId());
        }
    }

    @Override
    public void onRequestFull(ImageView view) {
        // Only requests an orientation. The layout itself changes when onConfigurationChanged
        // receives the new configuration.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onRequestHalf(ImageView view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_details;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.video_details;
    }
}
