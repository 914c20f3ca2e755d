/*
 * Shows a list of training tasks of three kinds (course, exam and practice) and opens the right
 * screen when a row's action button is tapped. onBindViewHolder fills each row's type label, name,
 * date line, status text and progress, and sets up the button from the task type, the status
 * string and the handle status. For courses and exams with face checking switched on, a tap first
 * saves the task type in `type` and the row through SFaceCollectActivity.setAddress, then starts
 * SFacePreActivity. An int later posted on the "reproduction" LiveEventBus channel, observed in
 * the constructor, carries on with tolearn or toexam for that row. tolearn, topractice and toexam
 * each post a Gson-built JSON body to the network service and, on status 200, open course details,
 * a native activity or a web page.
 */
package com.talviria.qadx.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.TrainAllBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.HumanFaceImageActivity;
import com.talviria.qadx.ui.activity.TrainDetailsActivity;
import com.talviria.qadx.ui.activity.living.SFaceCollectActivity;
import com.talviria.qadx.ui.activity.living.SFacePreActivity;
import com.talviria.qadx.ui.activity.topic.DailyPracticeActivity;
import com.talviria.qadx.ui.activity.topic.TheTestActivity;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * RecyclerView adapter over a caller-owned task list. The class id, face-image flag and both
 * anti-cheating configs are read when a button is tapped or an event arrives, so their setters
 * must run before the user can tap.
 */
public class TrainTaskAdapter extends RecyclerView.Adapter<TrainTaskAdapter.TrainTaskViewHodler> {
    private final Context mContext;
    private final List<TrainAllBean.TaskListBean> dataBeanList;
    /**
     * One Gson instance serves the adapter and the static tojson helper, so it is static.
     */
    private static final Gson mGson = new Gson();
    /**
     * Stays 0 until setClassid is called. It is passed to CurriculumDetailsActivity and added as
     * classId to the simulated and ordered practice URLs.
     */
    private int mClassid;
    /**
     * When face checking is on and this is false, a tap sends the user to HumanFaceImageActivity
     * instead of starting verification.
     */
    private boolean isHasFaceImg;
    /**
     * A null value skips face checking for courses. A non-null value supplies faceSwitch and, on
     * the event path, the face time interval.
     */
    private TrainAllBean.coursePreventCheatingConfigDto mCoursePreventCheatingConfigDto;
    /**
     * Decides whether exams need face checking and, in toexam, whether the web view is opened with
     * the switch-count limits.
     */
    public TrainAllBean.examinationPreventCheatingConfigDto mExaminationPreventCheatingConfigDto;
    /**
     * Passed into every Curriculum that tolearn builds. It is copied from the course config only
     * on the event path and is never reset, so later direct tolearn calls reuse the last copied
     * value.
     */
    private int faceTimeInterval = 0;
    /**
     * Holds the tasktype of the last row sent to face verification. The event callback runs
     * tolearn only when this is 1; the starting value 10 and any other value lead to toexam.
     */
    private int type = 10;

    /**
     * The context must also be a LifecycleOwner, or the cast throws ClassCastException. The
     * observer is bound to that lifecycle, so events are delivered only while it is active and the
     * observer is removed when it is destroyed.
     */
    public TrainTaskAdapter(Context context, List<TrainAllBean.TaskListBean> dataBeanList) {
        this.mContext = context;
        this.dataBeanList = dataBeanList;
        LiveEventBus.get("reproduction", int.class).observe((LifecycleOwner) context, dataLogin -> {
            // Negative values carry no row and are dropped. Any value of 0 or more is used as an
            // index into dataBeanList.
            if (dataLogin <= -1) {
                return;
            }
            if (type == 1) {
                // Copied before tolearn because tolearn reads the field, not the config.
                faceTimeInterval = mCoursePreventCheatingConfigDto.getFaceTimeInterval();
                tolearn(dataLogin);
            } else {
                toexam(dataLogin);
            }
        });
    }

    /**
     * Must be set before a course or a simulated or ordered practice is opened, since it is read
     * only at that point.
     */
    public void setClassid(int classid) {
        mClassid = classid;
    }

    public void setCoursePreventCheatingConfigDto(TrainAllBean.coursePreventCheatingConfigDto coursePreventCheatingConfigDto) {
        mCoursePreventCheatingConfigDto = coursePreventCheatingConfigDto;
    }

