/*
 * Lets a student rate a class's teacher on five fixed questions, or view a rating already given.
 * initViews reads the already-rated flag, class id and class name from the intent, fills the
 * shared list with five question beans and attaches the adapter. In rated mode the adapter is made
 * non-clickable, the saved levels are fetched into the beans and the button closes the screen.
 * Otherwise the button requires every level to be non-zero and posts all five. Positions 0 to 4 of
 * the list map to fixed request fields, so the order of questions must stay in step with both
 * network methods.
 */
package com.talviria.qadx.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.CommentContentBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.CommentTeacherAdapter;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentTeacherActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_comment_teacher;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.comment_teacher;
    }


    RecyclerView recyc;
    String className;
    TextView tvComment;
    TextView tvName;
    List<CommentContentBean> list = new ArrayList<>();
    /**
     * Built at construction over the same list instance, so the beans added and changed later are
     * what it displays after a notify call.
     */
    CommentTeacherAdapter adapter = new CommentTeacherAdapter(R.layout.item_comment_teacher, list);

    @Override
    protected void initViews() {
        // The extras are "type" for already rated, "data" for the class id and "datatwo" for the
        // class name. The defaults are false and 0.
        isCommented = getIntent().getBooleanExtra("type", false);
        classId = getIntent().getIntExtra("data", 0);
        className = getIntent().getStringExtra("datatwo");
        recyc = findViewById(R.id.recyc);
        tvComment = findViewById(R.id.tvComment);
        tvName = findViewById(R.id.tvName);
        tvName.setText(className);
        // This order decides the mapping: satisfaction, content suitability, teaching method,
        // teaching attitude, teaching effectiveness.
        list.add(new CommentContentBean("板书/课件满意度？"));
        list.add(new CommentContentBean("您觉得内容适宜性怎么样？"));
        list.add(new CommentContentBean("您觉得老师的教学方法如何？"));
        list.add(new CommentContentBean("您觉得老师的教学态度如何？"));
        list.add(new CommentContentBean("您觉得老师的教学效果如何？"));
        recyc.setAdapter(adapter);
        recyc.setLayoutManager(new LinearLayoutManager(this));
        if (isCommented) {
            // Turns off editing so fetched ratings are shown read-only.
            adapter.mClickable = false;
            getClassStuEvaluation();
            tvComment.setText("关闭");
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A level of 0 means the question was not answered. One such bean blocks
                    // submission with a toast.
                    for (CommentContentBean bean : list) {
                        if (bean.level == 0) {
                            showBindToast("请完成全部教师评论项后再提交");
                            return;
                        }
                    }
                    saveClassStuEvaluation();
                }
            });
        }
    }

    /**
     * Field initializers run at construction, before initViews overwrites these from the intent.
     */
    boolean isCommented = false;
    int classId = 0;

    /**
     * 获取课程评价
     */
    private void getClassStuEvaluation() {
        // Returns silently when there is no login data, leaving all levels at 0.
        if (BaseApplication.getContext().getDataLogin() == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("orgId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
        map.put("classId", classId);
        map.put("userID", BaseApplication.getContext().getDataLogin().getUser().getId());

        String jsons = mGson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsons);
        // The request sends only the class id and user id, both as strings.
        addDisposable(RetrofitService.getNetService().getClassStuEvaluation("" + classId, "" + BaseApplication.getContext().getDataLogin().getUser().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // Only status 200 copies the five levels into the beans by position.
                            // Any other status leaves the list unchanged without a message.
                            if (bean.getStatusCode() == 200) {
                                list.get(0).level = bean.getData().getSatisfaction();
                                list.get(1).level = bean.getData().getContentSuitability();
                                list.get(2).level = bean.getData().getTeachingMethod();
                                list.get(3).level = bean.getData().getTeachingAttitude();
                                list.get(4).level = bean.getData().getTeachingEffectiveness();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        , throwable -> {
                            // Network or parse errors go to the shared error tip and are printed.
                            Tips.RequestError(getActivity());
                            throwable.printStackTrace();
                        }));
    }

    /**
     * 课程评论保存
     */
    private void saveClassStuEvaluation() {
        // Without login data nothing is sent and the screen stays open.
        if (BaseApplication.getContext().getDataLogin() == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("orgId", BaseApplication.getContext().getDataLogin().getCurrentOrg());
        map.put("classId", classId);
        map.put("userId", BaseApplication.getContext().getDataLogin().getUser().getId());
        map.put("satisfaction", list.get(0).level);
        map.put("contentSuitability", list.get(1).level);
        map.put("teachingMethod", list.get(2).level);
        map.put("teachingAttitude", list.get(3).level);
        map.put("teachingEffectiveness", list.get(4).level);
        map.put("creator", BaseApplication.getContext().getDataLogin().getUser().getId());
        // The creation time is formatted at send time in the device time zone, e.g. "2024-01-05
        // 14:03:09".
        map.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));

        String jsons = mGson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsons);
        addDisposable(RetrofitService.getNetService().saveClassStuEvaluation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatusCode() == 200) {
                                // On status 200 it records integral through the helper, shows a
                                // toast, reports RESULT_OK to the caller and closes. Other
                                // statuses do nothing.
                                SaveIntegralHelper.saveIntegral(16,2);
                                showBindToast("评论成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                        , throwable -> {
                            Tips.RequestError(getActivity());
                            throwable.printStackTrace();
                        }));
    }

    /**
     * Assigned in the instance initializer below, so it is ready before any method uses it.
     */
    private final Gson mGson;

    {
        mGson = new Gson();
    }
}
