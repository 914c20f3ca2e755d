/*
 * Shows an exam's details fetched from the network and lets the user move on to the exam itself.
 * initViews reads the exam id, a relationship id and an address flag from the intent and starts
 * the request. A successful response fills the header text views and a list of question-type rows.
 * monClick then uses the stored details, checking the time window and remaining attempts when the
 * flag is 1, before opening ExamWillBeginActivity and closing this screen.
 */
package com.talviria.qadx.ui.activity.topic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.TestInformationBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 考试
 */
public class TheTestActivity extends BaseActivity {
    @BindView(R.id.item_name)
    TextView itemName;//名称
    @BindView(R.id.total_score)
    TextView totalScore;//总分
    @BindView(R.id.passing_grade)
    TextView passingGrade;//及格分
    @BindView(R.id.start_time)
    TextView startTime;//开始时间
    @BindView(R.id.end_of_time)
    TextView endOfTime;//结束时间
    @BindView(R.id.total_time)
    TextView totalTime;//总共时间
    @BindView(R.id.the_exam_type_recyclerView)
    RecyclerView theExamTypeRecyclerView;//考试集合
    @BindView(R.id.examTotalCount)
    TextView mExamTotalCount;

    /**
     * Null until a request returns status 200; monClick does nothing while it is null.
     */
    private TestInformationBean mTestInformationBean;

    private String mSourceId;// 考试Id
    private int address = 0;//为1时检查考试时间和次数
    private String relationshipId;

    private BaseQuickAdapter<TestInformationBean.ExamTypeVOListBean, BaseViewHolder> mAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_the_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the lines below, since theExamTypeRecyclerView is only set by
        // it.
        mUnbinder = ButterKnife.bind(this);
        navigationInitialization();

        theExamTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void getTheData() {
        // Results arrive on the main thread, which the view updates inside need. Only status 200
        // changes the screen; any other code leaves it unchanged. An error prints its trace and
        // shows the request-error tip.
        addDisposable(RetrofitService.getNetService()
                .getTestInformation(mSourceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        mTestInformationBean = response.getData();
                        itemName.setText(mTestInformationBean.getExamName());
                        totalScore.setText("总分" + mTestInformationBean.getTotalScore());
                        passingGrade.setText("及格分" + mTestInformationBean.getPassScore());
                        startTime.setText(mTestInformationBean.getStartTime());
                        endOfTime.setText(mTestInformationBean.getEndTime());
                        totalTime.setText(mTestInformationBean.getExamTime() + "分钟");
                        // A total count of 0 means no limit, so the unlimited text is shown;
                        // otherwise the label reads used/total, e.g. 1 used of 3 gives 1/3.
                        if (mTestInformationBean.getExamTotalCount() == 0) {
                            mExamTotalCount.setText("无限制");
                        } else {
                            //考试次数   已经考试次数/总次数
                            mExamTotalCount.setText(mTestInformationBean.getExamCount() + "/" + mTestInformationBean.getExamTotalCount());
                        }

                        (mAdapter = new BaseQuickAdapter<TestInformationBean.ExamTypeVOListBean, BaseViewHolder>(R.layout.the_exam_layout) {
                            // Each row gets a label for its question type code 1 to 5 and a count
                            // text built from getQuestionCount; this method sets no type text for
                            // other codes.
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, TestInformationBean.ExamTypeVOListBean itme) {
                                TextView type = (TextView) baseViewHolder.findView(R.id.type);
                                TextView endOfTime = (TextView) baseViewHolder.findView(R.id.end_of_time);
                                // 1:单选题 2:多选题 3:判断题 4:填空题 5:简答题
                                if (itme.getQuestionType() == 1) {
                                    type.setText("单选题");
                                }else if(itme.getQuestionType() == 2){
                                    type.setText("多选题");
                                }else if(itme.getQuestionType() == 3){
                                    type.setText("判断题");
                                }else if(itme.getQuestionType() == 4){
                                    type.setText("填空题");
                                }else if(itme.getQuestionType() == 5){
                                    type.setText("简答题");
                                }
                                endOfTime.setText("共" + itme.getQuestionCount() + "题");
                            }
                        }).addData(mTestInformationBean.getExamTypeVOList());

                        // A new adapter is built and attached on every successful response,
                        // replacing any earlier one.
                        theExamTypeRecyclerView.setAdapter(mAdapter);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    @Override
    protected void initViews() {
        // address falls back to 0 when that extra is absent, and the time and attempt checks in
        // monClick are then skipped.
        mSourceId = getIntent().getStringExtra("examId");
        relationshipId = getIntent().getStringExtra("relationshipId");
        address = getIntent().getExtras().getInt("address");
        getTheData();
    }


    @Override
    protected int getTitleStringRes() {
        return R.string.test_information;
    }

    private void navigationInitialization() {
        // Sets the back arrow's bounds to its own size, which setCompoundDrawables needs in order
        // to draw it.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));

        mTopBarContainer.setBackgroundColor(getResources().getColor(R.color.blue));
        mTitle_view.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTopBarStartText.setCompoundDrawables(drawable, null, null, null);//只放左边
        mTopBarStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts the exam flow; when address is not 1, the next screen opens with no checks.
     */
    public void monClick(View view) {
        if(mTestInformationBean == null) return;
        if(address == 1){
            //判断考试是否在规定的时间状态内才能开始考试
            Date date = new Date();
            // Now is formatted in the fixed-width yyyy-MM-dd HH:mm:ss pattern, so plain string
            // comparison orders the times. Every field is zero-padded and runs from year down to
            // second. This holds only if the server's start and end times use that same pattern.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentStringDate = format.format(date);
            if(currentStringDate.compareTo(mTestInformationBean.getStartTime()) < 0){
                showBindToast("考试暂未开始，请按规定时间参加考试");
                return;
            }else if(currentStringDate.compareTo(mTestInformationBean.getEndTime()) > 0){
                showBindToast("考试已经结束，无法参加考试");
                return;
            }
            //判断考试次数是否用完
            if(mTestInformationBean.getExamTotalCount() > 0 && mTestInformationBean.getExamTotalCount() <= mTestInformationBean.getExamCount()){
                showBindToast("您的考试次数已用完，暂时无法进行考试！");
                return;
            }
        }
        Intent intent = new Intent(this, ExamWillBeginActivity.class);
        intent.putExtra("examId", mSourceId);
        intent.putExtra("relationshipId", relationshipId);
        // passScore is sent as a double, so the server value must be numeric text, or parseDouble
        // throws.
        intent.putExtra("passScore", Double.parseDouble(mTestInformationBean.getPassScore()));
        startActivity(intent);
        // Closing this screen means going back from the next one does not return here.
        finish();
        SaveIntegralHelper.saveIntegral(9, 2);
    }
}
