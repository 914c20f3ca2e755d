/*
 * Shows one exam's details and lets the user start it. initViews binds the views, reads the
 * TaskListBean passed in the "data" extra, wires the back and start buttons, then calls
 * getTaskList. getTaskList fetches the exam info for the task's business id, stores it in
 * examInfoBean, and appends display rows to the list that ExamAdapter shares. The start button
 * reads that stored bean, so it does nothing until a fetch has succeeded. After that it checks the
 * time window and the remaining attempts before opening a web view on the exam URL.
 */
package com.talviria.qadx.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.ExamBean;
import com.talviria.qadx.model.ExamInfoBean;
import com.talviria.qadx.model.TaskListBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.adapter.ExamAdapter;
import com.talviria.qadx.util.Tips;
import com.talviria.qadx.util.WebViewHelper;
import com.talviria.qadx.webview.MyWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyExamActivity extends BaseActivity {


    @BindView(R.id.recyc)
    RecyclerView recyc;
    /**
     * Read from the "data" extra in initViews; its business id keys both the info request and the
     * exam URL, and null makes getTaskList return without a request.
     */
    TaskListBean taskListBean;
    @BindView(R.id.tvBack)
    AppCompatTextView tvBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvDes)
    AppCompatTextView tvDes;
    /**
     * Set only by a successful (200) info response; it stays null before that or after a failure.
     */
    ExamInfoBean examInfoBean;


    @Override
    protected int getLayout() {
        return R.layout.activity_my_exam;
    }

    @Override
    protected int getTitleStringRes() {
        return 0;
    }


    /**
     * The adapter below holds this same instance, so rows appended in getTaskList show after
     * notifyDataSetChanged without setting a new adapter.
     */
    ArrayList<ExamBean> list = new ArrayList<>();
    ExamAdapter examAdapter = new ExamAdapter(list);
    @BindView(R.id.tvStart)
    TextView tvStart;

    @Override
    protected void initViews() {
        // Binding has to run first, because every @BindView field used below is null until then.
        mUnbinder = ButterKnife.bind(this);
        taskListBean = getIntent().getParcelableExtra("data");
        recyc.setLayoutManager(new LinearLayoutManager(this));
        recyc.setAdapter(examAdapter);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyExamActivity.this.onBackPressed();
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ignores taps that come before the exam info has loaded.
                if (examInfoBean == null) {
                    return;
                }
                Date date = new Date();
                // Times are compared as text. With zero-padded fields, text order matches time
                // order, e.g. "09:30:00" sorts before "10:00:00" because '0' < '1'. This holds
                // only if the server's start and end times use this same pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String now = simpleDateFormat.format(date);
                if (now.compareTo(examInfoBean.getStartTime()) < 0) {
                    showBindToast("考试暂未开始，请按规定时间参加考试");
                    return;
                }

                // A current time exactly equal to the start or end string passes both checks, so
                // both bounds are inclusive.
                if (now.compareTo(examInfoBean.getEndTime()) > 0) {
                    showBindToast("考试已经结束，无法参加考试");
                    return;
                }

                // With a total of 3 and 3 already used, the user is blocked; with 2 used, the exam
                // opens.
                if (examInfoBean.getExamTotalCount() <= examInfoBean.getExamCount()) { // 考试次数已用完
                    showBindToast("您的考试次数已用完，暂时无法进行考试！");
                } else {
                    try {
                        // The token is URL-encoded so characters such as '+' or '&' cannot break
                        // the query string. UTF-8 support is required of every Java platform, so
                        // the catch below is not reached in practice.
                        String token = URLEncoder.encode(BaseApplication.getContext().getToken(), "UTF-8");
                        String url = WebViewHelper.getBaseUrl() + "exam/examInfo?sourceId=" + taskListBean.getBusinessId() + "&fromType=1&token=" + token;
                        Log.e("MyWebViewActivity", "sourceId: " + taskListBean.getBusinessId());
                        MyWebViewActivity.actionStart(getContext(), url, "", 1);

                    } catch (UnsupportedEncodingException unsupportedEncodingException) {
                        unsupportedEncodingException.printStackTrace();
                    }

                }


            }
        });
        // The request starts after the listeners are set; the null guard in the start listener
        // covers taps made before the response arrives.
        this.getTaskList();
    }

    /**
     * Fetches the exam info and builds the detail rows; returns at once when no task was passed
     * in.
     */
    private void getTaskList() {
        if (taskListBean == null) {
            return;
        }
        // Results are observed on the main thread so the callbacks can touch the views directly.
        addDisposable(RetrofitService.getNetService().examinfo(taskListBean.getBusinessId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-200 status only shows the server's error text and leaves the list and
                    // examInfoBean untouched.
                    if (response.getStatusCode() == 200) {
                        this.examInfoBean = response.getData();
                        tvTitle.setText(response.getData().getExamName());
                        tvDes.setText("总分 " + response.getData().getTotalScore() + " | " + "及格分 " + response.getData().getPassScore());
                        // Rows are added in a fixed order: an "exam info" header, start time, end
                        // time and duration, then a "question types" header followed by one row
                        // per question type.
                        list.add(new ExamBean("考试信息"));
                        list.add(new ExamBean("开始时间", response.getData().getStartTime()));
                        list.add(new ExamBean("结束时间", response.getData().getEndTime()));
                        list.add(new ExamBean("开始时长", response.getData().getExamTime() + "分钟"));
                        list.add(new ExamBean("考试题型"));
                        for (ExamInfoBean.ExamTypeVOListEntity e : response.getData().getExamTypeVOList()) {
                            // Skips entries whose type or count is zero or negative, so empty
                            // question types get no row.
                            if (e.getQuestionType() > 0 && e.getQuestionCount() > 0) {
                                int type = e.getQuestionType();
                                // The chain maps type 2 to multiple choice, 3 to true/false, 4 to
                                // fill-in and 5 to short answer. Any other positive type, 1
                                // included, keeps the single-choice default. For type 4, this line
                                // gives single choice, the next keeps it, and the one after
                                // replaces it with fill-in.
                                String title = e.getQuestionType() == 2 ? "多选题" : "单选题";
                                title = e.getQuestionType() == 3 ? "判断题" : title;
                                title = e.getQuestionType() == 4 ? "填空题" : title;
                                title = e.getQuestionType() == 5 ? "简答题" : title;
                                list.add(new ExamBean(title, "共" + e.getQuestionCount() + "题", 1));
                            }

                        }
                        // A single refresh after all rows are added, instead of one per row.
                        examAdapter.notifyDataSetChanged();
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    // Network failures show a generic request-error tip rather than a server
                    // message.
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                }));
    }


}
