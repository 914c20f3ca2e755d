/*
 * Shows one course's detail screen: a media area on top that plays material in a
 * MediaPlayerFragment or shows text in a WebView, and a four-tab pager below for chapters,
 * details, a blank page and comments. initViews reads the Curriculum from the intent, requests the
 * course details and per-chapter progress, and may start a countdown that reopens face
 * verification. Picking material arrives as an "mKeyVideoId" event, and onMaterialInfoChanged
 * branches on its type to play media, show a book page or open a web page. Player callbacks and
 * book views post study-time records built as nested maps and turned into JSON by Gson. Rotation
 * switches between two ConstraintSets captured once from the inflated layout, and chapter lookups
 * depend on tab 0's fragment having been created by the adapter.
 */
package com.talviria.qadx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.CommonResponse;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.CurriculumChapter;
import com.talviria.qadx.model.MaterialInfo;
import com.talviria.qadx.model.LearnRecord;
import com.talviria.qadx.modelkt.QueryTheProgress;
import com.talviria.qadx.net.ApiService;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.net.RetrofitStudyTimeService;
import com.talviria.qadx.ui.activity.living.SFaceCollectActivity;
import com.talviria.qadx.ui.activity.living.SFacePreActivity;
import com.talviria.qadx.ui.activity.topic.ImgStr;
import com.talviria.qadx.ui.adapter.ChapterAdapter;
import com.talviria.qadx.ui.fragment.CurriculumDetailsFragment;
import com.talviria.qadx.ui.fragment.CurriculumTreeInfoFragment;
import com.talviria.qadx.ui.fragment.MediaPlayerFragment;
import com.talviria.qadx.ui.fragmentkt.MyCommentsFragment;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.webview.X5WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the player's listener interfaces, so the MediaPlayerFragment calls back here for
 * full/half screen requests and for pause, media change and completion with played and total
 * times.
 */
