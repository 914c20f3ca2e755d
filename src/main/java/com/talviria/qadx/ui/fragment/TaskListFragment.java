/*
 * Shows a paged, pull-to-refresh list of tasks of one type, ten per page, with a shimmering
 * skeleton on first load that stays visible for at least one second. Tapping a course opens its
 * details. Tapping an exam either opens a test screen directly or fetches the exam's anti-cheating
 * config and opens a web page, possibly after face verification. The verification result returns
 * through the "reproduction" event, which reads the mUrl and config that getTheData stored. After
 * any task page is opened, the next onResume refreshes the list and asks again whether a face
 * image exists.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentV2;
import com.talviria.qadx.databinding.FragmentExaminationListBinding;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.ExaminationPreventCheatingConfigDto;
import com.talviria.qadx.model.TaskListBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.skeleton.RecyclerViewSkeletonScreen;
import com.talviria.qadx.skeleton.Skeleton;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.HumanFaceImageActivity;
import com.talviria.qadx.ui.activity.living.SFaceCollectActivity;
import com.talviria.qadx.ui.activity.living.SFacePreActivity;
import com.talviria.qadx.ui.activity.topic.TheTestActivity;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 任务列表
 */
public class TaskListFragment extends BaseFragmentV2
        implements OnRefreshLoadMoreListener, OnItemClickListener {
    /**
     * Also used as the number of skeleton placeholder rows.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * One-based page of the last request: onRefresh sets it to 1, onLoadMore adds one, and
     * getTaskList subtracts one again when a later page is empty or fails.
     */
    private int mPage;
    /**
     * Stays -1 until onCreate reads the "type" argument, and is then sent with every list request.
     */
    private int mType; // 任务类型

    private TaskAdapter mTaskAdapter;

    private RecyclerViewSkeletonScreen mSkeletonScreen;
    /**
     * Time the skeleton appeared, used by hideSkeleton to keep it on screen for at least 1000 ms.
     */
    private long mSkeletonShowTime;

    /**
     * Makes the first onResume, and only that one, load page 1 and show the skeleton.
     */
    private boolean mIsFirstLoad = true;
    /**
     * True until getReproduction answers; getTheData uses it to choose between starting face
     * verification and opening HumanFaceImageActivity.
     */
    private boolean isHasFaceImg = true;

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set when a course or exam is opened, and cleared by the next onResume after it refreshes.
     */
    private boolean mHasClickToNewPage = false;
    /**
     * Exam address waiting for face verification; set only when verification starts, and cleared
     * after a -7 event is handled.
     */
    private String mUrl;
    /**
     * Replaced on each successful config response and may become null; the event handler treats
     * null as a failed verification.
     */
    private ExaminationPreventCheatingConfigDto examinationPreventCheatingConfigDto;

    public TaskListFragment() {
        mType = -1;
    }

    /**
     * Stores the type under "type"; onCreate reads it with requireArguments(), which throws when
     * no arguments were set.
     */
    public static TaskListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        TaskListFragment taskListFragment = new TaskListFragment();
        taskListFragment.setArguments(bundle);
        return taskListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = requireArguments().getInt("type", -1);
        // Runs at creation so isHasFaceImg is usually known before the user taps an exam.
        getReproduction();
        // Observed with this fragment as lifecycle owner. Code -1 is ignored, as is any event while
        // this fragment has no pending exam address. Code -7 matches the
        // address that getTheData hands to SFaceCollectActivity before starting face verification.
        LiveEventBus
                .get("reproduction", int.class)
                .observe(this, code -> {
                    if (code == -1 || mUrl == null) {
                        return;
                    }
                    if (code == -7) {
                        //认证通过
                        if (examinationPreventCheatingConfigDto != null && examinationPreventCheatingConfigDto.getIsSwitch() == 1) {
                            // Switching is limited, so the switch count, the exam-end setting and
                            // the switch-count time go to the web page.
                            MyWebViewActivity.actionStart2(getContext(), mUrl, "", 1, examinationPreventCheatingConfigDto.getSwitchCount(), examinationPreventCheatingConfigDto.getExamEnd(), examinationPreventCheatingConfigDto.getSwitchCountTime());
                        } else if (examinationPreventCheatingConfigDto != null) {
                            MyWebViewActivity.actionStart(getContext(), mUrl, "", 1);
                        } else {
                            // Reached when no config is stored, so no page opens.
                            showBindToast("认证失败");
                        }
                        // Clearing the address makes later events do nothing until another
                        // verification starts.
                        mUrl = null;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is only started here; its response comes later on the main thread, so
        // showSkeleton has run before hideSkeleton is called.
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            onRefresh(mRefreshLayout);
            showSkeleton();
        }
        if (mHasClickToNewPage) {
            mHasClickToNewPage = false;
            // 重新刷新任务列表
            mRefreshLayout.autoRefresh();
            // Checks again, because the opened page may have added a face image.
            getReproduction();
        }
    }

    @Override
    public ViewBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Captures both views here for use by initViews, onResume and the loaders.
        FragmentExaminationListBinding binding = FragmentExaminationListBinding.inflate(inflater, container, false);
        mRefreshLayout = binding.refreshLayout;
        mRecyclerView = binding.recyclerView;
        return binding;
    }

    @Override
    protected void initViews(View rootView) {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more does not fire while the items do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskAdapter = new TaskAdapter(R.layout.item_list_task);
        // Shown by the adapter whenever its list is empty.
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        mTaskAdapter.setEmptyView(emptyView);
        mTaskAdapter.setUseEmpty(true);
        mRecyclerView.setAdapter(mTaskAdapter);
        mTaskAdapter.setOnItemClickListener(this);
        // 10 dp in pixels, added below every item.
        final int divider = DisplayUtil.dip2px(10);
        RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getAdapter() == null) return;
                outRect.set(0, 0, 0, divider); // item的下间距
            }
        };
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    private void showSkeleton() {
        // Pull-to-refresh stays disabled while the placeholders show; hideSkeleton turns it back
        // on.
        mRefreshLayout.setEnableRefresh(false);

        mSkeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mTaskAdapter)
                .shimmer(true)
                .shimmerMode(0)
                .angle(15)
                .frozen(true)
                .duration(1000)
                .count(PAGE_SIZE)
                .load(R.layout.item_list_task_skeleton)
                .show();

        mSkeletonShowTime = System.currentTimeMillis();
    }

    /**
     * Hides only after more than 1000 ms. For example, shown at 5000 and called at 5300, it sets a
     * 700 ms timer and then calls itself again. At exactly 1000 ms it sets a 0 ms timer and checks
     * again.
     */
    private void hideSkeleton() {
        // Null before the skeleton is shown and after it is hidden, so repeated calls do nothing.
        if (mSkeletonScreen != null) {
            long time = System.currentTimeMillis();
            long timeSpan = time - mSkeletonShowTime;
            if (timeSpan > 1000) {
                mRefreshLayout.setEnableRefresh(true);
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
            } else {
                long endDelayedTime = mSkeletonShowTime + 1000;
                addDisposable(Observable
                        .timer(endDelayedTime - time, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideSkeleton()));
            }
        }
    }

    /* ------------------------------------------------------------------------------------ */

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is rolled back when a later page arrives empty or its request fails.
        mPage += 1;
        getTaskList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1.
        mPage = 1;
        getTaskList();
    }

    /**
     * Requests page mPage of type mType. Page 1 replaces the adapter's list and later pages are
     * appended. A non-200 status leaves the list as it was but still ends the spinner and hides
     * the skeleton.
     */
    private void getTaskList() {
        addDisposable(RetrofitService.getNetService()
                .getTaskList(mPage, PAGE_SIZE, mType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        // Ends the load-more footer after a 1000 ms delay.
                        mRefreshLayout.finishLoadMore(1000);
                    }

                    if (response.getStatusCode() == 200) {
                        List<TaskListBean> list = response.getData().getList();
                        if (mPage == 1) {
                            mTaskAdapter.setList(list);
                        } else {
                            mTaskAdapter.addData(list);
                            // An empty later page moves the counter back. For example, if page 3
                            // is empty, mPage returns to 2 and the next load-more asks for page 3
                            // again.
                            if (list.isEmpty()) {
                                mPage--;
                            }
                        }
                    }
                    hideSkeleton();
                }, throwable -> {
                    throwable.printStackTrace();
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore(1000);
                        // A failed later page is rolled back the same way, so it is asked for
                        // again.
                        mPage--;
                    }
                    hideSkeleton();
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        TaskListBean taskListBean = mTaskAdapter.getItem(position);
        // Type 1 is a course and type 2 an exam. Any other type does nothing and does not set
        // mHasClickToNewPage.
        if (taskListBean.getTaskType() == 1) {
            // 课程
            Curriculum curriculum = new Curriculum();
            curriculum.setId(taskListBean.getCourseIdOrExamId());
            // The business id is passed as a string snapshot id.
            curriculum.setSnapshotId(taskListBean.getBusinessId() + "");
            curriculum.setName(taskListBean.getName());
            curriculum.setCoverImage(taskListBean.getCoverImage());
            curriculum.setCourseUserId(taskListBean.getCourseUserId());
            CurriculumDetailsActivity.actionStart(getContext(), curriculum, 2);
            mHasClickToNewPage = true;
        } else if (taskListBean.getTaskType() == 2) {
            // 考试
            mHasClickToNewPage = true;
            try {
                // A stored value of 2 opens TheTestActivity directly. Any other value, including
                // the default 0, goes through the web exam page.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("tryToSwitch", Context.MODE_PRIVATE);
                int b = sharedPreferences.getInt("tryToSwitch", 0);
                if (b == 2) {
                    Intent intent = new Intent(getActivity(), TheTestActivity.class);
                    intent.putExtra("examId", taskListBean.getBusinessId() + "");
                    intent.putExtra("relationshipId", "");
                    intent.putExtra("address", 1);
                    startActivity(intent);
                } else {
                    String token = BaseApplication.getContext().getToken();
                    // Encoded so that characters in the token cannot break the query string.
                    token = URLEncoder.encode(token, "UTF-8");
                    // For example, business id 42 gives the base URL plus
                    // "exam/examInfo?sourceId=42&fromType=1&token=" and the encoded token.
                    String url = WebViewHelper.getBaseUrl() + "exam/examInfo?sourceId=" + taskListBean.getBusinessId() + "&fromType=" + 1 + "&token=" + token;
                    Log.e("MyWebViewActivity", "sourceId: " + taskListBean.getBusinessId());
                    getTheData(taskListBean.getBusinessId(), url);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the config for the given id with 1. With data where examStart and faceSwitch are
     * both 1, it either starts face verification and stores url for the event, or sends the user
     * to HumanFaceImageActivity when no face image exists. Otherwise it opens the web page
     * straight away. A non-200 status opens nothing, and a failure shows the request-error tip.
     */
    private void getTheData(int type, String url) {
        addDisposable(RetrofitService.getNetService()
                .getTestConfiguration(type, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        // Stored before the null check, so a response with no data clears any
                        // earlier config.
                        examinationPreventCheatingConfigDto = response.getData();
                        if (response.getData() != null) {
                            if (examinationPreventCheatingConfigDto.getExamStart() == 1 && examinationPreventCheatingConfigDto.getFaceSwitch() == 1) {
                                if (isHasFaceImg) {
                                    // Set before the screen starts so the collect screen carries
                                    // -7.
                                    SFaceCollectActivity.setAddress(-7);
                                    SFacePreActivity.actionStart(getActivity(), true, true);
                                    mUrl = url;
                                } else {
                                    // mUrl is not set on this path, so a later -7 event is
                                    // ignored.
                                    startActivity(new Intent(getActivity(), HumanFaceImageActivity.class));
                                }
                            } else {
                                MyWebViewActivity.actionStart(getContext(), url, "", 1);
                            }
                        } else {
                            MyWebViewActivity.actionStart(getContext(), url, "", 1);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));

    }

    /**
     * Posts an empty JSON object. A response data string longer than 10 characters counts as
     * having a face image: 11 characters gives true and 10 gives false. A non-200 status keeps the
     * previous value.
     */
    private void getReproduction() {
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        addDisposable(RetrofitService.getNetService().getIsThereABaseMap(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        isHasFaceImg = response.getData().length() > 10;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }
    /* ------------------------------------------------------------------------------------ */

    private static class TaskAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {
        TaskAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * Exams and items without a cover get the default icon. Other items load the cover with
         * 5-px rounded corners. The name is trimmed, and an empty end time shows "--" instead of a
         * formatted date.
         */
        @Override
        protected void convert(@NotNull BaseViewHolder holder, TaskListBean item) {
            ImageView iconView = holder.getView(R.id.iv_icon);
            if (CompatHelper.isEmpty(item.getCoverImage()) || item.getTaskType() == 2) {
                // 默认图
                iconView.setImageResource(R.drawable.ic_default_list_task);
            } else {
                int radius = 5;
                ImageLoaderKt.loadImageSameCorners(iconView, item.getCoverImage(), radius);
            }
            holder.setText(R.id.tv_name, item
                    .getName()
                    .trim())
                    .setText(R.id.tv_limit_time, "截止：" + (CompatHelper.isEmpty(item.getEndTime()) ? "--" : CompatHelper.getDateString(item.getEndTime())));
            // 根据任务类型显示图标
            ImageView typeView = holder.getView(R.id.iv_task_type);
            // Only types 1 and 2 set a type badge.
            if (item.getTaskType() == 1) {
                // 课程
                typeView.setBackgroundResource(R.drawable.ic_task_type_course);
            } else if (item.getTaskType() == 2) {
                // 考试
                typeView.setBackgroundResource(R.drawable.ic_task_type_examination);
            }
        }
    }
}
