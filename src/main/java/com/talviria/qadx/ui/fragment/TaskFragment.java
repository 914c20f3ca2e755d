/*
 * Builds the home task screen. It has a five-column grid of six shortcuts that open feature
 * screens, a two-column list of the user's course and exam tasks, and a row of study statistics,
 * all filled from network calls whose results are handled on the main thread. Tasks and statistics
 * load when the view is created, when the organization or login status changes on the event bus,
 * and on resume after a shortcut was opened. Opening an exam task chooses a native test screen or
 * a web page using a flag that tryToSwitch writes to shared preferences on every start. The web
 * route may first need face verification, which getTheData starts and the "reproduction" observer
 * finishes, sharing the saved config and mUrl between them.
 */
package com.talviria.qadx.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.MainActivity;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.base.BaseFragmentExt;
import com.talviria.qadx.databinding.ItemFunctionBinding;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.model.ExaminationPreventCheatingConfigDto;
import com.talviria.qadx.model.Function;
import com.talviria.qadx.model.TaskListBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.AnswerExercisesActivity;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.ExaminationListActivity;
import com.talviria.qadx.ui.activity.HumanFaceImageActivity;
import com.talviria.qadx.ui.activity.MyCourseActivity;
import com.talviria.qadx.ui.activity.MyGradesActivity;
import com.talviria.qadx.ui.activity.MyLiveCourseActivity;
import com.talviria.qadx.ui.activity.MyTrainActivity;
import com.talviria.qadx.ui.activity.TaskListActivity;
import com.talviria.qadx.ui.activity.living.SFaceCollectActivity;
import com.talviria.qadx.ui.activity.living.SFacePreActivity;
import com.talviria.qadx.ui.activity.topic.TheTestActivity;
import com.talviria.qadx.ui.view.adapter.BaseViewBindingHolder;
import com.talviria.qadx.util.ClickCheck;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.DisplayUtil;
import com.talviria.qadx.util.ImageLoaderKt;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the click listener for the "view all" link and as the item-click listener for the task
 * list; the shortcut grid uses its own lambda listener instead.
 */
public class TaskFragment extends BaseFragmentExt implements View.OnClickListener, OnItemClickListener
{
    private RecyclerView recyclerView;
    private LinearLayoutCompat linearLayoutCompat;
    private RecyclerView gridView;
    private TaskAdapter mTaskAdapter;
    private TextView tVlearnTime, tVcourseCount, tVtrainingCount, tVexamCount;
    private ImageView btn_scan;
    /**
     * Set when a shortcut in the grid is tapped so that onResume reloads tasks and study data once
     * on return; tapping a task in the list does not set it.
     */
    private boolean mHasClickToNewPage = false;
    /**
     * Starts true, so until getReproduction answers, getTheData assumes a face image exists and
     * sends the user to face collection.
     */
    private boolean isHasFaceImg = true;
    /**
     * Overwritten by getTheData on every 200 reply, possibly with null, and read later by the
     * "reproduction" observer.
     */
    private ExaminationPreventCheatingConfigDto examinationPreventCheatingConfigDto;//获取到的四防配置信息

    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        // Stores the new organization id on the shared login data before both data sets are
        // reloaded.
        LiveEventBus.get("mKeyRootOrgIdChanged", Integer.class).observe(this, userCert -> {
            BaseApplication.getContext().getDataLogin().setCurrentOrg(userCert);
            getTaskData();
            getStudyData();
        });