public class CurriculumDetailsActivity extends BaseActivity implements MediaPlayerFragment.onFullHalfViewClickListener, MediaPlayerFragment.onStateChangedListener {
    /**
     * Expected values of the "from" extra; loadCurriculumDetails maps 1 to request type 2 and 2 to
     * type 1, and the study-time records send source 1 only for 2.
     */
    public static final int TYPE_FROM_HOME = 1;
    public static final int TYPE_FROM_TASK = 2;
    private String dataFromHtml;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.book_container)
    FrameLayout mBookContainer;
    @BindView(R.id.container_layout)
    ConstraintLayout mContainerLayout;
    /**
     * Null until the details request succeeds, then replaced by the server's Curriculum; every
     * reporting path checks it for null first.
     */
    public Curriculum mCurriculum;
    private View mDecorView;
    /**
     * System UI flags saved in initViews and restored when returning to portrait.
     */
    private int mDefaultOption;
    /**
     * The active player, or null after a book page replaced it, which makes onLearnRecordLoaded
     * create a new one.
     */
    private MediaPlayerFragment mFragment;
    @BindView(R.id.iv_full_half)
    AppCompatImageView mIvFullHalf;
    @BindView(R.id.iv_media_bg)
    AppCompatImageView mIvMediaBg;
    /**
     * Built once in initConstraintSets; applied on each orientation change.
     */
    private ConstraintSet mLandscapeConstraintSet;
    /**
     * Comment input bar, shown only while the comments tab (index 3) is selected.
     */
    RelativeLayout mLayoutComment;
    @BindView(R.id.media_bottom_container)
    CoordinatorLayout mMediaBottomContainer;
    @BindView(R.id.media_container)
    FrameLayout mMediaContainer;
    private int mNavigationBarColor;
    private ConstraintSet mPortraitConstraintSet;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_book)
    WebView mTvBook;
    @BindView(R.id.tv_sub_title)
    AppCompatTextView mTvSubTitle;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager2;
    /**
     * Chapter progress keyed by course outline id; null until getLearningProcess succeeds.
     */
    public Map<Integer, QueryTheProgress> progressMap;
    /**
     * Taken from the intent's Curriculum; getLearnRecord sends "0" when it is null, and the study
     * records send an empty string with type "1" when it is empty.
     */
    public String relationshipId;
    private String relationshipType;
    /**
     * Face verification countdown; null when the course has no positive face interval.
     */
    CountDownTimer timer;
    /**
     * Its length (4) sizes mFragments and so sets the pager's item count and offscreen limit.
     */
    private final String[] mTabTitles = {"目录", "详情", "资料", "评论"};
    /**
     * Shared with the pager adapter, which fills entries lazily; index 0 feeds getStudyChapter and
     * index 3 handles comment clicks, and both are null until created.
     */
    private final Fragment[] mFragments = new Fragment[mTabTitles.length];
    /**
     * True when the book container's bottom is tied to the media container's bottom, false when it
     * reaches the parent's bottom.
     */
    private boolean mIsBookHalf = true;
    public boolean faceBy = true;
    private final Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown, so playback or reading is
        // not cut off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Observed with this activity as lifecycle owner, so material changes are delivered only
        // while the screen is alive.
        LiveEventBus.get("mKeyVideoId", MaterialInfo.class).observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                CurriculumDetailsActivity.this.onMaterialInfoChanged((MaterialInfo) obj);
            }
        });
    }

    /**
     * Types 1 and 2 play media, 3 shows a book page in the WebView, 4 opens a web link; any other
     * type changes nothing.
     */
    private void onMaterialInfoChanged(MaterialInfo materialInfo) {
        if (materialInfo.getType() == 1 || materialInfo.getType() == 2) {
            this.mBookContainer.setVisibility(View.GONE);
            // The player is created only after the saved play position comes back, so playback can
            // resume where it stopped.
            getLearnRecord(materialInfo);
            Curriculum curriculum = this.mCurriculum;
            if (curriculum != null) {
                // Sent only once the course details have loaded, since the record needs the course
                // id, name and snapshot id.
                getInsertRecord(curriculum.getId(), this.mCurriculum.getName(), this.mCurriculum.getSnapshotId());
                return;
            }
            return;
        }
        if (materialInfo.getType() == 3) {
            // A new book always opens in half mode: the same bottom constraint onClick uses for
            // half, with the icon offering full next.
            this.mIsBookHalf = true;
            ConstraintSet bookConstraintSet = new ConstraintSet();
            bookConstraintSet.clone(this.mContainerLayout);
            bookConstraintSet.connect(R.id.book_container, ConstraintSet.BOTTOM, R.id.media_container, ConstraintSet.BOTTOM);
            bookConstraintSet.applyTo(this.mContainerLayout);
            this.mIvFullHalf.setImageResource(R.drawable.ic_book_full);
            this.mBookContainer.setVisibility(View.VISIBLE);
            this.dataFromHtml = materialInfo.getContent();
            jsSupport(this.mTvBook, materialInfo.getContent());
            ((NestedScrollView) this.mTvBook.getParent()).scrollTo(0, 0);
            // Removing the player stops media output while the book is shown; clearing mFragment
            // makes the next media choice build a fresh player.
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("MediaPlayerFragment");
            if (findFragmentByTag instanceof MediaPlayerFragment) {
                getSupportFragmentManager().beginTransaction().remove(findFragmentByTag).commitAllowingStateLoss();
            }
            this.mFragment = null;
            // Books have no play time, so the record carries the chapter's period as learn hours
            // instead.
            CurriculumChapter studyChapter = getStudyChapter(false);
            Curriculum curriculum2 = this.mCurriculum;
            if (curriculum2 != null && studyChapter != null) {
                saveStudyTimeBook(curriculum2, studyChapter);
            }
            SaveIntegralHelper.saveIntegral(7, 3);
            return;
        }
        // The link is handed to a separate web activity under the "data" extra; the study record
        // is posted before leaving this screen.
        if (materialInfo.getType() == 4) {
            CurriculumChapter studyChapter2 = getStudyChapter(false);
            Curriculum curriculum3 = this.mCurriculum;
            if (curriculum3 != null && studyChapter2 != null) {
                saveStudyTimeBook(curriculum3, studyChapter2);
            }
            SaveIntegralHelper.saveIntegral(7, 3);
            Intent intent = new Intent(this, X5WebViewActivity.class);
            intent.putExtra("data", materialInfo.getSourceLink());
            startActivity(intent);
        }
    }

    /**
     * Wraps str in html and body tags, puts an empty centered paragraph before it and a script
     * after it that sets every img to full width and auto height, passes that through
     * ImgStr.getImgStr and loads the result with no base URL. JavaScript must be enabled for that
     * script to run. Setting a WebViewClient keeps link navigation inside this WebView instead of
     * handing it to another app.
     */
    public void jsSupport(WebView webView, String str) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.loadDataWithBaseURL(null, ImgStr.getImgStr(("<p style='font-size:18px;text-align:center;'></p>" + ("<html><body>" + str + "</body></html>")) + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>"), "text/html; charset=UTF-8", "utf-8", null);
    }


    /**
     * Portrait restores the top bar, divider, tab area, portrait constraints, saved UI flags and
     * navigation bar color. Landscape hides them, stretches the media to the whole screen and
     * enters sticky immersive fullscreen. Any other orientation value is ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.mTopBarContainer.setVisibility(View.VISIBLE);
            this.mTopBarDivider.setVisibility(View.VISIBLE);
            this.mMediaBottomContainer.setVisibility(View.VISIBLE);
            // Depends on initViews having run initConstraintSets and saved mDecorView and
            // mDefaultOption.
            this.mPortraitConstraintSet.applyTo(this.mContainerLayout);
            this.mDecorView.setSystemUiVisibility(this.mDefaultOption);
            getWindow().setNavigationBarColor(this.mNavigationBarColor);
            StatusBarCompat.setStatusBarColor(this, Color.WHITE);
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.mTopBarContainer.setVisibility(View.GONE);
            this.mTopBarDivider.setVisibility(View.GONE);
            this.mMediaBottomContainer.setVisibility(View.GONE);
            this.mLandscapeConstraintSet.applyTo(this.mContainerLayout);
            this.mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT);
        }
    }

    /**
     * In landscape, back only returns to portrait; a second back then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled so the face verification screen is not opened after this activity is gone.
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * If the intent carries no Curriculum, nothing is requested and no timer starts, but the
     * constraint sets and click listeners are still set up.
     */
    @Override
    protected void initViews() {
        this.mUnbinder = ButterKnife.bind(this);
        this.mTopBarDivider.setVisibility(View.VISIBLE);
        this.mTopBarDivider.setBackgroundColor(CompatHelper.getColor(R.color.gray_999999));
        Curriculum curriculum = (Curriculum) getIntent().getSerializableExtra("curriculum");
        if (curriculum != null) {
            // Results of the face flow: -3 restarts the countdown, -1 closes the screen after a
            // message, other values are ignored.
            LiveEventBus.get("reproduction", Integer.TYPE).observe(this, new Observer() {
                @Override
                public final void onChanged(Object obj) {
                    CurriculumDetailsActivity.this.onReproductionResult((Integer) obj);
                }
            });
            this.relationshipId = curriculum.getRelationshipId();
            this.relationshipType = curriculum.getRelationshipType();
            this.mTvTitle.setText(curriculum.getName());
            // The subtitle falls back to the course name when no sub name is set; both texts are
            // replaced again when the details arrive.
            this.mTvSubTitle.setText(CompatHelper.isEmpty(curriculum.getSubName()) ? curriculum.getName() : curriculum.getSubName());
            // A missing "from" extra gives -1, for which loadCurriculumDetails sends no request,
            // so the pager stays empty.
            loadCurriculumDetails(curriculum, getIntent().getIntExtra("from", -1));
            // Both branches pass the classId extra, or 0 when it is absent, as the study plan id.
            if (getIntent().getIntExtra("classId", 0) != 0) {
                getLearningProcess(curriculum.getId(), getIntent().getIntExtra("classId", 0));
            } else {
                getLearningProcess(curriculum.getId(), 0);
            }
            // Face verification is requested again every faceTimeInterval minutes
            if (curriculum.getFaceTimeInterval() > 0) {
                // Minutes to milliseconds: an interval of 15 gives 15 * 60 * 1000 = 900000 ms.
                // Ticks arrive each second but do nothing; only onFinish acts.
                this.timer = new CountDownTimer(curriculum.getFaceTimeInterval() * 60 * 1000, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // -3 is also the value onReproductionResult answers by restarting this
                        // countdown.
                        SFaceCollectActivity.setAddress(-3);
                        SFacePreActivity.actionStart(CurriculumDetailsActivity.this.getActivity(), true, false);
                    }
                };
                this.timer.start();
            }
        }
        // Captured before any book or landscape change, so the portrait set holds the layout
        // exactly as inflated.
        initConstraintSets();
        this.mDecorView = getWindow().getDecorView();
        // Saved before any landscape switch changes them, so portrait can restore the originals.
        this.mDefaultOption = this.mDecorView.getSystemUiVisibility();
        this.mNavigationBarColor = getWindow().getNavigationBarColor();
        // Clicks go to this activity's onClick, which dispatches on the view id.
        this.mIvFullHalf.setOnClickListener(this);
        this.mLayoutComment = (RelativeLayout) findViewById(R.id.layout_comment);
        // The comment bar's card opens comment input on the comments fragment.
        this.mLayoutComment.findViewById(R.id.card_view_bg).setOnClickListener(this);
    }

    private void onReproductionResult(Integer num) {
        if (num.intValue() == -3) {
            // CountDownTimer.start begins the full interval again, so the next verification is a
            // whole interval away.
            this.timer.start();
        } else if (num.intValue() == -1) {
            showBindToast("认证失败");
            finish();
        }
    }

    /**
     * The landscape set pins the media background and the media container to all four parent edges,
     * so the video fills the screen.
     */
    private void initConstraintSets() {
        // An unmodified snapshot of the layout, so applying it undoes every change the landscape
        // set makes.
        this.mPortraitConstraintSet = new ConstraintSet();
        this.mPortraitConstraintSet.clone(this.mContainerLayout);
        this.mLandscapeConstraintSet = new ConstraintSet();
        this.mLandscapeConstraintSet.clone(this.mContainerLayout);
        // Clearing first removes the portrait anchors, leaving only the four parent edges added
        // below.
        this.mLandscapeConstraintSet.clear(R.id.iv_media_bg);
        this.mLandscapeConstraintSet.connect(R.id.iv_media_bg, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        this.mLandscapeConstraintSet.connect(R.id.iv_media_bg, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        this.mLandscapeConstraintSet.connect(R.id.iv_media_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        this.mLandscapeConstraintSet.connect(R.id.iv_media_bg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        this.mLandscapeConstraintSet.clear(R.id.media_container);
        this.mLandscapeConstraintSet.connect(R.id.media_container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        this.mLandscapeConstraintSet.connect(R.id.media_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        this.mLandscapeConstraintSet.connect(R.id.media_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        this.mLandscapeConstraintSet.connect(R.id.media_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
    }

    /**
     * from should be TYPE_FROM_HOME or TYPE_FROM_TASK; any other value leaves the details
     * unloaded.
     */
    public static void actionStart(Context context, Curriculum curriculum, int from) {
        Intent intent = new Intent(context, CurriculumDetailsActivity.class);
        intent.putExtra("curriculum", curriculum);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * classId is forwarded to getLearningProcess as the study plan id.
     */
    public static void actionStart(Context context, Curriculum curriculum, int from, int classId) {
        Intent intent = new Intent(context, CurriculumDetailsActivity.class);
        intent.putExtra("curriculum", curriculum);
        intent.putExtra("from", from);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    /**
     * The full/half icon toggles the book between half height (bottom at the media container's
     * bottom) and full height (bottom at the parent's bottom); the icon shows the mode offered
     * next.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_full_half) {
            if (this.mIsBookHalf) {
                this.mIsBookHalf = false;
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(this.mContainerLayout);
                constraintSet.connect(R.id.book_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.applyTo(this.mContainerLayout);
                this.mIvFullHalf.setImageResource(R.drawable.ic_book_half);
                return;
            }
            this.mIsBookHalf = true;
            ConstraintSet constraintSet2 = new ConstraintSet();
            constraintSet2.clone(this.mContainerLayout);
            constraintSet2.connect(R.id.book_container, ConstraintSet.BOTTOM, R.id.media_container, ConstraintSet.BOTTOM);
            constraintSet2.applyTo(this.mContainerLayout);
            this.mIvFullHalf.setImageResource(R.drawable.ic_book_full);
            return;
        }
        if (v.getId() == R.id.card_view_bg) {
            // The instanceof check also covers the comments tab not having been created yet, when
            // its entry is still null.
            if (this.mFragments.length >= 4 && (this.mFragments[3] instanceof MyCommentsFragment)) {
                ((MyCommentsFragment) this.mFragments[3]).initForComment();
            }
        }
    }

    /**
     * Only asks for landscape; the layout itself changes in onConfigurationChanged when the
     * rotation arrives.
     */
    @Override
    public void onRequestFull(ImageView view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onRequestHalf(ImageView view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * from 1 requests type 2 and from 2 requests type 1; any other from returns with no request. A
     * listType of 1 then forces type 1, so from 1 with listType 1 sends type 1.
     */
    private void loadCurriculumDetails(final Curriculum curriculum, final int from) {
        int type = 2;
        if (from != 1) {
            if (from == 2) {
                type = 1;
            } else {
                return;
            }
        }
        if (curriculum.getListType() == 1) {
            type = 1;
        }
        // Results are observed on the main thread because the success path updates views and the
        // pager.
        addDisposable(RetrofitService.getNetService().getCurriculumDetails(curriculum.getId() + "", curriculum.getSnapshotId(), curriculum.getCourseUserId(), type).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                CurriculumDetailsActivity.this.onCurriculumDetailsLoaded(curriculum, from, (CommonResponse) obj);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                ((Throwable) obj).printStackTrace();
                Tips.RequestError(getActivity());
            }
        }));
    }

    /**
     * A non-200 status only shows the error text and leaves mCurriculum null and the pager without
     * an adapter.
     */
    private void onCurriculumDetailsLoaded(Curriculum curriculum, int from, CommonResponse commonResponse) {
        if (commonResponse.getStatusCode() != 200) {
            showBindToast(commonResponse.getErrorInfo());
            return;
        }
        this.mCurriculum = (Curriculum) commonResponse.getData();
        ImageLoaderKt.loadImage(this.mIvMediaBg, this.mCurriculum.getCoverImage());
        this.mTvTitle.setText(this.mCurriculum.getName());
        this.mTvSubTitle.setText(CompatHelper.isEmpty(this.mCurriculum.getSubName()) ? this.mCurriculum.getName() : this.mCurriculum.getSubName());
        // The course user id is copied from the intent's Curriculum onto the server's copy, since
        // the record requests below send it.
        this.mCurriculum.setCourseUserId(curriculum.getCourseUserId());
        // The adapter writes into this same array, which is how getStudyChapter and onClick reach
        // the created fragments.
        this.mViewPager2.setAdapter(new CurriculumDetailsFragmentAdapter(getSupportFragmentManager(), getLifecycle(), this.mFragments, this.mCurriculum, from));
        // A limit of 3 with 4 pages keeps every page alive, so entries in mFragments stay attached
        // while the user switches tabs.
        this.mViewPager2.setOffscreenPageLimit(this.mFragments.length - 1);
        // Swiping is off; pages change only through the tabs.
        this.mViewPager2.setUserInputEnabled(false);
        this.mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 3) {
                    CurriculumDetailsActivity.this.mLayoutComment.setVisibility(View.VISIBLE);
                } else {
                    CurriculumDetailsActivity.this.mLayoutComment.setVisibility(View.GONE);
                }
            }
        });
        new TabLayoutMediator(this.mTabLayout, this.mViewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int i) {
                tab.setText(CurriculumDetailsActivity.this.mTabTitles[i]);
            }
        }).attach();
    }

    /**
     * Fetches the saved play position for the current chapter; with no loaded course or no current
     * chapter nothing is requested and no player appears.
     */
    private void getLearnRecord(final MaterialInfo materialInfo) {
        CurriculumChapter studyChapter = getStudyChapter(false);
        if (this.mCurriculum != null && studyChapter != null) {
            ApiService netService = RetrofitService.getNetService();
            String chapterId = studyChapter.getId() + "";
            String str = this.relationshipId;
            if (str == null) {
                str = "0";
            }
            addDisposable(netService.getLearnRecord(chapterId, str, this.mCurriculum.getCourseUserId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    CurriculumDetailsActivity.this.onLearnRecordLoaded(materialInfo, (CommonResponse) obj);
                }
            }, new Consumer() {
                @Override
                public final void accept(Object obj) {
                    CurriculumDetailsActivity.this.onLearnRecordError((Throwable) obj);
                }
            }));
        }
    }

    /**
     * A failed status starts playback at 0. An existing player found by tag is reused with
     * changeMedia; otherwise a new one is created with this activity as its listener.
     */
    private void onLearnRecordLoaded(MaterialInfo materialInfo, CommonResponse commonResponse) {
        int playedTime = commonResponse.getStatusCode() == 200 ? (int) ((LearnRecord) commonResponse.getData()).getPlayedTime() : 0;
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("MediaPlayerFragment");
        if (findFragmentByTag instanceof MediaPlayerFragment) {
            this.mFragment = (MediaPlayerFragment) findFragmentByTag;
        }
        if (this.mFragment == null) {
            boolean isTypeTwo = materialInfo.getType() == 2;
            this.mFragment = MediaPlayerFragment.newInstance(materialInfo.getSourceId(), isTypeTwo, playedTime);
            this.mFragment.setOnFullHalfViewClickListener(this);
            this.mFragment.setOnStateChangedListener(this);
            // The tag lets later lookups find this player; state loss is allowed because the
            // response may arrive after the activity's state was saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.media_container, this.mFragment, "MediaPlayerFragment").commitAllowingStateLoss();
            return;
        }
        this.mFragment.changeMedia(materialInfo.getSourceId(), materialInfo.getType() == 2, playedTime);
    }

    private void onLearnRecordError(Throwable th) {
        th.printStackTrace();
        Tips.RequestError(getActivity());
    }

    /**
     * Player callback for a pause with its played and total times, not the lifecycle onPause; it
     * records time for the current chapter.
     */
    @Override
    public void onPause(int playedTime, int totalTime) {
        CurriculumChapter studyChapter = getStudyChapter(false);
        Curriculum curriculum = this.mCurriculum;
        if (curriculum != null && studyChapter != null) {
            saveStudyTime(playedTime, totalTime, curriculum, studyChapter);
        }
    }

    /**
     * Uses the previous chapter, since the time reported belongs to the media being left, and
     * records only material types "1" and "2".
     */
    @Override
    public void onChangeMedia(int playedTime, int totalTime) {
        CurriculumChapter studyChapter = getStudyChapter(true);
        if (this.mCurriculum != null && studyChapter != null && (TextUtils.equals(studyChapter.getMaterialType(), "1") || TextUtils.equals(studyChapter.getMaterialType(), "2"))) {
            saveStudyTime(playedTime, totalTime, this.mCurriculum, studyChapter);
        }
    }

    /**
     * On completion the played and total times are recorded for the current chapter.
     */
    @Override
    public void onCompletion(int playedTime, int totalTime) {
        CurriculumChapter studyChapter = getStudyChapter(false);
        Curriculum curriculum = this.mCurriculum;
        if (curriculum != null && studyChapter != null) {
            saveStudyTime(playedTime, totalTime, curriculum, studyChapter);
        }
    }

    /**
     * Reads the chapter from tab 0's adapter: the previous one when isChangeMedia is true,
     * otherwise the current one; returns null before tab 0 exists.
     */
    private CurriculumChapter getStudyChapter(boolean isChangeMedia) {
        Fragment fragment = this.mFragments[0];
        if (fragment instanceof CurriculumTreeInfoFragment) {
            ChapterAdapter chapterAdapter = ((CurriculumTreeInfoFragment) fragment).mChapterAdapter;
            return isChangeMedia ? chapterAdapter.getPreCurriculumChapter() : chapterAdapter.getCurriculumChapter();
        }
        return null;
    }

    /**
     * Builds actor (user id, actor type 1, organization), verbInfo "watched", context (terminal
     * "APP" type "2" with course, outline, snapshot, material type, user course and learn hours)
     * and objectInfo, then posts it as JSON.
     */
    public void saveStudyTimeBook(Curriculum curriculum, CurriculumChapter dataBean) {
        HashMap<Object, Object> hashMap = new HashMap<>();
        HashMap<Object, Object> hashMap2 = new HashMap<>();
        hashMap2.put("actorId", BaseApplication.getContext().getDataLogin().getUser().getId());
        hashMap2.put("actorType", 1);
        HashMap hashMap3 = new HashMap();
        hashMap3.put("organizationId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
        hashMap2.put("extensions", hashMap3);
        hashMap.put("actor", hashMap2);
        HashMap<Object, Object> hashMap4 = new HashMap<>();
        hashMap4.put("verbType", "watched");
        hashMap.put("verbInfo", hashMap4);
        HashMap<Object, Object> hashMap5 = new HashMap<>();
        hashMap5.put("terminalInfo", "APP");
        hashMap5.put("terminalType", "2");
        HashMap<Object, Object> hashMap6 = new HashMap<>();
        hashMap6.put("courseId", Integer.valueOf(curriculum.getId()));
        hashMap6.put("courseOutlineId", Integer.valueOf(dataBean.getId()));
        hashMap6.put("courseSnapshotId", curriculum.getSnapshotId());
        hashMap6.put("materialType", dataBean.getMaterialType());
        hashMap6.put("userCourseId", curriculum.getCourseUserId());
        hashMap6.put("learnHours", dataBean.getPeriod());
        hashMap5.put("extensions", hashMap6);
        hashMap.put("context", hashMap5);
        HashMap<Object, Object> hashMap7 = new HashMap<>();
        HashMap<Object, Object> hashMap8 = new HashMap<>();
        hashMap8.put("objIdType", 0);
        // objIdType 0 sends the material snapshot id; when that is empty the type becomes 1 and
        // the material id is sent instead.
        String materialSnapshotId = dataBean.getMaterialSnapshotId();
        if (TextUtils.isEmpty(materialSnapshotId)) {
            hashMap8.put("objIdType", 1);
            materialSnapshotId = dataBean.getMaterialId();
        }
        // Source 1 when opened from a task (from 2), otherwise 2.
        if (getIntent().getIntExtra("from", -1) == 2) {
            hashMap8.put("source", 1);
        } else {
            hashMap8.put("source", 2);
        }
        // Without a relationship the record sends an empty id with type "1"; otherwise the values
        // taken from the intent.
        if (TextUtils.isEmpty(this.relationshipId)) {
            hashMap8.put("relationshipId", "");
            hashMap8.put("relationshipType", "1");
        } else {
            hashMap8.put("relationshipId", this.relationshipId);
            hashMap8.put("relationshipType", this.relationshipType);
        }
        hashMap7.put("extensions", hashMap8);
        hashMap7.put("objId", materialSnapshotId);
        hashMap.put("objectInfo", hashMap7);
        postSaveStudyTime(this.mGson.toJson(hashMap));
    }

    /**
     * Same record shape as saveStudyTimeBook, except context carries playedTime and totalTime
     * instead of learnHours; a pause at 120 of 600 sends playedTime 120 and totalTime 600.
     */
    private void saveStudyTime(int playedTime, int totalTime, Curriculum curriculum, CurriculumChapter dataBean) {
        HashMap<Object, Object> hashMap = new HashMap<>();
        HashMap<Object, Object> hashMap2 = new HashMap<>();
        hashMap2.put("actorId", BaseApplication.getContext().getDataLogin().getUser().getId());
        hashMap2.put("actorType", 1);
        HashMap hashMap3 = new HashMap();
        hashMap3.put("organizationId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
        hashMap2.put("extensions", hashMap3);
        hashMap.put("actor", hashMap2);
        HashMap<Object, Object> hashMap4 = new HashMap<>();
        hashMap4.put("verbType", "watched");
        hashMap.put("verbInfo", hashMap4);
        HashMap<Object, Object> hashMap5 = new HashMap<>();
        hashMap5.put("terminalInfo", "APP");
        hashMap5.put("terminalType", "2");
        HashMap<Object, Object> hashMap6 = new HashMap<>();
        hashMap6.put("courseId", Integer.valueOf(curriculum.getId()));
        hashMap6.put("courseOutlineId", Integer.valueOf(dataBean.getId()));
        hashMap6.put("courseSnapshotId", curriculum.getSnapshotId());
        hashMap6.put("materialType", dataBean.getMaterialType());
        hashMap6.put("playedTime", Integer.valueOf(playedTime));
        hashMap6.put("totalTime", Integer.valueOf(totalTime));
        hashMap6.put("userCourseId", curriculum.getCourseUserId());
        hashMap5.put("extensions", hashMap6);
        hashMap.put("context", hashMap5);
        HashMap<Object, Object> hashMap7 = new HashMap<>();
        HashMap<Object, Object> hashMap8 = new HashMap<>();
        hashMap8.put("objIdType", 0);
        String materialSnapshotId = dataBean.getMaterialSnapshotId();
        if (TextUtils.isEmpty(materialSnapshotId)) {
            hashMap8.put("objIdType", 1);
            materialSnapshotId = dataBean.getMaterialId();
        }
        if (getIntent().getIntExtra("from", -1) == 2) {
            hashMap8.put("source", 1);
        } else {
            hashMap8.put("source", 2);
        }
        if (TextUtils.isEmpty(this.relationshipId)) {
            hashMap8.put("relationshipId", "");
            hashMap8.put("relationshipType", "1");
        } else {
            hashMap8.put("relationshipId", this.relationshipId);
            hashMap8.put("relationshipType", this.relationshipType);
        }
        hashMap7.put("extensions", hashMap8);
        hashMap7.put("objId", materialSnapshotId);
        hashMap.put("objectInfo", hashMap7);
        postSaveStudyTime(this.mGson.toJson(hashMap));
    }

    /**
     * Sets the shared static collection type on each post, book records included, then sends the
     * JSON. Success is ignored and failures are only printed.
     */
    private void postSaveStudyTime(String requestJson) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestJson);
        RetrofitStudyTimeService.sCollectionType = "video";
        addDisposable(RetrofitStudyTimeService.getNetService().saveStudyTime(requestBody).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                ((Throwable) obj).printStackTrace();
            }
        }));
    }

    /**
     * Requested on an IO thread and delivered on the main thread, where the chapter list is
     * redrawn.
     */
    private void getLearningProcess(int courseId, int studyPlanId) {
        addDisposable(RetrofitService.getNetService().getLearningProcess(courseId, studyPlanId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                CurriculumDetailsActivity.this.onLearningProcessLoaded((CommonResponse) obj);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                CurriculumDetailsActivity.this.onLearningProcessError((Throwable) obj);
            }
        }));
    }

    /**
     * Each entry is keyed by its course outline id, so a repeated id keeps the last entry; an
     * empty list gives an empty map. A non-200 status only shows the error text.
     */
    private void onLearningProcessLoaded(CommonResponse commonResponse) {
        if (commonResponse.getStatusCode() == 200) {
            this.progressMap = new HashMap();
            List<QueryTheProgress> data = (List) commonResponse.getData();
            for (int i = 0; i < data.size(); i++) {
                ((Map) this.progressMap).put(data.get(i).getCourseOutlineId(), data.get(i));
            }
            // Rows bound before the progress arrived are drawn again with it.
            if (this.mFragments[0] instanceof CurriculumTreeInfoFragment && ((CurriculumTreeInfoFragment) this.mFragments[0]).mChapterAdapter != null) {
                ((CurriculumTreeInfoFragment) this.mFragments[0]).mChapterAdapter.notifyDataSetChanged();
            }
            return;
        }
        showBindToast(commonResponse.getErrorInfo());
    }

    private void onLearningProcessError(Throwable th) {
        Tips.RequestError(getActivity());
        th.printStackTrace();
    }

    /**
     * Posts the course as a task record with task type 1. Success is ignored; a failure shows the
     * request error tip.
     */
    private void getInsertRecord(int taskId, String taskName, String taskSnapshotId) {
        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.put("taskId", Integer.valueOf(taskId));
        hashMap.put("taskName", taskName);
        hashMap.put("taskSnapshotId", taskSnapshotId);
        hashMap.put("taskType", 1);
        String json = new Gson().toJson(hashMap);
        Log.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        addDisposable(RetrofitService.getNetService().getInsertRecord(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                CurriculumDetailsActivity.this.onInsertRecordError((Throwable) obj);
            }
        }));
    }

    private void onInsertRecordError(Throwable th) {
        th.printStackTrace();
        Tips.RequestError(getActivity());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_curriculum_details;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.curriculum_details;
    }

    /**
     * Creates each tab's fragment on first request and stores it in the activity's shared array:
     * chapter tree, details, a plain empty Fragment, then comments.
     */
    private static class CurriculumDetailsFragmentAdapter extends FragmentStateAdapter {
        private final Curriculum mCurriculum;
        private final int mFrom;
        private final Fragment[] mFragments;

        CurriculumDetailsFragmentAdapter(FragmentManager fm, Lifecycle lifecycle, Fragment[] fragments, Curriculum curriculum, int from) {
            super(fm, lifecycle);
            this.mFragments = fragments;
            this.mCurriculum = curriculum;
            this.mFrom = from;
        }

        @Override
        public Fragment createFragment(int position) {
            // An entry already in the array is returned as is instead of being rebuilt.
            if (this.mFragments[position] == null) {
                if (position == 0) {
                    this.mFragments[position] = CurriculumTreeInfoFragment.newInstance(this.mCurriculum, this.mFrom);
                } else if (position == 1) {
                    this.mFragments[position] = CurriculumDetailsFragment.newInstance(this.mCurriculum, this.mFrom);
                } else if (position == 2) {
                    this.mFragments[position] = new Fragment();
                } else if (position == 3) {
                    this.mFragments[position] = MyCommentsFragment.newInstance(mCurriculum.getId());
                }
            }
            return this.mFragments[position];
        }

        @Override
        public int getItemCount() {
            // Always 4, the length of the shared array.
            return this.mFragments.length;
        }
    }
}
