/*
 * Drives an exam result screen: it asks the server for one result by id and fills in the score,
 * accuracy, answer time and answer counts, plus a list with one row per question type whose
 * buttons open TestQuestionParsingActivity. If the intent carries a sourceId, it first loads a
 * history list, fills the picker labels with each entry's open time and shows the first entry's
 * result. Choosing a picker entry reloads the screen with that entry's id. The examUserResultId
 * field is shared by the loaders and the click handlers, so a tap after a reload sends the id of
 * the result now shown.
 */
package com.talviria.qadx.ui.activity.topic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.HistoricalPerformanceBean;
import com.talviria.qadx.model.ResultsBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.util.Tips;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Result screen whose content comes only from the two network calls below. The views stay in their
 * layout state until the first successful response arrives.
 */
public class ResultsPageActivity extends BaseActivity {

    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.correct)
    TextView correct;
    @BindView(R.id.annotations)
    TextView annotations;
    @BindView(R.id.with_time)
    TextView withTime;
    @BindView(R.id.total_number_f)
    TextView totalNumberF;
    @BindView(R.id.correct_number)
    TextView correctNumber;
    @BindView(R.id.error_number)
    TextView errorNumber;
    @BindView(R.id.paper_based)
    LinearLayout paperBased;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.position)
    LinearLayout position;
    @BindView(R.id.error_parsing)
    Button errorParsing;
    @BindView(R.id.all_error_parsing)
    Button allErrorParsing;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Overlay shown when the result's possibleToView flag is anything other than 1, and hidden
     * when the flag is 1.
     */
    @BindView(R.id.rl_nolook_view)
    RelativeLayout rl_nolook_view;

    /**
     * examUserResultId comes from the intent and is replaced by the history load and by a picker
     * choice; onClick reads it. A non-null sourceId switches the screen into history mode.
     */
    private String examUserResultId, sourceId;
    /**
     * Latest loaded result, null until the first successful response; onClick does nothing while
     * it is null.
     */
    ResultsBean mResultsBean;
    /**
     * Rebuilt on every successful load, so rows from an earlier result are never mixed with new
     * ones.
     */
    BaseQuickAdapter<ResultsBean.StatisticsListBean, BaseViewHolder> mAdapter;
    /**
     * Null until the history response arrives; the picker's select handler indexes into its result
     * list.
     */
    private HistoricalPerformanceBean mHistoricalPerformanceBean;
    /**
     * Created again on each tap of the top-bar text, so it always shows the labels gathered so
     * far.
     */
    private OptionsPickerView<String> mDifficultyPickerView;    /*历史成绩滑动选项*/
    /**
     * Picker labels, one per history entry and in the same order as getResultInfoList(), so a
     * picker index maps straight back to an entry.
     */
    private final List<String> stringList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_results_page;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.item_results;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the recyclerView access below, because the @BindView fields
        // are null until then.
        mUnbinder = ButterKnife.bind(this);
        navigationInitialization();
        // With vertical scrolling turned off, the list does not scroll by itself; the enclosing
        // NestedScrollView moves the whole page, list included.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        examUserResultId = getIntent().getStringExtra("examUserResultId");
        sourceId = getIntent().getStringExtra("sourceId");
        // In history mode the intent's examUserResultId is not used for the first load;
        // historicalPerformance() replaces it with the first history entry's id.
        if (sourceId != null) {/*判断历史成绩页面跳转还是正常跳转*/
            historicalPerformance();/*历史成绩*/
            mTopBarEndText.setText("历史成绩");
            mTopBarEndText.setTextColor(getResources().getColor(R.color.white));
            mTopBarEndContainer.setVisibility(View.VISIBLE);
            // The cast assumes the container sits in a FrameLayout; switching its width to
            // WRAP_CONTENT lets the container fit the text.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTopBarEndContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTopBarEndContainer.setLayoutParams(layoutParams);
            mTopBarEndText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDifficultyPickerView = new OptionsPickerBuilder(ResultsPageActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 can index the history list directly because stringList was
                            // filled in the same order. The field is set before results() runs, so
                            // onClick uses the chosen id.
                            examUserResultId = "" + mHistoricalPerformanceBean.getResultInfoList().get(options1).getUserExamResultId();
                            results("" + mHistoricalPerformanceBean.getResultInfoList().get(options1).getUserExamResultId());
                        }
                    }).setTitleText("历史成绩").build();
                    mDifficultyPickerView.setPicker(stringList);
                    mDifficultyPickerView.show();
                }
            });
        } else {
            results(examUserResultId);
        }
    }

    /**
     * Loads the history list for sourceId. Any status other than 200 leaves the screen unchanged,
     * and request errors end in the error tip. It is only called once, from onCreate, so
     * stringList is not filled twice.
     */
    private void historicalPerformance() {
        addDisposable(RetrofitService.getNetService()
                .getHistoricalPerformance(sourceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        mHistoricalPerformanceBean = response.getData();
                        for (int i = 0; i < mHistoricalPerformanceBean.getResultInfoList().size(); i++) {
                            // Each label is the entry's open time as a string; the picker shows
                            // these labels.
                            stringList.add("" + mHistoricalPerformanceBean.getResultInfoList().get(i).getOpenTime());
                        }
                        // The first history entry is shown by default, and its id is copied to the
                        // field so onClick acts on it.
                        examUserResultId = "" + mHistoricalPerformanceBean.getResultInfoList().get(0).getUserExamResultId();
                        results("" + mHistoricalPerformanceBean.getResultInfoList().get(0).getUserExamResultId());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /**
     * Loads and shows one result. Row buttons capture this parameter, which hides the field of the
     * same name, while onClick reads the field; in both callers the two hold the same id.
     */
    private void results(String examUserResultId) {
        addDisposable(RetrofitService.getNetService()
                .getPerformanceInformation(examUserResultId, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        mResultsBean = response.getData();
                        if (mResultsBean != null) {
                            score.setText(mResultsBean.getScore() + "分");
                            // Accuracy is right divided by total, times 100, in double arithmetic.
                            // For example, 7 right out of 9 gives 77.777…, which is shown as
                            // 77.78%.
                            double correctDouble = (double) mResultsBean.getRightQuestionCount() / (double) mResultsBean.getTotalQuestion() * 100;
                            correct.setText("正确率" + doubleToString(correctDouble) + "%");
                            // Times under 60 are shown as seconds. Longer times are divided by 60
                            // and shown as minutes; with an integer time, 125 becomes 2 minutes.
                            if (mResultsBean.getAnswerTime() < 60) {/*总答题时间*/
                                withTime.setText(mResultsBean.getAnswerTime() + "秒");
                            } else {
                                withTime.setText((mResultsBean.getAnswerTime() / 60) + "分钟");
                            }
                            totalNumberF.setText(mResultsBean.getTotalQuestion() + "道");/*总题数*/
                            correctNumber.setText(mResultsBean.getRightQuestionCount() + "道");/*答对个数*/
                            errorNumber.setText(mResultsBean.getWrongQuestionCount() + "道");/*答错个数*/
                            // INVISIBLE keeps the button's space in the layout, so the layout does
                            // not shift when there are no wrong answers.
                            if (mResultsBean.getWrongQuestionCount() == 0) {
                                errorParsing.setVisibility(View.INVISIBLE);
                            } else {
                                errorParsing.setVisibility(View.VISIBLE);
                            }

                            // A flag of 1 hides the overlay and shows the top-bar text. Any other
                            // value shows the overlay and hides the top-bar text.
                            boolean possibleToView = response.getData().getPossibleToView() == 1;
                            rl_nolook_view.setVisibility(possibleToView ? View.GONE : View.VISIBLE);
                            mTopBarEndText.setVisibility(possibleToView ? View.VISIBLE : View.GONE);
                        }
                        // The new adapter starts empty and is filled below only when a result was
                        // parsed; setAdapter then replaces the previous adapter and its rows.
                        mAdapter = new BaseQuickAdapter<ResultsBean.StatisticsListBean, BaseViewHolder>(R.layout.test_question_parsing) {
                            @Override
                            protected void convert(BaseViewHolder 				helper, ResultsBean.StatisticsListBean statisticsListBean) {
                                TextView topicType = helper.getView(R.id.topic_type);
                                TextView totalQuestion = helper.getView(R.id.total_question);
                                TextView rightQuestionCount = helper.getView(R.id.right_question_count);
                                TextView wrongQuestionCount = helper.getView(R.id.wrong_question_count);
                                TextView examinationPaperAnalysis = helper.getView(R.id.examination_paper_analysis);
                                TextView errorRate = helper.getView(R.id.error_rate);
                                TextView errorParsing = helper.getView(R.id.error_parsing);
                                totalQuestion.setText(statisticsListBean.getTotalQuestion() + "道");
                                rightQuestionCount.setText(statisticsListBean.getRightQuestionCount() + "道");
                                wrongQuestionCount.setText(statisticsListBean.getWrongQuestionCount() + "道");
                                // The row's percentage is right divided by total. Rows with a
                                // total of 0 are filtered out before binding, so the divisor here
                                // is positive.
                                double doubleC = (double) statisticsListBean.getRightQuestionCount() / (double) statisticsListBean.getTotalQuestion() * 100;
                                errorRate.setText(doubleToString(doubleC) + "%");
                                // In rows, GONE removes the wrong-answer button entirely, unlike
                                // the page-level button, which is made INVISIBLE.
                                if (statisticsListBean.getWrongQuestionCount() == 0) {
                                    errorParsing.setVisibility(View.GONE);
                                } else {
                                    errorParsing.setVisibility(View.VISIBLE);
                                }

                                // Each bound row posts a scroll to the top. The post runs after
                                // the current binding pass, so the page ends at the top once the
                                // rows are laid out.
                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 滚动到顶部
                                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                                    }
                                });
                                /*错题解析*/
                                errorParsing.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ResultsPageActivity.this, TestQuestionParsingActivity.class);
                                        intent.putExtra("examUserResultId", examUserResultId);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("limitCheck", mResultsBean.getLimitCheck());
                                        intent.putExtra("questionType", statisticsListBean.getQuestionType() + "");
                                        startActivity(intent);
                                    }
                                });
                                /*试卷解析*/
                                examinationPaperAnalysis.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ResultsPageActivity.this, TestQuestionParsingActivity.class);
                                        intent.putExtra("examUserResultId", examUserResultId);
                                        intent.putExtra("type", "0");
                                        intent.putExtra("limitCheck", mResultsBean.getLimitCheck());
                                        intent.putExtra("questionType", statisticsListBean.getQuestionType() + "");
                                        startActivity(intent);
                                    }
                                });

                                // Only codes 1 to 6 get a label; any other code leaves topicType
                                // with the text it already had.
                                switch (statisticsListBean.getQuestionType()) {
                                    case 1:/**单选题*/
                                        topicType.setText("单选题");
                                        break;

                                    case 2:/**多选题*/
                                        topicType.setText("多选题");
                                        break;

                                    case 3:/**判断题*/
                                        topicType.setText("判断题");
                                        break;

                                    case 4:/**填空题*/
                                        topicType.setText("填空题");
                                        break;

                                    case 5:/**简答题*/
                                        topicType.setText("简答题");
                                        break;

                                    case 6:/**案例题*/
                                        topicType.setText("案例题");
                                        break;
                                }
                            }
                        };
                        // No scheduler is set, so the filter chain runs synchronously and addData
                        // finishes before setAdapter attaches the adapter.
                        if (mResultsBean != null) {
                            /*默认总题数为0的记录舍弃不显示*/
                            Flowable.fromIterable(mResultsBean.getStatisticsList())
                                    .filter(it -> it.getTotalQuestion() > 0)
                                    .toList()
                                    .subscribe(new Consumer<List<ResultsBean.StatisticsListBean>>() {
                                        @Override
                                        public void accept(List<ResultsBean.StatisticsListBean> statisticsListBeans) throws Exception {
                                            mAdapter.addData(statisticsListBeans);
                                        }
                                    });
                            recyclerView.setAdapter(mAdapter);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /**
     * The pattern "0.00" always gives two decimals and a leading zero: 50 becomes "50.00" and 0.5
     * becomes "0.50".
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * Colours the status bar and top bar and puts the back icon on the start text; tapping it
     * closes the screen.
     */
    private void navigationInitialization() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        mTopBarContainer.setBackgroundColor(getResources().getColor(R.color.blue));
        mTitle_view.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        // setCompoundDrawables draws with the drawable's own bounds, so without this setBounds
        // call the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTopBarStartText.setCompoundDrawables(drawable, null, null, null);

        mTopBarStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both page-level buttons share this handler and pass an empty questionType, unlike the row
     * buttons, which pass a single type. The "type" extra decides which view opens: "1" for the
     * error_parsing button and "2" for the all_error_parsing button.
     */
    @OnClick({R.id.error_parsing, R.id.all_error_parsing})
    @Override
    public void onClick(View view) {
        // Returns early until a result has loaded, because the intent needs
        // mResultsBean.getLimitCheck().
        if (mResultsBean == null) {
            return;
        }
        Intent intent = new Intent(ResultsPageActivity.this, TestQuestionParsingActivity.class);
        intent.putExtra("examUserResultId", examUserResultId);
        intent.putExtra("limitCheck", mResultsBean.getLimitCheck());
        intent.putExtra("questionType", "");
        switch (view.getId()) {
            case R.id.error_parsing:/**错题解析*/
                intent.putExtra("type", "1");
                startActivity(intent);
                break;

            case R.id.all_error_parsing:/**所有错题解析*/
                intent.putExtra("type", "2");
                startActivity(intent);
                break;

        }
    }
}