        // Replaces the stored login data first, because getStudyData reads its token from there
        // and returns early while it is null.
        LiveEventBus.get("mKeyUserLoginStatusChanged", DataLogin.class).observe(this, status -> {
            BaseApplication.getContext().setDataLogin(status);
            // 获取任务列表和学习数据
            getTaskData();
            getStudyData();
        });
        // 复刻
        getReproduction();
        // This observer is bound to the fragment's lifecycle. -8 is the
        // address that getTheData passes to SFaceCollectActivity, so this branch continues that
        // exam flow. It uses the config and mUrl saved there. -1 and any other value are ignored.
        LiveEventBus.get("reproduction", int.class).observe(this, isOverNum -> {
            if (isOverNum == -1)
                return;
            else if (isOverNum == -8)
            {
                // If getTheData has not stored a config, the exam is not opened and only the
                // failure toast is shown. With switching off, the exam opens without limits.
                if (examinationPreventCheatingConfigDto != null)
                {
                    // With switching on, the web screen also gets the config's switch count, exam
                    // end and switch count time values; the URL is the one saved in getTheData's
                    // face branch.
                    if (examinationPreventCheatingConfigDto.getIsSwitch() == 1)
                    {
                        MyWebViewActivity.actionStart2(getContext(), mUrl, "", 1, examinationPreventCheatingConfigDto.getSwitchCount(), examinationPreventCheatingConfigDto.getExamEnd(), examinationPreventCheatingConfigDto.getSwitchCountTime());
                    } else
                    {
                        MyWebViewActivity.actionStart(getContext(), mUrl, "", 1);
                    }
                } else
                {
                    showBindToast("认证失败");
                }
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes only when a shortcut was opened, then clears the flag so later resumes without
        // navigation skip both requests.
        if (this.mHasClickToNewPage)
        {
            this.mHasClickToNewPage = false;
            this.getTaskData();
            this.getStudyData();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_all:
                TaskListActivity.actionStart(getContext());
                break;
        }

    }

    @Override
    public void onStart()
    {
        // Runs before super.onStart, so every start of the fragment resets the stored flag and
        // asks the server again.
        tryToSwitch();
        super.onStart();
    }

    @Override
    protected void initViews(View rootView)
    {
        // taskList configures gridView, so this lookup must come before it.
        gridView = rootView.findViewById(R.id.grid_view);
        this.taskList();

        // 任务列表
        rootView.findViewById(R.id.tv_all).setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        linearLayoutCompat = rootView.findViewById(R.id.ll_empty);

        // 学习数据
        tVlearnTime = rootView.findViewById(R.id.tv_learningTime);
        tVcourseCount = rootView.findViewById(R.id.tv_courseCount);
        tVtrainingCount = rootView.findViewById(R.id.tv_trainingCount);
        tVexamCount = rootView.findViewById(R.id.tv_examCount);

        // 二维码
        btn_scan = rootView.findViewById(R.id.btn_scan);

        // The list never scrolls vertically itself, so every task row is laid out in full.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });
        mTaskAdapter = new TaskAdapter(R.layout.item_grid_task);
        mTaskAdapter.setOnItemClickListener(this);
        this.recyclerView.setAdapter(mTaskAdapter);
        // 5 dp gap: even positions (left column) get it on their right and bottom, odd positions
        // (right column) on their left and bottom, so the two columns end up 10 dp apart with 5 dp
        // under each row.
        int divider = DisplayUtil.dip2px(5);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                // No offsets are applied while no adapter is attached.
                if (parent.getAdapter() == null)
                    return;
                if (parent.getChildAdapterPosition(view) % 2 == 0)
                {
                    outRect.set(0, 0, divider, divider);
                } else
                {
                    outRect.set(divider, 0, 0, divider);
                }
            }
        });
        // Assumes the host activity is MainActivity; with any other host the cast fails.
        btn_scan.setOnClickListener(v -> ((MainActivity) getActivity()).requestPermission(111, 1));

    }

    //尝试切换四防身份
    private void tryToSwitch()
    {
        // Writes 1 synchronously before the request, so an exam tapped before the reply arrives
        // takes the web route in onItemClick, which goes native only on 2.
        SharedPreferences sPreferences = getActivity().getSharedPreferences("tryToSwitch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt("tryToSwitch", 1);
        editor.commit();
        addDisposable(RetrofitService.getNetService()
                .getTryToSwitch(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.getStatusCode() == 200)
                    {
                        // Stores whatever value the server returns; onItemClick only tests it
                        // against 2.
                        editor.putInt("tryToSwitch", response.getData());
                        editor.commit();
                    }
                    else
                    {
                        // On a non-200 reply the 1 written above stays in place.
                        showBindToast(response.getErrorInfo());
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // 获取任务列表数据
        this.getTaskData();
        // 获取学习数据
        this.getStudyData();
    }

    private void taskList()
    {
        // Five columns hold the six shortcuts, so the sixth wraps onto a second row.
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 5)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });
        // convert fills name and icon from each Function, and onCreateDefViewHolder inflates
        // ItemFunctionBinding itself so the holder exposes the binding to convert.
        BaseQuickAdapter<Function, BaseViewBindingHolder<ItemFunctionBinding>> adapter = new BaseQuickAdapter<Function, BaseViewBindingHolder<ItemFunctionBinding>>(R.layout.item_function)
        {
            @Override
            protected void convert(@NonNull BaseViewBindingHolder<ItemFunctionBinding> holder, Function item)
            {
                ItemFunctionBinding viewBinding = holder.getViewBinding();
                viewBinding.tvFunction.setText(item.name);
                viewBinding.figure.setImageResource(item.drawableId);
            }

            @NonNull
            @Override
            protected BaseViewBindingHolder<ItemFunctionBinding> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType)
            {
                ItemFunctionBinding binding = ItemFunctionBinding.inflate(TaskFragment.this.getLayoutInflater(), parent, false);
                return new BaseViewBindingHolder<>(binding);
            }
        };
        // Rapid repeat taps are dropped by ClickCheck before the refresh flag is set.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ClickCheck.isFastClick())
                return;
            mHasClickToNewPage = true;
            // Positions follow the order of the list built below; reordering that list means
            // changing these cases to match.
            switch (position)
            {
                case 0:
                    startActivity(new Intent(getActivity(), MyTrainActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), MyCourseActivity.class));
                    break;
                case 2:
                    // The live course screen is only started while the fragment still has a
                    // context.
                    if (getContext() != null)
                    {
                        MyLiveCourseActivity.actionStart(getContext(), 2);
                    } // 不跳转h5，跳原生界面
                    break;
                case 3:
                    ExaminationListActivity.actionStart(getContext());
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), AnswerExercisesActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(getActivity(), MyGradesActivity.class));
                    break;
            }
        });
        gridView.setAdapter(adapter);

        List<Function> functions = new ArrayList<>();
        functions.add(new Function("我的培训", R.mipmap.training, null));
        functions.add(new Function("我的课程", R.mipmap.cource, null));
        functions.add(new Function("我的直播", R.mipmap.mylive, null));
        functions.add(new Function("我的考试", R.mipmap.exam, null));
        functions.add(new Function("我的练习", R.mipmap.exercise, null));
        functions.add(new Function("我的成绩", R.mipmap.results, null));
        adapter.setList(functions);
    }


    /**
     * Fetches tasks with the fixed arguments 1, 2, 1 and shows either the list or the empty view.
     */
    private void getTaskData()
    {
        addDisposable(RetrofitService.getNetService()
                .getTaskList(1, 2, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.getStatusCode() == 200)
                    {
                        // An empty reply only swaps in the empty view; the adapter keeps its
                        // previous items, hidden.
                        if (response.getData().getList().size() == 0)
                        {
                            linearLayoutCompat.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else if (response.getData().getList().size() > 0)
                        {
                            mTaskAdapter.setList(response.getData().getList());
                            linearLayoutCompat.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else
                    {
                        // On failure the views keep their current state and only the server's
                        // error text is shown.
                        showBindToast(response.getErrorInfo());
                    }

                }, Throwable::printStackTrace));
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_task;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
    {
        // Task type 1 opens course details built from the task's fields, type 2 opens an exam, and
        // any other type does nothing.
        TaskListBean taskListBean = mTaskAdapter.getItem(position);
        if (taskListBean.getTaskType() == 1)
        {
            Curriculum curriculum = new Curriculum();
            curriculum.setId(taskListBean.getBusinessId());
            // The snapshot id reuses the business id as text.
            curriculum.setSnapshotId(taskListBean.getBusinessId() + "");
            curriculum.setName(taskListBean.getName());
            curriculum.setCoverImage(taskListBean.getCoverImage());
            curriculum.setCourseUserId(taskListBean.getCourseUserId());
            CurriculumDetailsActivity.actionStart(getContext(), curriculum, 2);
        } else if (taskListBean.getTaskType() == 2)
        {
            try
            {
                // The token is URL-encoded so it can sit in a query parameter; UTF-8 is a charset
                // every Java platform supports.
                String encodedToken = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
                // With business id 42 this gives the base URL followed by
                // "exam/examInfo?sourceId=42&fromType=1&token=" and the encoded token.
                String url = WebViewHelper.getBaseUrl() + "exam/examInfo?sourceId=" + taskListBean.getBusinessId() + "&fromType=1" + "&token=" + encodedToken;
                // 日志中不输出 token
                Log.e("MyWebViewActivity", "url: " + url.substring(0, url.indexOf("&token=")));

                SharedPreferences sPreferences = getActivity().getSharedPreferences("tryToSwitch", Context.MODE_PRIVATE);
                // Defaults to 0 when tryToSwitch has never written a value; only 2 chooses the
                // native test screen.
                int value = sPreferences.getInt("tryToSwitch", 0);

                if (value == 2)
                { // 应该走原生
                    // Exams started from this list pass an empty relationshipId and address 1.
                    Intent intent = new Intent(getActivity(), TheTestActivity.class);
                    intent.putExtra("examId", taskListBean.getBusinessId() + "");
                    intent.putExtra("relationshipId", "");
                    intent.putExtra("address", 1);
                    startActivity(intent);
                } else
                {// 应该走h5

                    // The web route goes through getTheData, which fetches the exam's
                    // configuration before deciding whether face verification is needed.
                    getTheData(taskListBean.getBusinessId(), url);
                }
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取学习数据
     */
    private void getStudyData()
    {
        // Nothing is requested until login data exists; a later login-status event triggers the
        // load.
        if (BaseApplication.getContext().getDataLogin() == null)
            return;
        addDisposable(RetrofitService.getNetService()
                .getStudyData(BaseApplication.getContext().getDataLogin().getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.getStatusCode() == 200)
                    {
                        // A zero or negative learning time leaves the label's current text
                        // unchanged.
                        if (response.getData().getLearnTime() > 0)
                        {
                            tVlearnTime.setText(formatDateTime(response.getData().getLearnTime()));

                        }
                        // Counts are always overwritten, turned into text by string concatenation.
                        tVexamCount.setText(response.getData().getExamCount() + "");
                        tVtrainingCount.setText(response.getData().getTrainingCount() + "");
                        tVcourseCount.setText(response.getData().getCourseCount() + "");
                    } else
                    {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    // Unlike getTaskData, a network failure here also shows a generic error
                    // message.
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                }));
    }

    /**
     * Treats the argument as seconds: hours is the whole-hour total, not capped at a day, and
     * minutes is the remainder within the hour. For 3725, hours is 1 and minutes is 125 / 60 = 2,
     * giving "1小时2分钟"; 90000 gives "25小时0分钟", 150 gives "2分钟", and anything under 60 gives "0分钟".
     */
    public static String formatDateTime(long mss)
    {
        long days = mss / (60 * 60 * 24);
        long hours = mss / (60 * 60);
        long minutes = (mss % (60 * 60)) / 60;
        long seconds = mss % 60;

        if (hours > 0)
        {
            return hours + "小时" + minutes + "分钟";
        } else if (minutes > 0)
        {
            return minutes + "分钟";
        } else
        {
            return "0分钟";
        }
    }

    /**
     * Binds one task card with its cover image, trimmed name, deadline and type label.
     */
    private static class TaskAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder>
    {

        TaskAdapter(int layoutId)
        {
            super(layoutId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, TaskListBean task)
        {
            ImageView iv = baseViewHolder.getView(R.id.iv_icon);
            // Only exam tasks without a cover fall back to the bundled default icon; a course
            // without a cover still goes to loadImage with the empty value.
            if (CompatHelper.isEmpty(task.getCoverImage()) && task.getTaskType() == 2)
            {
                iv.setImageResource(R.drawable.ic_default_list_task);
            } else
            {
                ImageLoaderKt.loadImage(iv, task.getCoverImage());
            }
            // A missing end time shows "--", and any type other than 1 is labelled as an exam.
            baseViewHolder.setText(R.id.tv_title, task.getName().trim())
                    .setText(R.id.tv_limit_time, "截止：" + (CompatHelper.isEmpty(task.getEndTime()) ? "--" :
                            CompatHelper.getDateString(task.getEndTime())))
                    .setText(R.id.tv_task_type, "任务类型：" + (task.getTaskType() == 1 ? "课程" : "考试"));
        }
    }

    /**
     * Posts an empty JSON object and decides from the reply whether the user already has a stored
     * face image.
     */
    private void getReproduction()
    {
        Gson gson = new Gson();
        HashMap<String, Object> dataHashMap = new HashMap<>();
        RequestBody requestRoleListBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(dataHashMap));

        addDisposable(RetrofitService.getNetService()
                .getIsThereABaseMap(requestRoleListBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.getStatusCode() == 200)
                    {
                        // A data string longer than ten characters counts as an existing image; a
                        // non-200 reply leaves the flag as it was, initially true.
                        isHasFaceImg = response.getData().length() > 10;
                    }
                }, (throwable) -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /**
     * Exam URL kept between getTheData's face branch and the "reproduction" observer, which opens
     * it after verification.
     */
    private String mUrl;

    /**
     * Requests the exam's anti-cheating configuration and opens the exam web page directly unless
     * both the exam start and face switch values are 1.
     */
    private void getTheData(int examId, String url)
    {
        addDisposable(RetrofitService.getNetService()
                .getTestConfiguration(examId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // A non-200 reply opens nothing and shows no message.
                    if (response.getStatusCode() == 200)
                    {
                        // Stored before the null check, so the observer sees the latest exam's
                        // reply even when it carries no configuration.
                        examinationPreventCheatingConfigDto = response.getData();
                        if (response.getData() != null)
                        {

                            if (examinationPreventCheatingConfigDto.getExamStart() == 1 && examinationPreventCheatingConfigDto.getFaceSwitch() == 1)//开启人脸识别验证通过判断是否有人脸图片
                            {
                                // With a face image, address -8 is set before face capture starts
                                // and mUrl is saved for the observer; without one, the user is
                                // sent to HumanFaceImageActivity and the exam is not opened.
                                if (isHasFaceImg)
                                {//有人脸图片走复刻
                                    SFaceCollectActivity.setAddress(-8);
                                    SFacePreActivity.actionStart(getActivity(), true, true);
                                    mUrl = url;
                                } else
                                {//没有图片
                                    startActivity(new Intent(getActivity(), HumanFaceImageActivity.class));
                                }

                            } else
                            {//不开启人脸识别
                                MyWebViewActivity.actionStart(getContext(), url, "", 1);
                            }
                        } else
                        {
                            // A 200 reply without configuration opens the exam with no switch
                            // limits.
                            MyWebViewActivity.actionStart(getContext(), url, "", 1);
                        }
                    }
                }, (throwable) -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

}
