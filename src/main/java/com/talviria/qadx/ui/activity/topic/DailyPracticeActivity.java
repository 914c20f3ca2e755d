/*
 * Runs a question session in one of three modes, chosen by the integer "path" intent extra: 0
 * daily, 1 weekly, 2 practice. initViews fetches the matching question list, and
 * processingUnifiedData sorts it by type and pages it, one question per page, in a horizontal
 * snapping RecyclerView. The inner MultipleItemAdapter binds each question type to its layout and
 * writes the learner's choice, typed text and right/wrong state back onto the shared question
 * beans in mDailyExaminationQuestionsBean. controlTheAnswer keeps the counter, the previous/next
 * buttons and the scroll position in step after a swipe settles, a button is pressed or an
 * answer-sheet cell is tapped. On the last page, modes 0 and 1 post the answers as JSON and show a
 * pie chart of right versus wrong, while mode 2 posts the stored study-time JSON and closes.
 */
package com.talviria.qadx.ui.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.AnswerBean;
import com.talviria.qadx.model.AnswerSheetListBean;
import com.talviria.qadx.model.DailyExaminationQuestionsBean;
import com.talviria.qadx.model.DailyPractice;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.net.RetrofitStudyTimeService;
import com.talviria.qadx.ui.view.MyDialog;
import com.talviria.qadx.ui.view.PlayDialog;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述: 每日练习、每周一练、练题的DailyPracticeActivity类
 */
public class DailyPracticeActivity extends BaseActivity implements OnItemChildClickListener {

    /**
     * Horizontal pager holding one question per page; processingUnifiedData replaces its layout
     * manager, adapter and listeners on every load.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shows the 1-based number of the question in view; controlTheAnswer rewrites it, and the
     * continue button on the result dialog resets it to "1".
     */
    @BindView(R.id.current_qid)
    TextView currentQid;
    /**
     * Shows "/total type" beside currentQid, e.g. "/20 单选题", so together they read like "3/20
     * 单选题".
     */
    @BindView(R.id.the_topic_order)
    TextView theTopicOrder;

    /**
     * Previous-question button; controlTheAnswer makes it invisible while question 1 is shown.
     */
    @BindView(R.id.on_a_topic)
    TextView onATopic;
    /**
     * Next-question button; its label turns to "完成" on the last question, where a press submits
     * instead of moving on.
     */
    @BindView(R.id.next_question)
    TextView nextQuestion;

    /**
     * Opens the answer-sheet dialog, which answerSheetList rebuilds on each press.
     */
    @BindView(R.id.sheet)
    TextView sheet;