    public void setExaminationPreventCheatingConfigDto(TrainAllBean.examinationPreventCheatingConfigDto examinationPreventCheatingConfigDto) {
        mExaminationPreventCheatingConfigDto = examinationPreventCheatingConfigDto;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is still
     * passed so the layout params of the root are applied.
     */
    @NonNull
    @Override
    public TrainTaskViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrainTaskViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_list_traintask, parent, false));
    }

    /**
     * Read on each tap, so a change takes effect without rebinding.
     */
    public void setHasFaceImg(boolean hasFaceImg) {
        isHasFaceImg = hasFaceImg;
    }

    /**
     * The position parameter is not used; the row comes from the holder's binding position. Each
     * click listener captures that position at bind time and hands it to tolearn, toexam or
     * topractice.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TrainTaskViewHodler holder, int position2) {
        @SuppressLint("RecyclerView")
        int position = holder.getBindingAdapterPosition();
        // Judging by the labels, tasktype 1 is a course, 2 an exam and 3 a practice. The status
        // string "1" to "4" sets the date and status text, and handleStatus 1 to 3 sets the
        // button.
        int tasktype = dataBeanList.get(position).getTasktype();
        String status = dataBeanList.get(position).getStatus();
        int handleStatus = dataBeanList.get(position).getHandleStatus();
        if (tasktype == 1) {
            holder.tv_online.setText("在线课程");
            holder.tv_classname.setText(dataBeanList.get(position).getName());
            // TextUtils.equals accepts a null status and simply matches no branch.
            if (TextUtils.equals("1", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getEndTime()) + " 截止 " + dataBeanList.get(position).getTaskHours() + "学时");
                holder.tv_not_begin.setText("未开始");
                holder.progress_bar.setVisibility(View.VISIBLE);
                holder.progress_bar.setProgress(0);
                holder.progress.setVisibility(View.VISIBLE);
                holder.progress.setText("0%");
            } else if (TextUtils.equals("2", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getEndTime()) + " 截止 " + dataBeanList.get(position).getTaskHours() + "学时");
                holder.tv_not_begin.setText("已完成");
                holder.progress_bar.setVisibility(View.VISIBLE);
                holder.progress_bar.setProgress(100);
                holder.progress.setVisibility(View.VISIBLE);
                holder.progress.setText("100%");
            } else if (TextUtils.equals("3", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getEndTime()) + " 截止 " + dataBeanList.get(position).getTaskHours() + "学时");
                holder.tv_not_begin.setText("进行中");
                holder.progress_bar.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.VISIBLE);
                // accounted must be a numeric string. It is parsed as a double and truncated, so
                // "45.8" gives a progress of 45 and the label "45%".
                holder.progress_bar.setProgress((int) Double.parseDouble(dataBeanList.get(position).getAccounted()));
                holder.progress.setText((int) Double.parseDouble(dataBeanList.get(position).getAccounted()) + "%");
            } else if (TextUtils.equals("4", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getEndTime()) + " 截止 " + dataBeanList.get(position).getTaskHours() + "学时");
                holder.tv_not_begin.setText("已过期");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
            }
            // setClickable(false) stops taps even when a recycled holder still holds a listener
            // from an earlier bind. Calling setOnClickListener in the branch for 2 makes the card
            // clickable again.
            if (1 == handleStatus) {
                holder.btn_card_view.setClickable(false);
                holder.tv_btn_card_view.setText("未开始");
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
            } else if (2 == handleStatus) {
                holder.tv_btn_card_view.setText("去学习");
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#1677FF"));
                holder.btn_card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no course config the course opens at once, without face checking.
                        if (mCoursePreventCheatingConfigDto != null) {
                            //是否启用课程人脸核验
                            if (mCoursePreventCheatingConfigDto.getFaceSwitch() == 1) {
                                if (isHasFaceImg) {
                                    // Both values must be saved before leaving, because the event
                                    // callback uses them to choose tolearn and to find the row.
                                    type = tasktype;
                                    //从哪点进去的课程
                                    SFaceCollectActivity.setAddress(position);
                                    SFacePreActivity.actionStart(mContext,true,true);
                                } else {
                                    // This tap only sends the user to record a face image; the
                                    // course is not opened.
                                    mContext.startActivity(new Intent(mContext, HumanFaceImageActivity.class));
                                }
                            } else {
                                tolearn(position);
                            }
                        } else {
                            tolearn(position);
                        }
                    }
                });
            } else if (3 == handleStatus) {
                holder.btn_card_view.setClickable(false);
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
                holder.tv_btn_card_view.setText("已过期");
            }
        } else if (tasktype == 2) {
            holder.tv_online.setText("在线考试");
            holder.tv_classname.setText(dataBeanList.get(position).getName());
            if (TextUtils.equals("1", status)) {
                // In the exam branch only status "1" shows the start time; the other statuses show
                // the exam end time.
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getExamStartTime()) + " 开始 " + dataBeanList.get(position).getTaskHours() + "学时");
                holder.tv_not_begin.setText("未开始 0.00/" + dataBeanList.get(position).getTaskHours() + " 学时");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getExamEndTime()) + " 截止 ");
                holder.tv_not_begin.setText("已完成 " + dataBeanList.get(position).getTaskHours() + "/" + dataBeanList.get(position).getTaskHours() + " 学时");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
                // The handleStatus block below may overwrite this button text, for example with
                // "去考试" when handleStatus is 2 or "已过期" when it is 3.
                holder.tv_btn_card_view.setText("去考试");
            } else if (TextUtils.equals("3", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getExamEndTime()) + " 截止 ");
                holder.tv_not_begin.setText("未开始 0.00/" + dataBeanList.get(position).getTaskHours() + " 学时");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
                holder.tv_btn_card_view.setText("进行中");
            } else if (TextUtils.equals("4", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getExamEndTime()) + " 截止 ");
                holder.tv_not_begin.setText("未开始 0.00/" + dataBeanList.get(position).getTaskHours() + " 学时");
                // This second setText replaces the one just above, so only "已过期" is shown.
                holder.tv_not_begin.setText("已过期");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
            }
            // This block runs after the status block and rewrites the date, status text and button
            // for handleStatus 1, 2 and 3, so its values take precedence.
            if (1 == handleStatus) {
                holder.tv_btn_card_view.setText("未开始");
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getExamStartTime()) + " 开始 " + dataBeanList.get(position).getTaskHours() + "学时");
                holder.tv_not_begin.setText("未开始 0.00/" + dataBeanList.get(position).getTaskHours() + " 学时");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
                holder.btn_card_view.setClickable(false);
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
            } else if (2 == handleStatus) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getExamEndTime()) + " 截止 ");
                holder.tv_btn_card_view.setText("去考试");
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#1677FF"));
                holder.btn_card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mExaminationPreventCheatingConfigDto != null) {
                            //是否启用考试佩戴人脸记录
                            if (mExaminationPreventCheatingConfigDto.getFaceSwitch() == 1) {
                                if (isHasFaceImg) {
                                    type = tasktype;
                                    //从哪点进去的考试
                                    SFaceCollectActivity.setAddress(position);
                                    // Same hand-off as for courses, but `type` is now 2, so the
                                    // event callback calls toexam.
                                    SFacePreActivity.actionStart(mContext,true,true);
                                } else {
                                    mContext.startActivity(new Intent(mContext, HumanFaceImageActivity.class));
                                }
                            } else {
                                toexam(position);
                            }
                        } else {
                            toexam(position);
                        }
                    }
                });
            } else if (3 == handleStatus) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getExamEndTime()) + " 截止 ");
                holder.btn_card_view.setClickable(false);
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
                holder.tv_btn_card_view.setText("已过期");
            }
        } else if (tasktype == 3) {
            // The same practiceType later chooses which practice page topractice opens.
            if (dataBeanList.get(position).getPracticeType() == 0) {
                holder.tv_online.setText("课程练习");
            } else if (dataBeanList.get(position).getPracticeType() == 1) {
                holder.tv_online.setText("模拟练习");
            } else if (dataBeanList.get(position).getPracticeType() == 2) {
                holder.tv_online.setText("顺序练习");
            }
            holder.tv_classname.setText(dataBeanList.get(position).getName());
            if (TextUtils.equals("1", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getStartTime()) + " 开始 " + dataBeanList.get(position).getTaskHours() + "学时");
                holder.tv_not_begin.setText("未开始 0.00/" + dataBeanList.get(position).getTaskHours() + " 学时");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getEndTime()) + " 截止 ");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
                holder.tv_not_begin.setText("已完成 " + dataBeanList.get(position).getTaskHours() + "/" + dataBeanList.get(position).getTaskHours() + " 学时");
            } else if (TextUtils.equals("3", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getEndTime()) + " 截止 ");
                holder.tv_not_begin.setText("未开始 0.00/" + dataBeanList.get(position).getTaskHours() + " 学时");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
            } else if (TextUtils.equals("4", status)) {
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getEndTime()) + " 截止 ");
                holder.tv_not_begin.setText("已过期");
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
            }
            // Like the other task types, 1 shows a disabled button, 2 an active one and 3 an
            // expired one.
            if (1 == handleStatus) {
                holder.tv_btn_card_view.setText("未开始");
                holder.btn_card_view.setClickable(false);
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
            } else if (2 == handleStatus) {
                holder.tv_btn_card_view.setText("去练习");
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getEndTime()) + " 截止 ");
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#1677FF"));
                holder.btn_card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Practice taps open directly, without face checking.
                        topractice(position);
                    }
                });

            } else if (3 == handleStatus) {
                holder.btn_card_view.setClickable(false);
                holder.tv_time.setText(TrainDetailsActivity.splitTime(dataBeanList.get(position).getEndTime()) + " 截止 ");
                holder.btn_card_view.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
                holder.tv_btn_card_view.setText("已过期");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dataBeanList != null ? dataBeanList.size() : 0;
    }

    /**
     * Posts a learn request for the row. On a 200 response, opens CurriculumDetailsActivity with a
     * Curriculum that carries the response data. Nothing happens when there is no login data.
     */
    @SuppressLint("CheckResult")
    private void tolearn(int position) {
        if (BaseApplication.getContext().getDataLogin() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // These task values fill both the request and the Curriculum built from the response, so
        // they must be read from the same row.
        map.put("courseId", dataBeanList.get(position).getTaskId());
        map.put("courseSnapshotId", dataBeanList.get(position).getTaskVersionId());
        map.put("relationshipId", dataBeanList.get(position).getClassUserTaskOnly());
        // relationshipType 2 is sent by all three request methods; the Curriculum carries it as
        // the string "2".
        map.put("relationshipType", 2);
        map.put("rootOrgId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
        map.put("userId", BaseApplication.getContext().getDataLogin().getUser().getId());
        String s = mGson.toJson(map);
        // Uses OkHttp 3's create(MediaType, String) overload, which encodes the JSON text as the
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        // The call runs on the io scheduler and the result comes back on the main thread, where it
        // is safe to start an activity.
        RetrofitService.getNetService()
                .toLearn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Other status codes are ignored without any message to the user; errors are
                    // only printed.
                    if (response.getStatusCode() == 200) {
                        String data = response.getData();
                        Log.e("data====", "data" + data);
                        // taskId is a string here and must hold a whole number for
                        // Integer.parseInt. The empty string fills the third constructor argument.
                        Curriculum curriculum = new Curriculum(Integer.parseInt(dataBeanList.get(position).getTaskId()), dataBeanList.get(position).getName(), "", dataBeanList.get(position).getImg(), dataBeanList.get(position).getTaskVersionId(), data);
                        curriculum.setRelationshipId(dataBeanList.get(position).getClassUserTaskOnly());
                        curriculum.setRelationshipType("2");
                        curriculum.setFaceTimeInterval(faceTimeInterval);
                        CurriculumDetailsActivity.actionStart(mContext, curriculum, 2, mClassid);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Posts the practice request and, on status 200, opens the practice as a web page or a native
     * screen. practiceType is read before the request, so the choice uses the task as it was at
     * tap time.
     */
    @SuppressLint("CheckResult")
    private void topractice(int position) {
        int practiceType = dataBeanList.get(position).getPracticeType();
        Map<String, Object> map = new HashMap<>();
        map.put("endTime", dataBeanList.get(position).getEndTime());
        map.put("practiceId", dataBeanList.get(position).getTaskId());//练习id
        map.put("relationshipId", dataBeanList.get(position).getClassUserTaskOnly());
        map.put("relationshipType", 2);
        map.put("startTime", dataBeanList.get(position).getStartTime());
        String s = mGson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        RetrofitService.getNetService()
                .topractice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        try {
                            // The token and the name are URL-encoded as query values. UTF-8 is
                            // always supported in Java, so the catch below is there only because
                            // the exception is checked.
                            String s2 = URLEncoder.encode((BaseApplication.getContext().getToken()), "UTF-8");
                            String name2 = URLEncoder.encode((dataBeanList.get(position).getName()), "UTF-8");
                            String url = null;
                            // Type 0 sends the app version code and the practice id. Type 1 adds
                            // the version, task id, paper id, name, practice length and class id.
                            // Type 2 adds the paper id, name, task hours and class id.
                            if (practiceType == 0) {
                                url = WebViewHelper.getBaseUrl()
                                        + "practice?trainType=1&fromType=1&classUserTaskOnly=" + dataBeanList.get(position).getClassUserTaskOnly()
                                        + "&token=" + s2 + "&version=" + getVersionCode(mContext)
                                        + "&practiceId=" + dataBeanList.get(position).getTaskId();
                            } else if (practiceType == 1) {
                                url = WebViewHelper.getBaseUrl()
                                        + "simulatePractice?&trainType=1&fromType=1&classUserTaskOnly=" + dataBeanList.get(position).getClassUserTaskOnly()
                                        + "&token=" + s2
                                        + "&practiceId=" + dataBeanList.get(position).getTaskId()
                                        + "&taskVersionId=" + dataBeanList.get(position).getTaskVersionId()
                                        + "&taskId=" + dataBeanList.get(position).getTaskId()
                                        + "&listType=1"
                                        + "&examPaperId=" + dataBeanList.get(position).getExamPaperId()
                                        + "&name=" + name2
                                        + "&practiceLength=" + dataBeanList.get(position).getPracticeLength()
                                        + "&classId=" + mClassid;
                            } else if (practiceType == 2) {
                                url = WebViewHelper.getBaseUrl()
                                        + "orderPractice?trainType=1&fromType=1&classUserTaskOnly=" + dataBeanList.get(position).getClassUserTaskOnly()
                                        + "&token=" + s2
                                        + "&practiceId=" + dataBeanList.get(position).getTaskId()
                                        + "&examPaperId=" + dataBeanList.get(position).getExamPaperId()
                                        + "&name=" + name2
                                        + "&taskHourse=" + dataBeanList.get(position).getTaskHours()
                                        + "&classId=" + mClassid;
                            }
                            // Builds the JSON with actorType 1 and this row's tasktype and
                            // classUserTaskOnly. Both the native and the web view paths receive
                            // it.
                            String objectH5 = tojson(1, dataBeanList.get(position).getTasktype(), dataBeanList.get(position).getClassUserTaskOnly());
                            // Mode 0 is Context.MODE_PRIVATE. A stored 2 selects the native
                            // DailyPracticeActivity; any other value, including the default 0,
                            // opens the web view.
                            int whe = mContext.getSharedPreferences("tryToSwitch", 0).getInt("tryToSwitch", 0);
                            if (whe == 2) {
                                Intent intent = new Intent(mContext, DailyPracticeActivity.class);
                                intent.putExtra("practiceId", dataBeanList.get(position).getTaskId());
                                intent.putExtra("path", 2);
                                intent.putExtra("json", objectH5);
                                ActivityUtils.startActivity(intent);
                            } else {
                                MyWebViewActivity.actionStart(mContext, url, "", 1, objectH5);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Builds a nested JSON from the logged-in user. For modle 1, resourceType 3 and resourceId
     * "77" the result contains actor{actorId, actorType:1, extensions{organizationId}},
     * objectInfo{objType:3} and context{extensions{relationshipId:"77"}}. HashMap does not fix key
     * order, so the key order in the output can vary. This method requires login data to be
     * present.
     */
    public static String tojson(int modle, int resourceType, String resourceId) {
        HashMap<String, Object> nodes = new HashMap<>();

        HashMap<String, Object> actor = new HashMap<>();
        actor.put("actorId", BaseApplication.getContext().getDataLogin().getUser().getId());
        actor.put("actorType", modle);
        HashMap<String, Object> extensions1 = new HashMap<>();
        extensions1.put("organizationId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
        actor.put("extensions", extensions1);
        nodes.put("actor", actor);

        HashMap<String, Object> object = new HashMap<>();
        object.put("objType", resourceType);
        nodes.put("objectInfo", object);

        HashMap<String, Object> extensions2 = new HashMap<>();
        HashMap<String, Object> context = new HashMap<>();
        context.put("relationshipId", resourceId);
        extensions2.put("extensions", context);
        nodes.put("context", extensions2);

        // The map is serialised twice: once for the log and once for the return value.
        Log.e("ttttttt", mGson.toJson(nodes));
        return mGson.toJson(nodes);
    }

    /**
     * Posts the exam request and, on status 200, opens the exam natively or in a web view. Nothing
     * happens when there is no login data.
     */
    @SuppressLint("CheckResult")
    private void toexam(int position) {
        if (BaseApplication.getContext().getDataLogin() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("endTime", dataBeanList.get(position).getEndTime());
        map.put("examId", dataBeanList.get(position).getTaskId());//考试id
        map.put("relationshipId", dataBeanList.get(position).getClassUserTaskOnly());
        map.put("relationshipType", 2);
        map.put("startTime", dataBeanList.get(position).getStartTime());
        String s = mGson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        RetrofitService.getNetService()
                .toexam(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        try {
                            String s2 = URLEncoder.encode((BaseApplication.getContext().getToken()), "UTF-8");
                            String url;
                            // The exam page gets the row's classUserTaskOnly, the encoded token,
                            // the app version code and the task id as sourceId.
                            url = WebViewHelper.getBaseUrl() + "exam/examInfo?trainType=1&fromType=1&classUserTaskOnly=" + dataBeanList.get(position).getClassUserTaskOnly()
                                    + "&token=" + s2 + "&version=" + getVersionCode(mContext)
                                    + "&sourceId=" + dataBeanList.get(position).getTaskId();
                            int whe = mContext.getSharedPreferences("tryToSwitch", 0).getInt("tryToSwitch", 0);
                            // The native TheTestActivity path ignores the exam anti-cheating
                            // config.
                            if (whe == 2) {
                                Intent intent = new Intent(mContext, TheTestActivity.class);
                                intent.putExtra("examId", dataBeanList.get(position).getTaskId());
                                intent.putExtra("relationshipId", dataBeanList.get(position).getClassUserTaskOnly());
                                ActivityUtils.startActivity(intent);
                            } else {
                                //启用考试规范配置
                                if (mExaminationPreventCheatingConfigDto == null) {
                                    MyWebViewActivity.actionStart(mContext, url, "", 1);
                                } else if (mExaminationPreventCheatingConfigDto.getIsSwitch() == 1) {
                                    int switchCount = mExaminationPreventCheatingConfigDto.getSwitchCount();
                                    int examEnd = mExaminationPreventCheatingConfigDto.getExamEnd();
                                    int switchCountTime = mExaminationPreventCheatingConfigDto.getSwitchCountTime();
                                    MyWebViewActivity.actionStart2(mContext, url, "", 1, switchCount, examEnd, switchCountTime);
                                } else {
                                    MyWebViewActivity.actionStart(mContext, url, "", 1);
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Reads the app's own integer versionCode from PackageManager. Returns 1 when the package
     * lookup fails with NameNotFoundException.
     */
    public static int getVersionCode(Context cxt) {
        PackageManager pm = cxt.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(cxt.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /**
     * Looks up the row's views once per inflated row so that each bind reuses them. Field names
     * differ from the layout ids; for example tv_time is tv_start_time and progress is
     * progress_new.
     */
    static class TrainTaskViewHodler extends RecyclerView.ViewHolder {
        private final TextView tv_classname;
        private final TextView tv_time;
        private final TextView tv_btn_card_view;
        private final TextView tv_not_begin;
        private final CardView btn_card_view;
        private final TextView progress;
        private final TextView tv_online;
        private final ProgressBar progress_bar;

        public TrainTaskViewHodler(@NonNull View itemView) {
            super(itemView);
            btn_card_view = itemView.findViewById(R.id.btn_card_view);
            tv_online = itemView.findViewById(R.id.tv_online_class);
            tv_classname = itemView.findViewById(R.id.tv_classname);
            tv_time = itemView.findViewById(R.id.tv_start_time);
            tv_btn_card_view = itemView.findViewById(R.id.tv_btn_card_view);
            tv_not_begin = itemView.findViewById(R.id.tv_not_begin);
            progress_bar = itemView.findViewById(R.id.progress_bar_new);
            progress = itemView.findViewById(R.id.progress_new);
        }
    }
}
