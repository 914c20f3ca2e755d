/*
 * Lists examinations of one type page by page and opens the chosen exam, its result or its
 * details. The type comes from the arguments. onResume starts the first refresh under a skeleton
 * placeholder, and pull-to-refresh, load-more and returns from opened pages all go through
 * getExaminationList using mPage. Starting an exam fetches its anti-cheating settings in
 * getTheData. When a face check is required, it either sends the user to enter a face image or
 * starts the check and keeps the page address in mUrl until the LiveEventBus observer set up in
 * onCreate sees -5. getReproduction runs on every onStart and keeps isHasFaceImg current for that
 * choice.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.model.ExaminationListBean;
import com.talviria.qadx.model.ExaminationPreventCheatingConfigDto;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.activity.ExamDetailsActivity;
import com.talviria.qadx.ui.activity.HumanFaceImageActivity;
import com.talviria.qadx.ui.activity.living.SFaceCollectActivity;
import com.talviria.qadx.ui.activity.living.SFacePreActivity;
import com.talviria.qadx.ui.activity.topic.ResultsPageActivity;
import com.talviria.qadx.ui.activity.topic.TheTestActivity;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExaminationListFragment extends BaseFragmentExt implements OnRefreshLoadMoreListener {

    /**
     * Rows per request, and also the number of placeholder rows shown on first load.
     */
    private static final int PAGE_SIZE = 10;
    private ExaminationListAdapter mAdapter;
    /**
     * 1-based page last requested; onLoadMore raises it before the request, and a failed later
     * page lowers it again.
     */
    private int mPage;
    /**
     * Examination type from the arguments; it is sent to the server and decides each row's layout
     * and button.
     */
    private int mType;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private RecyclerViewSkeletonScreen mSkeletonScreen;
    private long mSkeletonShowTime;
    /**
     * Set when a click opens another page, so the next onResume reloads the list once.
     */
    private boolean mHasClickToNewPage = false;
    /**
     * Last anti-cheating settings fetched by getTheData; read when the -5 event opens the pending
     * page.
     */
    private ExaminationPreventCheatingConfigDto examinationPreventCheatingConfigDto;
    private boolean mIsFirstLoad = true;
    /**
     * Whether the user has a face base image. It is assumed true until getReproduction answers,
     * and it is left unchanged when that request fails or returns a status other than 200.
     */
    private boolean isHasFaceImg = true;

    public ExaminationListFragment() {
    }

    public static ExaminationListFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        ExaminationListFragment fragment = new ExaminationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 when the arguments carry no type.
        mType = requireArguments().getInt("type", -1);
        // The event is tied to this fragment's lifecycle. Only -5 acts, and only while a face check
        // started here is pending: it opens the page kept in mUrl, with the anti-cheating settings
        // stored by getTheData when switching is on. Other values are ignored.
        LiveEventBus.get("reproduction", int.class)
                .observe(this,e->{
                    if (e==-1 || mUrl==null) return;
                    if (e==-5){
                        if (examinationPreventCheatingConfigDto!=null&&examinationPreventCheatingConfigDto.getIsSwitch()==1){
                            MyWebViewActivity.actionStart2(getContext(), mUrl, "", 1,examinationPreventCheatingConfigDto.getSwitchCount(),examinationPreventCheatingConfigDto.getExamEnd(),examinationPreventCheatingConfigDto.getSwitchCountTime());
                        }else {
                            MyWebViewActivity.actionStart(getContext(), mUrl, "", 1);
                        }
                        // Clearing the pending address makes a repeated -5 event do nothing until
                        // another face check is started.
                        mUrl = null;
                    }

                });

    }

    @Override
    public void onStart() {
        super.onStart();
        //每次显示时都校验是否有底图
        getReproduction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first request is started before the skeleton is shown. Its response is delivered on
        // the main thread only after this method returns, so the response cannot try to hide the
        // skeleton before it exists.
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            onRefresh(mRefreshLayout);
            showSkeleton();
        }
        // 每次从webview返回刷新数据
        if (mHasClickToNewPage) {
            mHasClickToNewPage = false;
            // autoRefresh shows the refresh header and calls onRefresh, reloading page 1 so the
            // list reflects an exam just taken or viewed.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initViews(View root) {
        mUnbinder = ButterKnife.bind(this, root);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 当数据不满一屏时，不出发加载更多
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ExaminationListAdapter(mType);
        // Shown by the adapter while it has no rows, for example after page 1 comes back empty.
        View view = View.inflate(getContext(), R.layout.empty_layout, null);
        view.setVisibility(View.VISIBLE);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);

        // Every row except the first gets a 20 dp gap above it, so rows are spaced apart with no
        // gap at the top of the list.
        final int dividerHeight = DisplayUtil.dip2px(20);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getAdapter() == null) {
                    return;
                }
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.set(0, dividerHeight, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
    }


    /**
     * 显示骨架屏
     */
    private void showSkeleton() {
        // Pull-to-refresh stays off while the placeholder rows are shown; hideSkeleton turns it
        // back on.
        mRefreshLayout.setEnableRefresh(false);
        mSkeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .shimmer(true)
                .shimmerMode(0)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(PAGE_SIZE)
                .load(R.layout.item_list_task_skeleton)
                .show();
        // The show time lets hideSkeleton keep the placeholder up for at least one second.
        mSkeletonShowTime = System.currentTimeMillis();
    }

    /**
     * 隐藏骨架屏
     */
    private void hideSkeleton() {
        // Does nothing once the skeleton is hidden or if it was never shown, so responses for
        // later pages leave the list alone.
        if (mSkeletonScreen != null) {
            long now = System.currentTimeMillis();
            // Hides only after more than 1000 ms have passed; otherwise it waits out the rest and
            // tries again. Shown at time 0 and called at 300 ms, it waits 700 ms; if the retry
            // lands at exactly 1000 ms, it schedules a 0 ms wait and runs once more.
            if (now - mSkeletonShowTime > 1000) {
                mRefreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
                return;
            }
            addDisposable(Observable.timer(1000 + mSkeletonShowTime - now, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> hideSkeleton()));
        }
    }


    private void getExaminationList() {
        // Requests page mPage of type mType with PAGE_SIZE rows; the result is handled on the main
        // thread because it touches the adapter and the refresh layout.
        addDisposable(RetrofitService.getNetService().getExaminationList(mPage, PAGE_SIZE, mType, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(examinationListBeanPageBaseResponse -> {
                    // Page 1 replaces the rows and later pages append to them; a first page with a
                    // status other than 200 leaves the old rows in place.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                        if (examinationListBeanPageBaseResponse.getStatusCode() == 200) {
                            mAdapter.setList(examinationListBeanPageBaseResponse.getData().getList());
                        }
                    } else {
                        // Ends the load-more footer animation after a 1000 ms delay.
                        mRefreshLayout.finishLoadMore(1000);
                        if (examinationListBeanPageBaseResponse.getStatusCode() == 200) {
                            mAdapter.addData(examinationListBeanPageBaseResponse.getData().getList());
                        } else {
                            // Undoes onLoadMore's increment, so the next load-more asks for the
                            // same page again; a failed page 3 leaves mPage at 2.
                            mPage--;
                        }
                    }
                    hideSkeleton();
                }, throwable -> {
                    throwable.printStackTrace();
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore(1000);
                        mPage--;
                    }
                    // The skeleton is hidden on errors too, so a failed first load does not leave
                    // the placeholder up or pull-to-refresh disabled.
                    hideSkeleton();
                }));


    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; getExaminationList lowers it again if that page
        // fails.
        mPage++;
        getExaminationList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1, which makes the response replace the list instead
        // of appending to it.
        mPage = 1;
        getExaminationList();
    }

    /**
     * Binds rows for the one type fixed at construction. The delegate returns that type for every
     * row, so all rows in a list share one layout: type 1 uses its own layout, and types 0, 2, 3
     * and 5 share the type 0 layout.
     */
    private class ExaminationListAdapter extends BaseDelegateMultiAdapter<ExaminationListBean, BaseViewHolder> {

        private final int mType;

        ExaminationListAdapter(int type) {
            super();
            mType = type;
            setMultiTypeDelegate(new BaseMultiTypeDelegate<ExaminationListBean>() {
                @Override
                public int getItemType(@NotNull List<? extends ExaminationListBean> list, int i) {
                    return type;
                }
            });
            getMultiTypeDelegate().addItemType(0, R.layout.item_list_examination_type0);
            getMultiTypeDelegate().addItemType(1, R.layout.item_list_examination_type1);
            getMultiTypeDelegate().addItemType(2, R.layout.item_list_examination_type0);
            getMultiTypeDelegate().addItemType(3, R.layout.item_list_examination_type0);
            getMultiTypeDelegate().addItemType(5, R.layout.item_list_examination_type0);

        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, ExaminationListBean examinationListBean) {

            baseViewHolder.setText(R.id.tv_title, examinationListBean.getName())
                    .setText(R.id.tv_start_time, "开始时间：" + examinationListBean.getStartTime())
                    .setText(R.id.tv_end_time, "结束时间：" + examinationListBean.getEndTime());
            // The button depends on the type. Type 0 is an enabled start button, 2 a disabled
            // start button, 3 a disabled ended label, and 5 an enabled details button. Only types
            // 0 and 5 get a listener and carry the row's bean as their tag, which the listeners
            // read back.
            if (mType == 0 || mType == 2 || mType == 3 || mType == 5) {
                CardView cardView = baseViewHolder.getView(R.id.btn_card_view);
                TextView btnCardView = baseViewHolder.getView(R.id.tv_btn_card_view);

                if (mType == 0) {
                    cardView.setCardBackgroundColor(Color.parseColor("#1677FF"));
                    btnCardView.setText(R.string.start_examination);
                    btnCardView.setEnabled(true);
                    btnCardView.setOnClickListener(mOnClickListener);
                    btnCardView.setTag(examinationListBean);
                } else if (mType == 2) {
                    cardView.setCardBackgroundColor(Color.parseColor("#CED0D3"));
                    btnCardView.setText(R.string.start_examination);
                    btnCardView.setEnabled(false);
                } else if (mType == 3) {
                    cardView.setCardBackgroundColor(Color.parseColor("#CED0D3"));
                    btnCardView.setText(R.string.examination_end);
                    btnCardView.setEnabled(false);
                } else if (mType == 5) {
                    cardView.setCardBackgroundColor(Color.parseColor("#1677FF"));
                    btnCardView.setText("查看详情");
                    btnCardView.setEnabled(true);
                    btnCardView.setOnClickListener(mOnClickListener2);
                    btnCardView.setTag(examinationListBean);
                }
            } else if (mType == 1) {
                // The retake button is hidden once the attempts used reach a non-zero total: 3
                // used of a total of 3 hides it, while 5 used of a total of 0 keeps it shown.
                baseViewHolder.setText(R.id.tv_achievement, "成绩：" + examinationListBean.getMaxScore())
                        .setGone(R.id.tv_re_examination, examinationListBean.getExamCount() >= examinationListBean.getExamTotalCount() && examinationListBean.getExamTotalCount() != 0);

                // Both buttons carry the row's bean as their tag and share mOnClickListener, which
                // tells them apart by view id.
                baseViewHolder.getView(R.id.tv_view_achievement).setOnClickListener(mOnClickListener);
                baseViewHolder.getView(R.id.tv_view_achievement).setTag(examinationListBean);
                baseViewHolder.getView(R.id.tv_re_examination).setOnClickListener(mOnClickListener);
                baseViewHolder.getView(R.id.tv_re_examination).setTag(examinationListBean);
                // Unless possibleToView is 1, the result button is removed and the score is made
                // invisible; setVisible(false) keeps the score's space, whereas setGone frees it.
                boolean possibleToView = examinationListBean.getPossibleToView() == 1;
                baseViewHolder.setGone(R.id.tv_view_achievement, !possibleToView);
                baseViewHolder.setVisible(R.id.tv_achievement, possibleToView);
            }
        }
    }

    /**
     * 查看详情
     */
    private final View.OnClickListener mOnClickListener2 = v -> {
        // Reads the bean that convert set as the button's tag and passes it to the details screen
        // as the Parcelable extra "data".
        ExaminationListBean examinationListBean = (ExaminationListBean) v.getTag();
        if (examinationListBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", examinationListBean);
            Intent intent = new Intent(getContext(), ExamDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private final View.OnClickListener mOnClickListener = v -> {
        // Start and retake open the exam, and the result button opens the result page. Both
        // branches build a web address with the exam id as sourceId, fromType 1, the URL-encoded
        // login token and the installed version code.
        if (v.getId() == R.id.tv_btn_card_view || v.getId() == R.id.tv_re_examination) {
            ExaminationListBean examinationListBean = (ExaminationListBean) v.getTag();
            if (examinationListBean != null) {
                try {
                    // The token is encoded before either page is chosen, so an encoding failure
                    // opens nothing and leaves mHasClickToNewPage unchanged.
                    String token = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
                    String url = WebViewHelper.getBaseUrl() + "exam/examInfo?sourceId=" + examinationListBean.getExamId() + "&fromType=" + 1 +
                            "&token=" + token + "&version=" + getVersionCode(getContext());
                    // When the stored preference tryToSwitch is 2, the native test screen opens
                    // with the exam id and an empty relationshipId, and the web address goes
                    // unused. Any other value goes through getTheData, which may require a face
                    // check before the page opens.
                    if (getActivity().getSharedPreferences("tryToSwitch", 0).getInt("tryToSwitch", 0) == 2) {
                        Intent intent = new Intent(getActivity(), TheTestActivity.class);
                        intent.putExtra("examId", examinationListBean.getExamId() + "");
                        intent.putExtra("relationshipId", "");
                        startActivity(intent);
                    } else getTheData(examinationListBean.getExamId(), url);


                    // Set on both paths, so the list reloads when the user comes back.
                    mHasClickToNewPage = true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.tv_view_achievement) {
            ExaminationListBean examinationListBean = (ExaminationListBean) v.getTag();
            if (examinationListBean != null) {
                try {
                    String token = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
                    String url = WebViewHelper.getBaseUrl() + "exam/examResult?sourceId=" + examinationListBean.getExamId() + "&resultType=" +
                            1 + "&fromType=" + 1 + "&token=" + token + "&version=" + getVersionCode(getContext());
                    // Same preference test as above: 2 opens the native results screen with the
                    // exam id as sourceId. Otherwise the result page opens straight in the web
                    // view, with no anti-cheating or face check.
                    if (getActivity().getSharedPreferences("tryToSwitch", 0).getInt("tryToSwitch", 0) == 2) {
                        Intent intent = new Intent(getActivity(), ResultsPageActivity.class);
                        intent.putExtra("sourceId", examinationListBean.getExamId() + "");
                        startActivity(intent);
                    } else
                        MyWebViewActivity.actionStart(v.getContext(), url, "", 1);
                    mHasClickToNewPage = true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }


    };

    /**
     * Returns this app's installed versionCode, or 1 when the package lookup throws
     * NameNotFoundException.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 1;
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 获取失败时使用默认版本号
        }
        return versionCode;
    }
    /**
     * 传页面地址
     */
    private String mUrl;
    /**
     * Receives the exam id as relationShipId and fetches that exam's anti-cheating settings before
     * opening url.
     */
    private void getTheData(int relationShipId,String url) {
        addDisposable(RetrofitService.getNetService().getTestConfiguration(relationShipId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response other than 200 opens nothing. On 200 the settings are stored even
                    // when null, replacing those of any earlier exam.
                    if (response.getStatusCode() == 200) {
                        examinationPreventCheatingConfigDto=response.getData();
                        if (response.getData()!=null){
                            // A face check is needed only when both examStart and faceSwitch are
                            // 1. Otherwise the page opens at once, without the screen-switch
                            // limits that the event path passes along.
                            if (examinationPreventCheatingConfigDto.getExamStart()==1&&examinationPreventCheatingConfigDto.getFaceSwitch()==1){
                                // Without a base image, the user is sent to enter one and the exam
                                // is not opened; mUrl stays unset, so a later -5 event opens
                                // nothing for this click.
                                if (isHasFaceImg==false){
                                    //未录入底图，进入录入人脸页面
                                    Intent intent =new Intent(getActivity(), HumanFaceImageActivity.class);
                                    startActivity(intent);
                                }else {
                                    // -5 is the same value the onCreate observer acts on, and mUrl
                                    // holds the address until that event opens it.
                                    SFaceCollectActivity.setAddress(-5);
                                    SFacePreActivity.actionStart(getActivity(),true,true);
                                    mUrl = url;//生物识别通过后传page地址
                                }
                            }else {
                                MyWebViewActivity.actionStart(getContext(), url, "", 1);
                            }
                        }else {
                            MyWebViewActivity.actionStart(getContext(), url, "", 1);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Shows the shared request-error tip; no page is opened and the stored
                    // settings are left as they were.
                    Tips.RequestError(getActivity());
                }));
    }
    /**
     * 判断是否有底库
     *
     */
    private void getReproduction() {
        // The request body is an empty JSON object, which Gson serializes as {}.
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(RetrofitService.getNetService().getIsThereABaseMap(body)
                .observeOn(AndroidSchedulers.mainThread())//让规定的Subscriber(观察者) 在主线程上运行
                .subscribe(photo -> {
                    if (photo.getStatusCode() == 200) {
                        // A data string of at most 10 characters counts as no base image: a length
                        // of 0 gives false, and a length of 40 gives true.
                        if (photo.getData().length() <= 10) {
                            isHasFaceImg=false;
                        }else isHasFaceImg=true;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure isHasFaceImg keeps its previous value, which is true if no answer
                    // has arrived yet.
                    Tips.RequestError(getActivity());
                }));
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_examination_list;
    }

}