    /*选项列表Adapter*/
    private BaseQuickAdapter<DailyExaminationQuestionsBean.QuestionOptionListBean, BaseViewHolder> moreAdapter;
    /*选项字母ABCDEFG...*/
    private final String[] mSerialNumber = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};
    /*填空*/
    private final String[] mTheSerialNumber = new String[]{"(1) . ", "(2) . ", "(3) . ", "(4) . ", "(5) . ", "(6) . ", "(7) . ", "(8) . ", "(9) . ", "(10) . "};
    /**
     * 数据
     */
    private List<DailyExaminationQuestionsBean> mDailyExaminationQuestionsBean = new ArrayList<>();
    /**
     * One submission payload that is reused; each submit overwrites its type, counts and answer
     * list before Gson turns it into the request body.
     */
    private final DailyPractice mDailyPractice = new DailyPractice();


    /**
     * Mode read from the "path" extra: 0 daily, 1 weekly, 2 practice. It picks the fetch call, the
     * title and the submit route.
     */
    private int mPath;


    /**
     * Question-bank ids sent unchanged with mDailyQuestionCount to the daily-practice request.
     */
    private String mQuesLibIds;


    /**
     * Practice id read from the intent and sent by tryToGet.
     */
    private String mPracticeId;

    /**
     * 缓存数据
     */
    private List<MyMultipleItem> mDatas02;

    /**
     * 简答题输入框
     */
    private EditText short_answer_editText;
    /**
     * Points at the EditText of whichever fill-in-the-blank row was bound last, because each row
     * bind reassigns it; controlTheAnswer only clears its focus.
     */
    private EditText topic_selection;//填空题输入的文字


    /**
     * Number of daily questions, kept as the string from the intent and sent as is.
     */
    private String mDailyQuestionCount;

    /**
     * 1-based number of the page reached last; when the page changes, controlTheAnswer refreshes
     * adapter position record - 1 so the page left behind rebinds with its saved state. It starts
     * at 1 for the first page.
     */
    int record = 1;
    /**
     * Page adapter over mDatas02; the check buttons of blank-filling and short-answer pages call
     * notifyDataSetChanged on it to rebind the whole page.
     */
    private MultipleItemAdapter madapter;
    /**
     * Scratch object reused while answerSheetList builds header and cell rows.
     */
    AnswerSheetListBean mExercisesWeekly;
    /**
     * Rows of the answer sheet in display order: header rows with grouping 0 and a title, and cell
     * rows with grouping 1 and a 1-based qid.
     */
    private List<AnswerSheetListBean> mExercisesWeeklies;

    /**
     * Section adapter of the answer sheet; convertHeader draws the type titles and convert draws
     * the numbered, coloured cells.
     */
    private BaseSectionQuickAdapter<AnswerSheetListBean, BaseViewHolder> mAdapter;
    /**
     * Horizontal manager of the pager. Navigation reads its first completely visible position,
     * which is -1 while no page is fully on screen, for example in the middle of a scroll.
     */
    public LinearLayoutManager mLayoutManager;

    /**
     * 答题框
     */
    private MyDialog mMyDialog;
    /**
     * Result dialog that answerThePage creates after each submit.
     */
    private PlayDialog mPlayDialog;
    /**
     * Pie chart inside the result dialog; it is kept in a field because setData reads it after
     * answerThePage finds it.
     */
    private PieChart chart;
    /**
     * Grid of the answer-sheet dialog, recreated on each answerSheetList call.
     */
    public RecyclerView mAnswer_sheetr_ecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity and keeps the
        // unbinder in mUnbinder.
        mUnbinder = ButterKnife.bind(this);
        // Styling needs only the top-bar views, so it runs right after binding.
        navigationInitialization();


    }

    /**
     * 饼图
     *
     * @param say1 正确的答题数量
     * @param say2 错误的答题数量
     */
    private void answerThePage(int say1, int say2, String sayAnswer, int theTotal) {
        // Inflates the result layout with no parent; every label, button and the chart below are
        // looked up in this view, not in the activity layout.
        View space = getLayoutInflater().inflate(R.layout.answer_the_page_layou, null);
        // A new PlayDialog is made on each submit, so mPlayDialog refers to the latest one.
        mPlayDialog = new PlayDialog(getActivity(), 0, 0, space, R.style.dialog);

        TextView total_dialog = space.findViewById(R.id.total_dialog);
        TextView answer_correctly_dialog = space.findViewById(R.id.answer_correctly_dialog);
        TextView correct_dialog = space.findViewById(R.id.correct_dialog);
        Button return_dialog = space.findViewById(R.id.return_dialog);
        Button continue_dialog = space.findViewById(R.id.continue_dialog);

        // Leaving from the result dialog closes both the dialog and the activity.
        return_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayDialog.dismiss();
                finish();
            }
        });
        // Continuing resets the counter to 1 and fetches a fresh list for the same mode;
        // processingUnifiedData then rebuilds the pager from that response.
        continue_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayDialog.dismiss();
                currentQid.setText("1");

                // Same mode switch as initViews; a mode other than 0, 1 or 2 reloads nothing.
                switch (mPath) {
                    case 0:
                        networkDataAcquisition();
                        break;
                    case 1:
                        weeklyQuestions(mId);
                        break;
                    case 2:
                        tryToGet();
                        break;
                }

            }
        });
        // sayAnswer arrives already formatted with a percent sign, e.g. "70.00%", and is reused as
        // the chart's centre text.
        total_dialog.setText("整体量:" + theTotal);
        answer_correctly_dialog.setText("答对题目数量:" + say1);
        correct_dialog.setText("正确率:" + sayAnswer);

        // The chart lives in the dialog view and is stored in the field before setData runs,
        // because setData reads the field.
        chart = space.findViewById(R.id.chart1);
        chart.setCenterText(sayAnswer);
        chart.setCenterTextColor(getResources().getColor(R.color.blue));

        chart.getDescription().setEnabled(false);

        // A friction coefficient close to 1 makes a flung pie slow down gradually instead of
        // stopping at once.
        chart.setDragDecelerationFrictionCoef(0.95f);

        // A white hole of 58 percent inside a transparent circle of 60 percent leaves a thin white
        // ring around the centre text.
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleRadius(60f);

        chart.setHoleRadius(58f);

        chart.setDrawCenterText(true);

        // Rotation and tap highlighting stay on, so tapping a slice lifts it by the selection
        // shift that setData sets.
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // The slices grow along the Y axis over 1400 ms when the dialog opens.
        chart.animateY(1400);


        chart.setEntryLabelColor(getResources().getColor(R.color.colorAccent));
        chart.setEntryLabelTextSize(12f);
        // Must run after chart is assigned above, because setData uses that field.
        setData(say1, say2);

        mPlayDialog.show();
    }


    /**
     * Builds a two-slice pie with the right count first in blue and the wrong count second in red,
     * since colours are applied in entry order. With percent values on, 7 right and 3 wrong show
     * as 70 and 30 percent.
     */
    private void setData(int say1, int say2) {

        ArrayList<PieEntry> arrayList = new ArrayList<>();
        arrayList.add(new PieEntry(say1, "正确"));
        arrayList.add(new PieEntry(say2, "错误"));
        PieDataSet dataSet = new PieDataSet(arrayList, "");
        // Slices are separated by a 3-pixel gap, and a highlighted slice is pushed out by 5.
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(
                this.getResources().getColor(R.color.blue),
                this.getResources().getColor(R.color.red_ff4500)
        );

        PieData pieData = new PieData(dataSet);
        // The formatter is given the chart so that its labels follow the chart's percent mode
        // turned on below.
        pieData.setValueFormatter(new PercentFormatter(chart));
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);

        chart.setData(pieData);

        // Passing null clears any earlier highlight on the new data.
        chart.highlightValues(null);
        chart.setUsePercentValues(true);

        // Inverts the chart's current entry-label setting rather than setting a fixed value; the
        // chart is freshly inflated each time, so the result is the opposite of the library
        // default.
        chart.setDrawEntryLabels(!this.chart.isDrawEntryLabelsEnabled());

        // Forces a redraw with the new data.
        chart.invalidate();

    }

    /**
     * 答题页面
     */
    private void answerSheetList() {

        // Builds a new dialog and adapter on each press of the sheet button; onClick shows it with
        // show_widescreen right after this returns.
        View view_inflate = getLayoutInflater().inflate(R.layout.answer_sheet_layout, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, view_inflate, R.style.dialog);

        TextView answer_cancel = view_inflate.findViewById(R.id.answer_cancel);
        // Tapping the blank area outside the grid dismisses the sheet.
        View blank = view_inflate.findViewById(R.id.blank);
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        /*取消按钮*/
        answer_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });


        /*答题页面的列表*/
        mAnswer_sheetr_ecyclerView = view_inflate.findViewById(R.id.answer_sheetr_ecyclerView);
        // Five question numbers per row.
        mAnswer_sheetr_ecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // 子项之间不留间距
        mAnswer_sheetr_ecyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Every side offset is zero, so the cells touch.
                        outRect.set(0, 0, 0, 0);
                    }
                });

        // Walks the questions in list order, which processingUnifiedData has sorted by type. A
        // header row is added whenever a question's type differs from the one before, then one
        // cell row per question. For example, types [1, 1, 2] give header 单选题, cells 1 and 2,
        // header 多选题, cell 3.
        mExercisesWeeklies = new ArrayList<>();
        for (int i = 0; i < mDailyExaminationQuestionsBean.size(); i++) {
            // The i == 0 test comes first, so get(i - 1) is never reached for the first element
            // and the list starts with a header.
            if (i == 0 || mDailyExaminationQuestionsBean.get(i).getQuestionType() != mDailyExaminationQuestionsBean.get(i - 1).getQuestionType()) {
                mExercisesWeekly = new AnswerSheetListBean();
                mExercisesWeekly.setGrouping(0);
                if (mDailyExaminationQuestionsBean.get(i).getQuestionType() == 1) {
                    mExercisesWeekly.setTitle("单选题");
                } else if (mDailyExaminationQuestionsBean.get(i).getQuestionType() == 2) {
                    mExercisesWeekly.setTitle("多选题");
                } else if (mDailyExaminationQuestionsBean.get(i).getQuestionType() == 3) {
                    mExercisesWeekly.setTitle("判断题");
                } else if (mDailyExaminationQuestionsBean.get(i).getQuestionType() == 4) {
                    mExercisesWeekly.setTitle("填空题");
                } else if (mDailyExaminationQuestionsBean.get(i).getQuestionType() == 5) {
                    mExercisesWeekly.setTitle("简答题");
                } else if (mDailyExaminationQuestionsBean.get(i).getQuestionType() == 6) {
                    mExercisesWeekly.setTitle("案例题");
                }
                mExercisesWeeklies.add(mExercisesWeekly);
            }

            // A cell row is added for every question, including ones whose type has no page in the
            // pager.
            mExercisesWeekly = new AnswerSheetListBean();
            // qid is index + 1; convert turns it back into an index with qid - 1 to read the
            // answer state.
            mExercisesWeekly.setQid(i + 1);
            mExercisesWeekly.setGrouping(1);

            mExercisesWeeklies.add(mExercisesWeekly);
        }

        mAdapter = new BaseSectionQuickAdapter<AnswerSheetListBean, BaseViewHolder>(R.layout.grouping_layout, R.layout.team_members_layout, mExercisesWeeklies) {
            @Override
            protected void convertHeader(BaseViewHolder helper, AnswerSheetListBean item) {
                TextView text_header = (TextView) helper.findView(R.id.text_header);
                text_header.setText(item.getTitle());
            }

            @Override
            protected void convert(BaseViewHolder helper, AnswerSheetListBean item) {
                TextView text_content = helper.getView(R.id.text_content);
                text_content.setText(item.getQid() + "");
                // Cell colour comes from the stored answer state: 0 grey for unanswered, 1 green
                // for right, any other value red.
                if (mDailyExaminationQuestionsBean.get(item.getQid() - 1).getTheAnswerState() == 0) {
                    text_content.setBackground(getContext().getResources().getDrawable(R.drawable.grey_circle_360dp));
                } else if (mDailyExaminationQuestionsBean.get(item.getQid() - 1).getTheAnswerState() == 1) {
                    text_content.setBackground(getContext().getResources().getDrawable(R.drawable.the_green_circle));//绿色
                } else {
                    text_content.setBackground(getContext().getResources().getDrawable(R.drawable.the_red_circle_360dp));
                }
                // Tapping a cell goes to that question with address 1, which smooth-scrolls when
                // it is near and jumps when it is more than five pages away, then closes the
                // sheet.
                text_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        controlTheAnswer(mDailyExaminationQuestionsBean.size(), item.getQid(), 1);

                        mMyDialog.dismiss();
                    }
                });


            }
        };
        // onItemChildClick has an empty body, so the navigation comes from the listener that
        // convert sets on each cell.
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.addChildClickViewIds(R.id.text_content);
        mAnswer_sheetr_ecyclerView.setAdapter(mAdapter);
    }

    private void navigationInitialization() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        mTopBarContainer.setBackgroundColor(getResources().getColor(R.color.blue));
        mTitle_view.setTextColor(getResources().getColor(R.color.white));
        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to the
        // intrinsic minimum size first or the arrow would not show.
        Drawable nav_up = getResources().getDrawable(R.mipmap.fanhui);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mTopBarStartText.setCompoundDrawables(nav_up, null, null, null);
        // The back text closes the activity without saving anything.
        mTopBarStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fetches the daily set; results are observed on the main thread. Only statusCode 200 replaces
     * the question list and rebuilds the pager; other codes leave the screen as it is, and errors
     * go to Tips.RequestError.
     */
    private void networkDataAcquisition() {
        addDisposable(RetrofitService.getNetService()
                .getDailyPractice(mDailyQuestionCount, mQuesLibIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    if (commonResponse.getStatusCode() == 200) {
                        mDailyExaminationQuestionsBean = new ArrayList<>();
                        mDailyExaminationQuestionsBean = commonResponse.getData();
                        processingUnifiedData(mDailyExaminationQuestionsBean);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));


    }

    /**
     * Reads every launch parameter from the intent, then starts the fetch for the chosen mode.
     */
    @Override
    protected void initViews() {
        mDailyQuestionCount = getIntent().getStringExtra("dailyQuestionCount");//每天的试题数量
        mQuesLibIds = getIntent().getStringExtra("quesLibIds");

        mPracticeId = getIntent().getStringExtra("practiceId");//练习的ID

        // getInt returns 0 when "path" is missing, which selects the daily mode.
        mPath = getIntent().getExtras().getInt("path");

        // Weekly practice id, used both to fetch the weekly set and as the weeklyQuestionId of a
        // type-2 submit.
        mId = getIntent().getStringExtra("id");//每周一练的id

        // A mode other than 0, 1 or 2 starts no fetch, so the pager stays empty.
        switch (mPath) {
            case 0:
                /*每日练题数据*/
                networkDataAcquisition();
                break;

            case 1:
                /*每周一练*/
                weeklyQuestions(mId);
                break;
            case 2:
                /*练题数据*/
                tryToGet();
                break;
        }

    }


    /**
     * 将数据进行统一的排序
     */
    private void processingUnifiedData(List<DailyExaminationQuestionsBean> itemBeans) {
        // index stays 0, so the header first shows the type of the first question after sorting.
        int index = 0;
        mDatas02 = new ArrayList<>();
        // Sorts in place, and the list is the same object as mDailyExaminationQuestionsBean, so
        // page positions, sheet qids and submit order all share one order. Collections.sort is
        // stable, so questions of one type keep their server order.
        Collections.sort(itemBeans, new Comparator<DailyExaminationQuestionsBean>() {
            @Override
            public int compare(DailyExaminationQuestionsBean o1, DailyExaminationQuestionsBean o2) {
                return o1.getQuestionType() - o2.getQuestionType();//正序
            }
        });
        // Wraps types 1 to 5 in MyMultipleItem, using the type as the adapter item type; a
        // question of any other type gets no page.
        for (int i = 0; i < itemBeans.size(); i++) {
            if (itemBeans.get(i).getQuestionType() == 1) {
                mDatas02.add(new MyMultipleItem(1, itemBeans.get(i)));
            } else if (itemBeans.get(i).getQuestionType() == 2) {
                mDatas02.add(new MyMultipleItem(2, itemBeans.get(i)));
            } else if (itemBeans.get(i).getQuestionType() == 3) {
                mDatas02.add(new MyMultipleItem(3, itemBeans.get(i)));
            } else if (itemBeans.get(i).getQuestionType() == 4) {
                mDatas02.add(new MyMultipleItem(4, itemBeans.get(i)));
            } else if (itemBeans.get(i).getQuestionType() == 5) {
                mDatas02.add(new MyMultipleItem(5, itemBeans.get(i)));
            } else {
                itemBeans.get(i).getQuestionType();
            }
        }

        // Shows the total as "/N" followed by the first question's type name, e.g. "/12 单选题".
        theTopicOrder.setText("/" + itemBeans.size() + " " + testingTypes(itemBeans.get(index).getQuestionType()));//当前是那种题


        // A new horizontal manager and adapter on each load, so a reload starts from page 0 with
        // new data.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        mRecyclerView.setLayoutManager(mLayoutManager);
        madapter = new MultipleItemAdapter(mDatas02);
        mRecyclerView.setAdapter(madapter);

        // This method runs again each time the result dialog's continue button reloads, so the
        // earlier run's listeners are dropped before a snap helper and a scroll listener are
        // attached again.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.setOnFlingListener(null);//清除已有的OnFlingListener，否则再次attach会抛异常
        //调用SnapHelper的attachToRecyclerView()方法
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        // Acts only once scrolling has stopped with a page fully visible. For example, swiping
        // from page 0 to page 1 gives position 1: the header shows item 1's type, and
        // controlTheAnswer gets number 2 with address 2, which refreshes the page left behind.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {     //RecyclerView滑动状态改变时进行调用
                super.onScrollStateChanged(recyclerView, newState);
                //newState表示 RecyclerView的滑动状态值
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) { //SCROLL_STATE_IDLE表示处于闲置
                    int viewpagePosition = 0;
                    //返回第一个完美可视的item的角标值
                    viewpagePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // repeat holds the last position handled, so settling again on the same page
                    // does not redo the update.
                    if (repeat != viewpagePosition) {
                        theTopicOrder.setText("/" + itemBeans.size() + " " + testingTypes(itemBeans.get(mLayoutManager.findFirstCompletelyVisibleItemPosition()).getQuestionType()));//当前是那种题
                        // Position is 0-based and controlTheAnswer expects a 1-based number, hence
                        // + 1.
                        controlTheAnswer(itemBeans.size(), mLayoutManager.findFirstCompletelyVisibleItemPosition() + 1, 2);
                        repeat = viewpagePosition;
                    }

                }
            }
        });
    }

    /**
     * Position last handled by the scroll listener; -1 means none yet, so the first settle on any
     * page runs the update.
     */
    private int repeat = -1;


    /**
     * 每周一练
     */
    private void weeklyQuestions(String id) {
        // Fetches the weekly set for the given id; on statusCode 200 it replaces the question list
        // and rebuilds the pager the same way as the daily fetch.
        addDisposable(RetrofitService.getNetService()
                .getEveryWeekTry(
                        id
                )
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(commonResponse -> {
                            if (commonResponse.getStatusCode() == 200) {
                                mDailyExaminationQuestionsBean = commonResponse.getData();
                                /*集中处理数据*/
                                processingUnifiedData(mDailyExaminationQuestionsBean);
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            Tips.RequestError(getActivity());
                        }));

    }

    /**
     * 练习
     */
    private void tryToGet() {
        // Fetches a practice by mPracticeId; unlike the other two fetches, the questions come
        // nested under getQuestionList of the response data.
        addDisposable(RetrofitService.getNetService()
                .getMyTraining(
                        mPracticeId
                )
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(commonResponse -> {
                            if (commonResponse.getStatusCode() == 200) {
                                mDailyExaminationQuestionsBean = commonResponse.getData().getQuestionList();
                                /*集中处理数据*/
                                processingUnifiedData(mDailyExaminationQuestionsBean);
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            Tips.RequestError(getActivity());
                        }));

    }

    /**
     * 返回tile内容显示
     *
     * @return
     */
    @Override
    protected int getTitleStringRes() {
        // Reads mPath, so the daily title is returned for mode 0 and for any value other than 1 or
        // 2.
        int res = R.string.daily_practice;
        switch (mPath) {
            case 0:
                res = R.string.daily_practice;
                break;
            case 1:
                res = R.string.dvery_week_to_practice;
                break;
            case 2:
                res = R.string.practice_practice;
                break;
        }
        return res;
    }

    @Override
    @OnClick({R.id.next_question, R.id.on_a_topic, R.id.sheet})
    public void onClick(View view) {
        // One handler for the three buttons bound by @OnClick.
        switch (view.getId()) {
            case R.id.next_question:
                /*下一题*/
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == mDatas02.size() - 1) {
                    ToastUtils.s(this, "已提交");
                    switch (mPath) {
                        case 0:
                            submit(1);
                            break;
                        case 1:
                            submit(2);
                            break;
                        case 2:
                            practiceToSubmit();
                            break;
                    }
                } else {
                    // -1 means no page is fully on screen, for example during a scroll, so the tap
                    // is ignored instead of using a position from a page in motion.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                        return;
                    }
                    // Position is 0-based: + 1 gives the current number and + 2 the next one. From
                    // position 3 (question 4) this goes to 5.
                    controlTheAnswer(mDailyExaminationQuestionsBean.size(), mLayoutManager.findFirstCompletelyVisibleItemPosition() + 2, 1);


                }


                break;
            case R.id.on_a_topic:
                /*上一题*/
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    ToastUtils.s(this, "当前是第一道题");
                } else {
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                        return;
                    }
                    // The 0-based position equals the previous question's 1-based number: from
                    // position 3 (question 4) this goes to 3.
                    controlTheAnswer(mDailyExaminationQuestionsBean.size(), mLayoutManager.findFirstCompletelyVisibleItemPosition(), 1);

                }
                nextQuestion.setText("下一题");
                break;
            case R.id.sheet:
                /*答题页*/
                answerSheetList();
                mMyDialog.show_widescreen();
                break;
            default:
                break;
        }
    }

    /**
     * Weekly id read in initViews; weeklyQuestions sends it and submit copies it into a type-2
     * payload.
     */
    private String mId;

    /*提交试卷*/
    private void submit(int type) {
        // Posts every answer and shows the result dialog; type 1 is daily and type 2 is weekly.
        Gson gson = new Gson();
        List<DailyPractice.AnswerListDtoListBean> answerListDtoListBeans = new ArrayList<>();
        int rightQuestionCount = 0;// 正确的数量
        int wrong = 0;//错误的数量
        // State 1 counts as right and state 2 as wrong, while state 0 (unanswered) counts as
        // neither. Every question's id, state and answer list is copied into the payload.
        for (int i = 0; i < mDailyExaminationQuestionsBean.size(); i++) {
            if (mDailyExaminationQuestionsBean.get(i).getTheAnswerState() == 1) {
                rightQuestionCount++;//答对的数量
            } else if (mDailyExaminationQuestionsBean.get(i).getTheAnswerState() == 2) {
                wrong++;//答错的数量
            }
            DailyPractice.AnswerListDtoListBean answersss = new DailyPractice.AnswerListDtoListBean();
            answersss.setId(mDailyExaminationQuestionsBean.get(i).getId());//试题ID
            answersss.setIsRight(mDailyExaminationQuestionsBean.get(i).getTheAnswerState());
            answersss.setAnswer(mDailyExaminationQuestionsBean.get(i).getAnswer());
            answerListDtoListBeans.add(answersss);
        }
        /*mDailyPractice  实例化  这里面包含了多有的信息上传*/
        mDailyPractice.setType(type);//每日or每周
        mDailyPractice.setRightQuestionCount(rightQuestionCount);//正确的数量
        // The wrong count sent is total minus right, so it includes unanswered questions, while
        // the local counter wrong counts only state 2.
        mDailyPractice.setWrongQuestionCount(mDailyExaminationQuestionsBean.size() - rightQuestionCount);//错误的数量
        if (type == 2) {
            mDailyPractice.setWeeklyQuestionId(mId);//type为2，题id    当前为每周一练
        }
        mDailyPractice.setAnswerListDtoList(answerListDtoListBeans);//答题列表
        float ratio;
        // With no right answers the ratio is set straight to 0.
        if (rightQuestionCount == 0) {
            ratio = 0;
        } else {
            // A percentage of the total. For example, 7 right of 10 gives 70.0, formatted as
            // "70.00", and 2 of 3 gives "66.67". With the "0.00" pattern, a ratio of 0 prints as
            // "0.00".
            ratio = ((float) rightQuestionCount) / ((float) mDailyExaminationQuestionsBean.size()) * 100;
        }
        // Two fixed decimals, so 70 becomes "70.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String phaAnswer = df.format(ratio);
        // The result dialog opens before the request is sent, with right against total minus
        // right, e.g. 7 and 3 out of 10.
        answerThePage(rightQuestionCount, mDailyExaminationQuestionsBean.size() - rightQuestionCount, phaAnswer + "%", mDailyExaminationQuestionsBean.size());

        String json_answer = gson.toJson(mDailyPractice);
        // The Gson JSON of the whole payload is sent as an application/json body.
        RequestBody metyBody = RequestBody.create(MediaType.parse("application/json"), json_answer);
        // Copies of the counters for the lambda, which can capture only effectively final locals.
        int finalRightQuestionCount = rightQuestionCount;
        int finalWrong = wrong;
        // The request runs on the IO scheduler and its result is handled on the main thread.
        addDisposable(RetrofitService.getNetService()
                .dailyAndWeeklySubmissions(
                        metyBody
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                            // Points are saved only on statusCode 200 and only when every question
                            // is right or wrong, none unanswered. For example, 10 questions with 7
                            // right, 2 wrong and 1 unanswered give 9, not 10, so nothing is saved.
                            if (commonResponse.getStatusCode() == 200) {
                                if ((finalRightQuestionCount + finalWrong) == mDailyExaminationQuestionsBean.size()) {
                                    // Daily submits call saveIntegral(4, 1) and weekly ones
                                    // saveIntegral(5, 1).
                                    if (type == 1) {
                                        SaveIntegralHelper.saveIntegral(4, 1);
                                    } else if (type == 2) {
                                        SaveIntegralHelper.saveIntegral(5, 1);

                                    }
                                }
                            }
                        }, throwable -> {
                            Tips.RequestError(getActivity());
                            throwable.printStackTrace();
                        }
                ));

    }

    /*提交练习的学习时长*/
    private void practiceToSubmit() {

        // For a practice started with fromCourse set, saveIntegral(7, 3) is called when every
        // question has state 1 or 2; this happens before the request and does not depend on its
        // outcome.
        Intent intent = getIntent();
        if(intent.getBooleanExtra("fromCourse", false)){
            int rightQuestionCount = 0;// 正确的数量
            int wrong = 0;//错误的数量
            for (int i = 0; i < mDailyExaminationQuestionsBean.size(); i++) {
                if (mDailyExaminationQuestionsBean.get(i).getTheAnswerState() == 1) {
                    rightQuestionCount++;//答对的数量
                } else if (mDailyExaminationQuestionsBean.get(i).getTheAnswerState() == 2) {
                    wrong++;//答错的数量
                }
            }
            if ((rightQuestionCount + wrong) == mDailyExaminationQuestionsBean.size()) {
                SaveIntegralHelper.saveIntegral(7, 3);
            }
        }
        // The request body is the "json" extra from the launching intent, sent unchanged, so no
        // answers from this screen are included.
        String practise_practice = getIntent().getStringExtra("json");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), practise_practice);
        // Sets the static collection type on RetrofitStudyTimeService before getNetService builds
        // the call.
        RetrofitStudyTimeService.sCollectionType="practice";
        addDisposable(RetrofitStudyTimeService.getNetService()
                .saveStudyTime(
                        requestBody
                )
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(commonResponse -> finish(),
                        throwable -> {
                            throwable.printStackTrace();
                            Tips.RequestError(getActivity());
                        }));

    }

    /**
     * 多类型试题适配器
     */
    public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> implements OnItemClickListener {


        /**
         * Item types match the question types passed in processingUnifiedData: 1 and 3 share the
         * single-choice layout, 2 is multiple choice, 4 is fill-in-the-blank and 5 is short
         * answer.
         */
        public MultipleItemAdapter(List data) {
            super(data);
            addItemType(1, R.layout.the_radio);//单选
            addItemType(2, R.layout.multi_elect);//多选
            addItemType(3, R.layout.the_radio);//判断题也是要走单选
            addItemType(4, R.layout.filiintheblanks_layout);//填空题
            addItemType(5, R.layout.short_answer_layout);//简答题
        }


        @Override
        protected void convert(final BaseViewHolder helper, final MyMultipleItem item) {
            // Dispatches on the view type, so true/false questions reuse the single-choice
            // binding.
            switch (helper.getItemViewType()) {
                case 1://单选

                    theRadio(helper, item);
                    break;
                case 2://多选
                    multiSelect(helper, item);
                    break;
                case 3://判断题
                    theRadio(helper, item);
                    break;
                case 4://填空题
                    fillInTheBlanks(helper, item);
                    break;
                case 5://简答题
                    shortAnswer(helper, item);
                    break;
            }
        }


        /**
         * Single choice and true/false. choose is a one-element array so the listeners can change
         * it: 2 means an option was just picked, which keeps the analysis hidden and 查看解析 shown; 0
         * lets the analysis show once an answer exists. After the analysis is revealed, option
         * taps do nothing, so the answer is fixed.
         */
        private void theRadio(BaseViewHolder helper, final MyMultipleItem<DailyExaminationQuestionsBean> item) {
            /*单选、判断*/

            int[] choose = new int[]{0};//为2时隐藏解析，显示查看解析
            WebView content_html_id = helper.getView(R.id.topic_of_dry);
            jsSupport(content_html_id, item.getData().getContent());

            TextView answer = (TextView) helper.getView(R.id.answer);//你的答案是
            LinearLayout the_analysis_of = (LinearLayout) helper.getView(R.id.the_analysis_of);//答案解析布局
            TextView correct_answer = (TextView) helper.getView(R.id.correct_answer);//正确答案
            RecyclerView answer_list = (RecyclerView) helper.getView(R.id.answer_list);//如果是选择题需要将选项列表显示出来
            TextView check_the_parsing = (TextView) helper.getView(R.id.check_the_parsing);//查看解析
            answer_list.setLayoutManager(new LinearLayoutManager(getContext()));//设置recycler布局
            TextView parsing = (TextView) helper.getView(R.id.parsing);//答案解析
            // Analysis HTML is turned into styled text; it stays hidden until the analysis block
            // is shown.
            parsing.setText(Html.fromHtml(item.getData().getParsing().toString().trim()));//讲解析的内容显示出来

            moreAdapter = new BaseQuickAdapter<DailyExaminationQuestionsBean.QuestionOptionListBean, BaseViewHolder>(R.layout.choose) {
                @Override
                protected void convert(BaseViewHolder helper, final DailyExaminationQuestionsBean.QuestionOptionListBean items) {
                    TextView topic_selection = (TextView) helper.getView(R.id.topic_selection);
                    ImageView selected = (ImageView) helper.getView(R.id.selected);
                    TextView the_order = (TextView) helper.getView(R.id.the_order);
                    // The chosen letter, e.g. "C", is shown from each option's bind; it is empty
                    // until something is picked.
                    answer.setText(item.getData().getSelectedResult());
                    topic_selection.setText(Html.fromHtml(items.getContent()).toString().trim());
                    LinearLayout the_whole_article = (LinearLayout) helper.getView(R.id.the_whole_article);//点击选项需要根据position改变状态
                    // The letter comes from the option's own serial array, indexed by its row
                    // position.
                    the_order.setText(items.getSerialNumber()[helper.getAdapterPosition()]);//设置A./B./C./选项的字母
                    // Whichever row has the right-answer flag writes its letter as the correct
                    // answer.
                    if (items.getIsRightAnswer() == 1) {
                        /*正确的答案*/
                        correct_answer.setText(items.getSerialNumber()[helper.getAdapterPosition()]);//设置正确答案选项字母
                    }
                    // Keeps 查看解析 while nothing is chosen or a pick was just made; otherwise the
                    // analysis block is shown and the button hidden.
                    if (choose[0] == 2 || (item.getData().getSelectedResult().equals(""))) {
                        check_the_parsing.setVisibility(View.VISIBLE);//查看解析
                        the_analysis_of.setVisibility(View.GONE);
                    } else {
                        the_analysis_of.setVisibility(View.VISIBLE);
                        check_the_parsing.setVisibility(View.GONE);
                    }
                    // The question's answer state is set here at bind time from the selected
                    // option: a wrong option gives 2 and red text, a right one gives 1 and blue.
                    // It therefore updates when the list rebinds after a click.
                    switch (items.getStatusValue()) { //点击后赋值，0是未点击，1是点击状态
                        case 0://未点击
                            topic_selection.setTextColor(getResources().getColor(R.color.colorBlack));
                            the_order.setTextColor(getResources().getColor(R.color.colorBlack));
                            the_whole_article.setBackgroundResource(R.drawable.grey_circle);//灰色背景
                            selected.setVisibility(View.INVISIBLE);
                            break;
                        case 1://点击状态
                            topic_selection.setTextColor(getResources().getColor(R.color.blue));
                            the_order.setTextColor(getResources().getColor(R.color.blue));
                            the_whole_article.setBackgroundResource(R.drawable.asingleframe);//蓝色背景
                            selected.setVisibility(View.VISIBLE);
                            if (items.getIsRightAnswer() == 0) {
                                answer.setTextColor(getResources().getColor(R.color.red_ff4500));
                                item.getData().setTheAnswerState(2);
                            } else {
                                answer.setTextColor(getResources().getColor(R.color.blue));
                                item.getData().setTheAnswerState(1);
                            }
                            break;
                    }
                    // A click is accepted only while 查看解析 is visible, that is, before the analysis
                    // has been revealed.
                    the_whole_article.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (check_the_parsing.getVisibility() == View.VISIBLE) {
                                // Marks the tapped option and clears all others, so only one is
                                // chosen. Picking the third option stores "C" and replaces the
                                // answer list with that option's id and content.
                                for (int i = 0; i < item.getData().getQuestionOptionList().size(); i++) {
                                    if (i == helper.getAdapterPosition()) {//当前选中的角标
                                        items.setStatusValue(1);
                                        item.getData().setSelectedResult(mSerialNumber[i]);
                                        AnswerBean answersss = new AnswerBean();
                                        answersss.setId(items.getId());
                                        answersss.setContent(items.getContent());
                                        List<AnswerBean> answerBeans = new ArrayList<>();
                                        answerBeans.add(answersss);
                                        item.getData().setAnswer(answerBeans);
                                    } else {//其余选项置为未选中
                                        item.getData().getQuestionOptionList().get(i).setStatusValue(0);
                                    }
                                }
                                choose[0] = 2;
                                // Rebinding every row applies the new selection colours and the
                                // answer state from the switch above.
                                answer_list.setLayoutManager(new LinearLayoutManager(getContext()));
                                answer_list.getAdapter().notifyDataSetChanged();

                            }
                        }
                    });
                    // With no answer a toast asks for one; otherwise choose 0 and a rebind reveal
                    // the analysis and lock the options.
                    check_the_parsing.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if ((item.getData().getSelectedResult().equals(""))) {
                                        showBindToast("请选择答案");
                                    } else {
                                        choose[0] = 0;//允许显示解析
                                        check_the_parsing.setVisibility(View.GONE);
                                        answer_list.setLayoutManager(new LinearLayoutManager(getContext()));
                                        answer_list.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            });
                }
            };
            // The question's own option objects are added, so status changes made in the rows stay
            // on the question across rebinds.
            moreAdapter.addData(item.getData().getQuestionOptionList());
            moreAdapter.setOnItemClickListener(this);
            answer_list.setAdapter(moreAdapter);
        }

        /**
         * Multiple choice: the same choose protocol as single choice, but a tap toggles one
         * option, and right or wrong is decided by comparing letter strings.
         */
        private void multiSelect(BaseViewHolder helper, final MyMultipleItem<DailyExaminationQuestionsBean> item) {
            /*多选*/

            int[] choose = new int[]{0};//为2时隐藏解析，显示查看解析
            WebView content_html_id = helper.getView(R.id.more_topic_of_dry);
            jsSupport(content_html_id, item.getData().getContent());
            RecyclerView more_answer_list = (RecyclerView) helper.getView(R.id.more_answer_list);//如果是选择题需要将选项列表显示出来
            more_answer_list.setLayoutManager(new LinearLayoutManager(getContext()));//设置recycler布局
            TextView more_answer = (TextView) helper.getView(R.id.more_answer);//你的答案是:
            TextView check_the_parsing = (TextView) helper.getView(R.id.check_the_parsing);//查看解析
            LinearLayout more_the_analysis_of = (LinearLayout) helper.getView(R.id.more_the_analysis_of);//正确答案(线性)
            TextView more_correct_answer = (TextView) helper.getView(R.id.more_correct_answer);//正确答案(文本)
            TextView more_parsing = (TextView) helper.getView(R.id.more_parsing);//答案解析
            // Analysis HTML is shown in the analysis block once it becomes visible.
            more_parsing.setText(Html.fromHtml(item.getData().getParsing().toString().trim()));//讲解析的内容显示出来

            moreAdapter = new BaseQuickAdapter<DailyExaminationQuestionsBean.QuestionOptionListBean, BaseViewHolder>(R.layout.choose) {
                @Override
                protected void convert(BaseViewHolder helper, final DailyExaminationQuestionsBean.QuestionOptionListBean more_questionOptionListBean) {
                    TextView topic_selection = (TextView) helper.getView(R.id.topic_selection);//选项正文
                    ImageView selected = (ImageView) helper.getView(R.id.selected);//对号
                    TextView the_order = (TextView) helper.getView(R.id.the_order);//ABCD的排序
                    topic_selection.setText(Html.fromHtml(more_questionOptionListBean.getContent()).toString().trim());
                    LinearLayout the_whole_article = (LinearLayout) helper.getView(R.id.the_whole_article);//点击选项需要根据position改变状态
                    the_order.setText(more_questionOptionListBean.getSerialNumber()[helper.getAdapterPosition()]);//设置A./B./C./选项的字母
                    String refer_to_the_answer = "";


                    // Builds the correct letters in option order, e.g. right options 1 and 3 give
                    // "AC"; it is recomputed for each row bound.
                    for (int i = 0; i < item.getData().getQuestionOptionList().size(); i++) {
                        if (item.getData().getQuestionOptionList().get(i).getIsRightAnswer() == 1) {
                            /*正确的答案  (当前含有多个正确答案需要进行叠加）*/
                            refer_to_the_answer += mSerialNumber[i];

                        }
                    }
                    more_answer.setText(item.getData().getSelectedResult());
                    item.getData().setRefer_to_the_answer(refer_to_the_answer);//正确答案
                    more_correct_answer.setText(item.getData().getRefer_to_the_answer());//在答案解析板块将正确答案显示出来
                    // After any click, selection_state is 1 and the picked letters are compared
                    // with the correct ones: "AC" against "AC" gives state 1 in blue, "A" gives
                    // state 2 in red. Both strings are built in option order, so the order of taps
                    // does not matter.
                    if (item.getData().getSelection_state() == 1) {
                        if (item.getData().getRefer_to_the_answer().equals(item.getData().getSelectedResult())) {
                            more_answer.setTextColor(getResources().getColor(R.color.blue));
                            item.getData().setTheAnswerState(1);
                        } else {
                            more_answer.setTextColor(getResources().getColor(R.color.red_ff4500));
                            item.getData().setTheAnswerState(2);
                        }
                    }

                    if (choose[0] == 2 || (item.getData().getSelectedResult() == "")) {
                        check_the_parsing.setVisibility(View.VISIBLE);//查看解析
                        more_the_analysis_of.setVisibility(View.GONE);
                    } else {
                        more_the_analysis_of.setVisibility(View.VISIBLE);
                        check_the_parsing.setVisibility(View.GONE);
                    }

                    // Only colours the row here; for multiple choice the right/wrong state comes
                    // from the string comparison above.
                    switch (more_questionOptionListBean.getStatusValue()) { //点击后赋值，0是未点击，1是点击状态
                        case 0://未点击
                            topic_selection.setTextColor(getResources().getColor(R.color.colorBlack));
                            the_order.setTextColor(getResources().getColor(R.color.colorBlack));
                            the_whole_article.setBackground(getContext().getResources().getDrawable(R.drawable.grey_circle));//灰色背景
                            selected.setVisibility(View.INVISIBLE);
                            break;
                        case 1://点击状态
                            topic_selection.setTextColor(getResources().getColor(R.color.blue));
                            the_order.setTextColor(getResources().getColor(R.color.blue));
                            the_whole_article.setBackground(getContext().getResources().getDrawable(R.drawable.asingleframe));//蓝色背景
                            selected.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Accepted only before the analysis is revealed. It toggles the tapped option,
                    // then rebuilds the picked letters and the answer list from every option whose
                    // status is 1, in list order.
                    the_whole_article.setOnClickListener(v -> {
                        if (check_the_parsing.getVisibility() == View.VISIBLE) {

                            choose[0] = 2;
                            /*改变点击背景*/
                            if (more_questionOptionListBean.getStatusValue() == 0) {
                                more_questionOptionListBean.setStatusValue(1);//就是点击状态
                            } else {
                                more_questionOptionListBean.setStatusValue(0);//就是未点击状态
                            }

                            String refer_to_the_answers = "";
                            List<AnswerBean> answerBeans = new ArrayList<>();//将多个点击的答案加入答案集合
                            for (int i = 0; i < item.getData().getQuestionOptionList().size(); i++) {

                                if (item.getData().getQuestionOptionList().get(i).getStatusValue() == 1) {
                                    /*状态判断  只将点击状态的值传过去*/
                                    refer_to_the_answers += mSerialNumber[i];
                                    AnswerBean answersss = new AnswerBean();
                                    answersss.setId(item.getData().getQuestionOptionList().get(i).getId());//主键
                                    answersss.setContent(item.getData().getQuestionOptionList().get(i).getContent());//内容
                                    answerBeans.add(answersss);
                                }
                            }
                            item.getData().setSelectedResult(refer_to_the_answers);//将选中的选项字母赋值到答案中
                            item.getData().setAnswer(answerBeans);//答案
                            // Marks the question as attempted so the next bind compares its
                            // letters with the correct ones.
                            item.getData().setSelection_state(1);
                            more_answer_list.setLayoutManager(new LinearLayoutManager(getContext()));
                            more_answer_list.getAdapter().notifyDataSetChanged();
                        }
                    });
                    // With no answer a toast asks for one; otherwise choose 0 and a rebind let the
                    // rows show the analysis.
                    check_the_parsing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((item.getData().getSelectedResult().equals(""))) {
                                showBindToast("请选择答案");
                            } else {
                                choose[0] = 0;
                                more_answer_list.setLayoutManager(new LinearLayoutManager(getContext()));
                                more_answer_list.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
            };
            moreAdapter.addData(item.getData().getQuestionOptionList());
            moreAdapter.setOnItemClickListener(this);
            more_answer_list.setAdapter(moreAdapter);
        }

        /**
         * Fill in the blank: each option is one blank with its own EditText. Typed text is saved
         * on the option and merged into labelled strings, and a page-wide rebind from 查看解析 locks
         * the blanks and shows right or wrong.
         */
        private void fillInTheBlanks(BaseViewHolder helper, final MyMultipleItem<DailyExaminationQuestionsBean> item) {
            /*填空题*/

            int[] choose = new int[]{0};
            WebView content_html_id = helper.getView(R.id.empty_topic_of_dry);



            TextView empty_correct_answer = (TextView) helper.getView(R.id.empty_correct_answer);//正确答案
            RecyclerView answer_list = (RecyclerView) helper.getView(R.id.empty_answer_list);//填空输入列表

            TextView empty_answer = (TextView) helper.getView(R.id.empty_answer);//你的答案是
            jsSupport(content_html_id, item.getData().getContent());
            LinearLayout empty_the_analysis_of = (LinearLayout) helper.getView(R.id.empty_the_analysis_of);//布局正确答案
            TextView check_the_parsing = (TextView) helper.getView(R.id.check_the_parsing);//查看解析
            answer_list.setLayoutManager(new LinearLayoutManager(getContext()));//设置recycler布局
            TextView parsing = (TextView) helper.getView(R.id.parsing);//答案解析
            parsing.setText(Html.fromHtml(item.getData().getParsing().toString().trim()));//讲解析的内容显示出来
            moreAdapter = new BaseQuickAdapter<DailyExaminationQuestionsBean.QuestionOptionListBean, BaseViewHolder>(R.layout.fill_in_the_empty_layout) {
                @Override
                protected void convert(BaseViewHolder helper, final DailyExaminationQuestionsBean.QuestionOptionListBean questionOptionListBean) {

                    TextView the_order = (TextView) helper.getView(R.id.the_order);//(1). (2).(3)排序
                    // Reassigns the activity field, so it ends up pointing at the last blank bound
                    // on any page.
                    topic_selection = (EditText) helper.getView(R.id.topic_selection);

                    empty_answer.setText(item.getData().getSelectedResult());
                    // A blank that already holds text, when no edit has just been made, marks the
                    // question as answered; otherwise the check button stays and input is allowed.
                    if (choose[0] != 2 && questionOptionListBean.getFillInTheBlanks().length() >= 1) {
                        item.getData().setSelection_state(1);
                    } else {
                        check_the_parsing.setVisibility(View.VISIBLE);
                        topic_selection.setFocusable(true);
                        empty_the_analysis_of.setVisibility(View.GONE);
                    }
                    // Compares the labelled typed answers with the labelled correct ones. With
                    // contents "北京" and "上海", typing those gives "(1) . 北京(2) . 上海" on both sides,
                    // so state 1 in blue; any difference gives state 2 in red.
                    if (item.getData().getSelection_state() == 1) {
                        empty_the_analysis_of.setVisibility(View.VISIBLE);
                        check_the_parsing.setVisibility(View.GONE);
                        topic_selection.setFocusable(false);//有答案的状态下不让输入

                        empty_correct_answer.setText(item.getData().getRefer_to_the_answer());
                        if (item.getData().getSelectedResult().equals(item.getData().getRefer_to_the_answer())) {
                            empty_answer.setTextColor(getResources().getColor(R.color.blue));
                            item.getData().setTheAnswerState(1);
                        } else {
                            empty_answer.setTextColor(getResources().getColor(R.color.red_ff4500));
                            item.getData().setTheAnswerState(2);
                        }
                    }
                    // Blank labels come from mTheSerialNumber by row position, which holds ten
                    // labels, (1) to (10).
                    the_order.setText(mTheSerialNumber[helper.getAdapterPosition()]);//设置(1) (2)(3)选项的序号
                    // The watcher from an earlier bind of this recycled row is removed first, so
                    // the setText below does not write this option's text into another option.
                    if (topic_selection.getTag(R.id.topic_selection) instanceof TextWatcher) {
                        topic_selection.removeTextChangedListener((TextWatcher) topic_selection.getTag(R.id.topic_selection));
                    }
                    // Restores the blank's saved text into the field.
                    topic_selection.setText(questionOptionListBean.getFillInTheBlanks());
                    // Once the combined typed text is longer than one character, the field is made
                    // non-focusable.
                    if (item.getData().getDetermineTheResults().length() > 1) {
                        topic_selection.setFocusable(false);
                        Log.e("多少", item.getData().getSelectedResult());
                    } else {
                        topic_selection.setFocusable(true);
                    }
                    // On each edit, saves this blank's text and its labelled form, sets choose to
                    // 2, then rebuilds from every blank: the labelled correct answer, the labelled
                    // typed answer and an answer list holding every option's id and content.
                    TextWatcher blankWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            questionOptionListBean.setFillInTheBlanks(editable.toString().trim());
                            questionOptionListBean.setFillInTheBlanks_Show(mTheSerialNumber[helper.getAdapterPosition()] + editable.toString().trim());
                            choose[0] = 2;
                            List<AnswerBean> answerBeans = new ArrayList<>();//将各空的答案加入答案集合
                            String fillInTheBlanks_show = "";
                            String fillInTheBlanks = "";
                            String refer_to_the_answer = "";
                            for (int i = 0; i < item.getData().getQuestionOptionList().size(); i++) {
                                // The correct answer covers every blank, e.g. "(1) . 北京(2) . 上海",
                                // in the same format as the typed one so the two strings can be
                                // compared.
                                refer_to_the_answer += mTheSerialNumber[i] + item.getData().getQuestionOptionList().get(i).getContent();
                                if (item.getData().getQuestionOptionList().get(i).getFillInTheBlanks_Show() != null && item.getData().getQuestionOptionList().get(i).getFillInTheBlanks_Show() != "") {
                                    fillInTheBlanks_show += item.getData().getQuestionOptionList().get(i).getFillInTheBlanks_Show();
                                    fillInTheBlanks += item.getData().getQuestionOptionList().get(i).getFillInTheBlanks();
                                }
                                AnswerBean answersss = new AnswerBean();
                                answersss.setId(item.getData().getQuestionOptionList().get(i).getId());//主键
                                answersss.setContent(item.getData().getQuestionOptionList().get(i).getContent());//内容
                                answerBeans.add(answersss);
                            }
                            item.getData().setAnswer(answerBeans);//答案
                            item.getData().setSelectedResult(fillInTheBlanks_show);//选项
                            item.getData().setDetermineTheResults(fillInTheBlanks);//将填写的内容赋值到答案中，判断对错用的
                            item.getData().setRefer_to_the_answer(refer_to_the_answer);//正确答案

                        }
                    };
                    topic_selection.addTextChangedListener(blankWatcher);
                    // Keeps the watcher in a tag so the next bind of this row can find and remove
                    // it.
                    topic_selection.setTag(R.id.topic_selection, blankWatcher);

                }
            };

            // Rebinds the whole page through the pager adapter rather than the inner list, so
            // fillInTheBlanks runs again and locks filled blanks.
            check_the_parsing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose[0] = 0;
                    if (item.getData().getSelectedResult().length() < 1) {
                        showBindToast("请选择答案");
                    } else {
                        madapter.notifyDataSetChanged();
                    }
                }
            });
            moreAdapter.addData(item.getData().getQuestionOptionList());
            moreAdapter.setOnItemClickListener(this);
            answer_list.setAdapter(moreAdapter);
        }

        /**
         * Short answer: the typed text is stored as the selected result, and any non-empty answer
         * counts as right (state 1); the reference answer is the first option's content.
         */
        private void shortAnswer(BaseViewHolder helper, final MyMultipleItem<DailyExaminationQuestionsBean> item) {
            /*简答题*/


            WebView content_html_id = helper.findView(R.id.short_answer_topic_of_dry);
            jsSupport(content_html_id, item.getData().getContent());

            TextView short_answer_correct_answer = helper.findView(R.id.short_answer_correct_answer);//答案
            TextView short_answer_answer = helper.findView(R.id.short_answer_answer);//你的答案是
            // The reference answer is the content of the first option.
            short_answer_correct_answer.setText(Html.fromHtml(item.getData().getQuestionOptionList().get(0).getContent().trim()));
            LinearLayout short_the_analysis_of = helper.findView(R.id.the_analysis_of);
            TextView parsing = helper.findView(R.id.parsing);//答案解析
            parsing.setText(Html.fromHtml(item.getData().getParsing().toString().trim()));//讲解析的内容显示出来

            // Stored in the activity field so controlTheAnswer can clear its focus on a page
            // change.
            short_answer_editText = helper.findView(R.id.short_answer_editText);
            // The earlier watcher of this recycled view is removed before setText below, so
            // restoring text does not write into another question.
            if (short_answer_editText.getTag(R.id.short_answer_editText) instanceof TextWatcher) {
                short_answer_editText.removeTextChangedListener((TextWatcher) short_answer_editText.getTag(R.id.short_answer_editText));
            }
            TextView check_the_parsing = helper.findView(R.id.check_the_parsing);//查看解析
            // An empty answer leaves the field editable and state 0; a saved answer is shown, the
            // field locked and state set to 1.
            if (item.getData().getSelectedResult().equals("")) {
                short_the_analysis_of.setVisibility(View.GONE);
                short_answer_editText.setFocusable(true);
                check_the_parsing.setVisibility(View.VISIBLE);
                item.getData().setTheAnswerState(0);
            } else {
                short_answer_answer.setText(item.getData().getSelectedResult());//设置你输入的答案
                short_answer_editText.setText(item.getData().getSelectedResult());
                short_the_analysis_of.setVisibility(View.VISIBLE);
                short_answer_editText.setFocusable(false);
                item.getData().setTheAnswerState(1);
                check_the_parsing.setVisibility(View.GONE);

            }
            // The check button rebinds the pager so this page takes the locked branch above.
            check_the_parsing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getData().getSelectedResult().length() < 1) {
                        showBindToast("请选择答案");
                    } else {
                        madapter.notifyDataSetChanged();
                    }
                }
            });
            TextWatcher answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit saves the text and marks the question right, whatever the
                    // content; the answer list holds only the first option's id and content.
                    item.getData().setSelectedResult(editable.toString());//保存输入的答案
                    AnswerBean answersss = new AnswerBean();
                    answersss.setId(item.getData().getQuestionOptionList().get(0).getId());//主键
                    answersss.setContent(item.getData().getQuestionOptionList().get(0).getContent());//内容
                    List<AnswerBean> t = new ArrayList<>();
                    t.add(answersss);
                    item.getData().setAnswer(t);
                    item.getData().setTheAnswerState(1);//对错
                }
            };
            short_answer_editText.addTextChangedListener(answerWatcher);
            // Tagged so the next bind can remove this watcher.
            short_answer_editText.setTag(R.id.short_answer_editText, answerWatcher);
        }

        /**
         * Option-row taps are handled by listeners set inside each row's convert, so this method
         * has no body.
         */
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        }
    }

    /**
     * Renders a question's HTML stem: wide viewport with overview mode fits the page to the view
     * width, and the text is scaled to 270 percent. The background colour 0 is fully transparent,
     * and the content is loaded after passing through ImgStr.getImgStr with no base URL.
     */
    public void jsSupport(WebView contentHtmlId, String content) {
        WebSettings mSettings = contentHtmlId.getSettings();
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);

        mSettings.setUseWideViewPort(true);
        mSettings.setTextZoom(270);//文字放大到270%
        contentHtmlId.setBackgroundColor(0);
        contentHtmlId.loadDataWithBaseURL(null, ImgStr.getImgStr(content), "text/html", "utf-8", null);
    }

    /**
     * @param problemNumber 题号
     */
    private void controlTheAnswer(int theTotal, int problemNumber, int address) {
        // Hides the keyboard on every page change so it is not left open over the next question.
        hideInput();

        // Address 2 is the swipe path: the page left behind, at record - 1, is refreshed so it
        // rebinds with its saved answers, and record moves to the new number.
        if (address == 2) {
            madapter.notifyItemChanged(record - 1);
            record = problemNumber;
        }

        // Focus is cleared on the last bound text fields so they stop taking input after leaving
        // the page.
        if (short_answer_editText != null) {
            short_answer_editText.clearFocus();
        }
        if (topic_selection != null) {
            topic_selection.clearFocus();
        }
        currentQid.setText(String.valueOf(problemNumber));
        if (problemNumber == 1) {
            onATopic.setVisibility(View.INVISIBLE);
        } else {
            onATopic.setVisibility(View.VISIBLE);

        }
        if (problemNumber == theTotal) {
            nextQuestion.setText("完成");

        } else {
            nextQuestion.setText("下一题");
        }
        // If the target is more than five pages from the first fully visible position, it jumps at
        // once instead of smooth scrolling. From position 2, target 12 gives 10, so it jumps to
        // index 11 and updates record and the header here directly.
        if ((mLayoutManager.findFirstCompletelyVisibleItemPosition() - problemNumber) > 5 || (problemNumber - mLayoutManager.findFirstCompletelyVisibleItemPosition()) > 5) {
            mRecyclerView.scrollToPosition(problemNumber - 1);
            madapter.notifyItemChanged(record - 1);
            record = problemNumber;
            theTopicOrder.setText("/" + mDailyExaminationQuestionsBean.size() + " " + testingTypes(mDailyExaminationQuestionsBean.get(problemNumber - 1).getQuestionType()));//当前是那种题

        } else {
            // Nearby targets smooth-scroll only for address 1; the scroll listener then calls back
            // with address 2 when the page settles. Address 2 itself does not scroll, because the
            // page is already in place.
            if (address == 1) {
                mRecyclerView.smoothScrollToPosition(problemNumber - 1);
            }
        }
    }

    //关闭软键盘
    protected void hideInput() {
        // peekDecorView returns null before the window's decor exists, so the keyboard is hidden
        // only when there is a window token to use.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * @param futsreType:试题的类型
     * @return 返回当前试题类型
     */
    private String testingTypes(int futsreType) {


        // Maps question type codes to display names; any other code gives the generic "试题".
        switch (futsreType) {
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            case 3:
                return "判断题";
            case 4:
                return "填空题";
            case 5:
                return "简答题";
            case 6:
                return "案例题";
            default:
                return "试题";
        }
    }

    /**
     * 返回对应布局
     *
     * @return
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_daily_practice;
    }


    /**
     * Sheet cells use their own click listeners set in convert, so this method has no body.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

    }
}
