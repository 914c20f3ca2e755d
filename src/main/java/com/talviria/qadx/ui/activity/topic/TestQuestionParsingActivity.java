/*
 * Shows a read-only review of a finished exam. The exam result is fetched using the ids passed in
 * the launching intent, and its sections are flattened into a horizontally paged list with one
 * page per question. Each page shows the question stem in a WebView, the user's answer, the
 * correct answer and the analysis, with a layout chosen by question type. A page snap helper and a
 * scroll listener keep the "current / total type" header in step with the visible page. The next
 * and previous buttons and the answer-sheet dialog all move the pager through controlTheAnswer.
 * Until a successful response sets mExamQuestionsBean, every button handler returns at once.
 */
package com.talviria.qadx.ui.activity.topic;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.luck.picture.lib.tools.ToastUtils;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.AnswerSheetListBean;
import com.talviria.qadx.model.ExamQuestionsBean;
import com.talviria.qadx.model.UserAnswerBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.view.MyDialog;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseActivity for the layout and title hooks below and for the top-bar views,
 * addDisposable, getActivity and mUnbinder used in this class.
 */
public class TestQuestionParsingActivity extends BaseActivity {

    /**
     * Page adapter over mDatas02. A new one is created on every successful response in results().
     */
    private MultipleItemAdapter mAdapter;
    /**
     * Grid inside the answer-sheet dialog. It is replaced each time answerSheetList() inflates a
     * new sheet layout.
     */
    public RecyclerView answer_sheetr_ecyclerView;
    @BindView(R.id.test_list_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Inner option adapter. It is reassigned on every page bind, so the field refers only to the
     * last one created, while each inner list keeps the adapter it was given.
     */
    private BaseQuickAdapter<UserAnswerBean, BaseViewHolder> mmAdapter;
    /**
     * Pages in section order. The page at position p is question number p + 1, which is the
     * numbering used by controlTheAnswer and the answer sheet.
     */
    private List<MyMultipleItem> mDatas02;
    /**
     * Sectioned adapter for the answer-sheet grid. It is rebuilt together with mExercisesWeeklies
     * each time the sheet opens.
     */
    private BaseSectionQuickAdapter<AnswerSheetListBean, BaseViewHolder> mSheetAdapter;
    /**
     * Horizontal manager for the page list. Its first completely visible position is read by every
     * navigation path as the current, 0-based page.
     */
    public LinearLayoutManager mLayoutManager;
    /**
     * Rows of the answer sheet: section title rows and question cells mixed in one list, in
     * display order.
     */
    private List<AnswerSheetListBean> mExercisesWeeklies;
    /**
     * Scratch reference to the row being built in sortTheAnswerSheets. It is only valid until the
     * next row is created.
     */
    private AnswerSheetListBean mExercisesWeekly;
    private MyDialog mMyDialog;
    /**
     * Intent extras, forwarded unchanged as arguments of the exam-analysis request.
     */
    private String examUserResultId, type, limitCheck, questionType;
    private ExamQuestionsBean mExamQuestionsBean;

    @BindView(R.id.first_layout)
    LinearLayout firstLayout;
    @BindView(R.id.next_question)
    TextView nextQuestion;
    @BindView(R.id.sheet)
    TextView sheet;
    @BindView(R.id.on_a_topic)
    TextView onATopic;
    @BindView(R.id.current_qid)
    TextView currentQid;
    @BindView(R.id.the_topic_order)
    TextView theTopicOrder;


    /**
     * Option letters indexed by an option's position in its list. It holds eight entries, covering
     * positions 0 to 7.
     */
    private String[] serialNumber = {"A","B","C","D","E","F","G","H"};
    /**
     * Numbered labels for fill-in-the-blank answers, indexed by position. It holds ten entries.
     */
    private String[] theSerialNumber = {"(1) . ","(2) . ","(3) . ","(4) . ","(5) . ","(6) . ","(7) . ","(8) . ",
            "(9) . ","(10) . "};
    /**
     * Running question number used while building the answer sheet. answerSheetList resets it to
     * 0, so each rebuild numbers the cells from 1 across all sections.
     */
    private int count = 0;
    /**
     * Total question count summed over all sections in results(). The scroll listener passes it to
     * controlTheAnswer as the total.
     */
    int countS = 0;


    @Override
    protected int getLayout() {
        return R.layout.activity_test_question_parsing;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.test_question_parsing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler of this activity and keeps the unbinder
        // in the inherited mUnbinder field.
        mUnbinder = ButterKnife.bind(this);
        navigationInitialization();
    }

    @Override
    protected void initViews() {
        // getStringExtra yields null for a missing extra. These values go straight into the
        // request without checks.
        examUserResultId = getIntent().getStringExtra("examUserResultId");
        type = getIntent().getStringExtra("type");
        limitCheck = getIntent().getStringExtra("limitCheck");
        questionType = getIntent().getStringExtra("questionType");
        results();
    }


    /**
     * Requests the exam analysis, then on success builds the pages, attaches paging and sets the
     * header and button label for the first page.
     */
    private void results() {
        // The subscription is registered with addDisposable. The result is observed on the main
        // thread because the callback updates views and adapters directly.
        addDisposable(RetrofitService.getNetService().getTestQuestionParsing(examUserResultId, type,limitCheck,questionType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponse -> {
                    // Any other status code leaves mExamQuestionsBean null, so the navigation
                    // buttons stay inert.
                    if (commonResponse.getStatusCode() == 200) {
                        mExamQuestionsBean = commonResponse.getData();
                        // Only a single section holding a single question starts with "结束".
                        if (mExamQuestionsBean.getClassIfyList().size() == 1
                                && mExamQuestionsBean.getClassIfyList().get(0).getQuesList().size() == 1){
                            nextQuestion.setText("结束");
                        } else {
                            nextQuestion.setText("下一题");
                        }
                        // Each section contributes one page per question, tagged with the
                        // section's type 1 to 5; sections of any other type add no pages. For
                        // example, a type 1 section with 3 questions followed by a type 2 section
                        // with 2 questions gives five pages: types 1,1,1,2,2 at positions 0 to 4.
                        mDatas02 = new ArrayList<>();
                        for (int i = 0; i < mExamQuestionsBean.getClassIfyList().size(); i++) {
                            if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 1) {
                                for (int j = 0; j < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); j++) {
                                    mDatas02.add(new MyMultipleItem(1, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(j)));
                                }
                            } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 2) {
                                for (int j = 0; j < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); j++) {
                                    mDatas02.add(new MyMultipleItem(2, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(j)));
                                }
                            } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 3) {
                                for (int j = 0; j < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); j++) {
                                    mDatas02.add(new MyMultipleItem(3, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(j)));
                                }
                            } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 4) {
                                for (int j = 0; j < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); j++) {
                                    mDatas02.add(new MyMultipleItem(4, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(j)));
                                }
                            } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 5) {
                                for (int j = 0; j < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); j++) {
                                    mDatas02.add(new MyMultipleItem(5, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(j)));
                                }
                            }
                        }
                        // The orientation is set before the manager is attached, so pages lay out
                        // side by side from the first layout pass.
                        mLayoutManager = new LinearLayoutManager(this);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mAdapter = new MultipleItemAdapter(mDatas02);
                        mRecyclerView.setAdapter(mAdapter);

                        //可以帮助使RecyclerView像ViewPager一样具有整页滑动效果
                        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                        // Snaps each fling or drag to a single page, so after scrolling settles
                        // one page is fully visible and findFirstCompletelyVisibleItemPosition
                        // reports it.
                        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

                        // Counts every question in every section. For the example above, i becomes
                        // 3 + 2 = 5.
                        int i = 0;

                        for (int j = 0; j < mExamQuestionsBean.getClassIfyList().size(); j++) {
                            i += mExamQuestionsBean.getClassIfyList().get(j).getQuesList().size();
                        }
                        countS = i;
                        // The header for page one uses the first section's type. With the example
                        // data it reads "/5" followed by the single-choice label.
                        theTopicOrder.setText("/" + i + "   " + testingTypes(mExamQuestionsBean.getClassIfyList().get(0).getQuestionType()));
                        // Keeps the counter and button label in sync with swipes, which do not go
                        // through the buttons.
                        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // Acts only once scrolling has stopped and a page is fully
                                // visible. During a partial drag the position is -1 and no update
                                // is made.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                                    // The 0-based position plus one is the 1-based question
                                    // number; position 4 of 5 gives controlTheAnswer(5, 5), which
                                    // switches the button to "结束".
                                    controlTheAnswer(countS, mLayoutManager.findFirstCompletelyVisibleItemPosition() + 1);
                                }
                            }
                        });
                    }
                }, throwable -> {
                    // On a network or parsing failure, the trace is printed and a request-error
                    // tip is shown. No state changes, so the buttons stay inert.
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }


    /**
     * Builds a fresh answer-sheet dialog from mExamQuestionsBean: a grid of numbered, colour-coded
     * cells grouped under section titles, where tapping a cell jumps the pager to that question.
     */
    private void answerSheetList() {
        count = 0;
        View inflate = getLayoutInflater().inflate(R.layout.answer_sheet_layout, null);
        // The dialog wraps the freshly inflated sheet layout, and the views below are looked up in
        // that same layout.
        mMyDialog = new MyDialog(getActivity(), 0, 0, inflate, R.style.dialog);
        TextView answerCancel = inflate.findViewById(R.id.answer_cancel);
        answerCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is only dismissed here, not cached for reuse; the next open builds a
                // new one.
                mMyDialog.dismiss();
            }
        });
        answer_sheetr_ecyclerView = inflate.findViewById(R.id.answer_sheetr_ecyclerView);

        //布局管理器设置列数
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 5);
        // Five cells per row, with section titles placed among them by the section adapter.
        answer_sheetr_ecyclerView.setLayoutManager(mGridLayoutManager);

        //问卷列表分割线设置
        answer_sheetr_ecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Zero offsets on all sides, so cells sit edge to edge with spacing coming only
                // from the cell layout.
                outRect.set(0, 0, 0, 0);
            }
        });

        // The list is rebuilt from scratch each time, so the cell states always reflect the
        // current response.
        mExercisesWeeklies = new ArrayList<>();
        for (int i = 0; i < mExamQuestionsBean.getClassIfyList().size(); i++) {
            // Sections with no questions get no title row. Sections of a type outside 1 to 5 are
            // also skipped, matching the pages built in results(), so sheet numbers line up with
            // page positions.
            if (mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size() != 0) {
                if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 1) {
                    sortTheAnswerSheets("单选题", i);
                } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 2) {
                    sortTheAnswerSheets("多选题", i);
                } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 3) {
                    sortTheAnswerSheets("判断题", i);
                } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 4) {
                    sortTheAnswerSheets("填空题", i);
                } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 5) {
                    sortTheAnswerSheets("简答题", i);
                }
            }

        }

        // grouping_layout renders the title rows through convertHeader, and team_members_layout
        // renders the question cells through convert.
        mSheetAdapter = new BaseSectionQuickAdapter<AnswerSheetListBean, BaseViewHolder>(R.layout.grouping_layout, R.layout.team_members_layout, mExercisesWeeklies) {
            @Override
            protected void convertHeader(BaseViewHolder helper, AnswerSheetListBean item) {
                helper.<TextView>findView(R.id.text_header).setText(item.getTitle());
            }

            @Override
            protected void convert(BaseViewHolder helper, AnswerSheetListBean item) {
                TextView text_content = helper.getView(R.id.text_content);
                text_content.setText(item.getQid() + "");
                text_content.setTextColor(getResources().getColor(R.color.white_ffffff));
                // State 0 shows green, state 1 red, and anything else (state 2 in
                // sortTheAnswerSheets, for a wrong question with no answer) grey.
                if (item.getTheAnswerState() == 0) {
                    text_content.setBackground(getContext().getResources().getDrawable(R.drawable.the_green_circle));
                } else if (item.getTheAnswerState() == 1) {
                    text_content.setBackground(getContext().getResources().getDrawable(R.drawable.the_red_circle_360dp));
                } else {
                    text_content.setBackground(getContext().getResources().getDrawable(R.drawable.grey_circle_360dp));
                }
                text_content.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // qid is the 1-based running number, so cell 7 scrolls to page position 6.
                        // The dialog closes after the jump.
                        controlTheAnswer(mDatas02.size(), item.getQid());
                        mMyDialog.dismiss();
                    }
                });
            }
        };
        // The tap itself is handled by the listener set directly on the cell view in convert.
        mSheetAdapter.addChildClickViewIds(R.id.text_content);
        answer_sheetr_ecyclerView.setAdapter(mSheetAdapter);
    }

    /**
     * Appends a title row for section i, then one cell per question. Each cell continues the
     * shared count, so a second section after a 3-question section starts at 4.
     */
    private void sortTheAnswerSheets(String title, int i) {
        mExercisesWeekly = new AnswerSheetListBean();
        mExercisesWeekly.setGrouping(0);
        mExercisesWeekly.setTitle(title);
        mExercisesWeeklies.add(mExercisesWeekly);
        for (int j = 0; j < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); j++) {

            count++;
            mExercisesWeekly = new AnswerSheetListBean();
            mExercisesWeekly.setQid(count);
            mExercisesWeekly.setGrouping(1);
            // With wrongFlag 1, an empty user answer list gives state 2 (unanswered) and a
            // non-empty one gives state 1 (answered wrongly). Any other flag gives state 0.
            if (mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(j).getWrongFlag() == 1) {
                if (mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(j).getUserAnswer().size() == 0) {
                    mExercisesWeekly.setTheAnswerState(2);
                } else {
                    mExercisesWeekly.setTheAnswerState(1);
                }
            } else {
                mExercisesWeekly.setTheAnswerState(0);
            }
            mExercisesWeeklies.add(mExercisesWeekly);
        }
    }

    /**
     * 点击回答操作
     */
    final void controlTheAnswer(int allAnswer, int current) {
        // Moves the pager to 1-based question current out of allAnswer, updates the counter and
        // header type, and sets the button label: "结束" when current equals allAnswer, otherwise
        // "下一题".
        currentQid.setText(current + "");
        if (current == allAnswer) {
            nextQuestion.setText("结束");
        } else {
            nextQuestion.setText("下一题");
        }
        // Compares the visible 0-based position with the 1-based target in both directions. Within
        // 5 the pager scrolls smoothly; further away it jumps. For example, visible position 0
        // with target 9 gives a difference of 9, so it jumps to position 8.
        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() - current <= 5 && current - mLayoutManager.findFirstCompletelyVisibleItemPosition() <= 5) {
            mRecyclerView.smoothScrollToPosition(current - 1);
            // Page items carry QuesListBean data (set in results), so the cast reads the question
            // type of the target page for the header.
            ExamQuestionsBean.ClassIfyListBean.QuesListBean data = (ExamQuestionsBean.ClassIfyListBean.QuesListBean) mDatas02.get(current - 1).getData();
            theTopicOrder.setText("/" + allAnswer + "   " + testingTypes(data.getQuestionType()));

        } else {
            // A direct jump fires no scroll-state change, so the header is updated here rather
            // than by the scroll listener.
            mRecyclerView.scrollToPosition(current - 1);
            ExamQuestionsBean.ClassIfyListBean.QuesListBean data = (ExamQuestionsBean.ClassIfyListBean.QuesListBean) mDatas02.get(current - 1).getData();
            theTopicOrder.setText("/" + allAnswer + "   " + testingTypes(data.getQuestionType()));
        }
    }

    @Override
    @OnClick({R.id.next_question, R.id.on_a_topic, R.id.sheet})
    public void onClick(View v) {
        // All three branches need a loaded response, because they read mLayoutManager and
        // mDatas02, which are only set together with mExamQuestionsBean.
        switch (v.getId()) {
            case R.id.next_question:
                if (mExamQuestionsBean == null) {
                    return;
                }
                // On the last page, the next button closes the screen. Its label already reads
                // "结束" there, because controlTheAnswer sets it that way.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == mDatas02.size() - 1) {
                    finish();
                } else if (mLayoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                    return;
                } else {
                    // The first visible position plus one is the current question number, and one
                    // more is the next question. Position 2 (question 3) therefore targets
                    // question 4.
                    controlTheAnswer(mDatas02.size(), mLayoutManager.findFirstCompletelyVisibleItemPosition() + 2);
                }
                break;
            case R.id.on_a_topic:
                if (mExamQuestionsBean == null) {
                    return;
                }
                // On page 0 only a toast is shown, since there is no earlier question.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    ToastUtils.s(this,"当前是第一道题");
                } else if (mLayoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                    return;
                } else {
                    // The 0-based position of the current page equals the 1-based number of the
                    // previous question. Position 3 (question 4) targets question 3, which is page
                    // 2.
                    controlTheAnswer(mDatas02.size(), mLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
                break;
            case R.id.sheet:
                if (mExamQuestionsBean == null) {
                    return;
                }
                // The sheet is rebuilt on every open, which also resets count so numbering starts
                // again at 1.
                answerSheetList();
                mMyDialog.show_widescreen();
                // Uses the current page position as the grid index. The grid list also contains
                // title rows, so this index counts them as well.
                answer_sheetr_ecyclerView.scrollToPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                break;
        }
    }

    /**
     * Colours the status bar and top bar, puts the back icon on the start text and makes it close
     * the screen.
     */
    private void navigationInitialization() {
        //状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        mTopBarContainer.setBackgroundColor(getResources().getColor(R.color.blue));
        mTitle_view.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        // setCompoundDrawables draws a drawable using its own bounds, so they are set to the
        // intrinsic minimum size first; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTopBarStartText.setCompoundDrawables(drawable, null, null, null);
        mTopBarStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Multi-type page adapter: the item type stored in each MyMultipleItem selects both the page
     * layout and the binder method.
     */
    public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        /**
         * Types 1 and 3 share the single-choice layout. Type 2 is multi-select, type 4 is
         * fill-in-the-blank and type 5 is short answer.
         */
        public MultipleItemAdapter(List data) {
            super(data);
            addItemType(1, R.layout.the_radio);
            addItemType(2, R.layout.multi_elect);
            addItemType(3, R.layout.the_radio);
            addItemType(4, R.layout.filiintheblanks_layout);
            addItemType(5, R.layout.short_answer_layout);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MyMultipleItem item) {
            // Types 1 and 3 both bind through theRadio, so judgment questions appear as
            // single-choice pages. Any type outside 1 to 5 binds nothing.
            switch (helper.getItemViewType()) {
                case 1:
                    theRadio(helper, item);
                    break;
                case 2:
                    multiSelect(helper, item);
                    break;
                case 3:
                    theRadio(helper, item);
                    break;
                case 4:
                    fillInTheBlanks(helper, item);
                    break;
                case 5:
                    shortAnswer(helper, item);
                    break;
            }
        }

        /**
         * Binds a single-choice or judgment page: stem, analysis text, and an inner option list
         * that also fills the user's answer letter and the correct letter as each option row
         * binds.
         */
        private void theRadio(BaseViewHolder helper, MyMultipleItem<ExamQuestionsBean.ClassIfyListBean.QuesListBean> item) {
            WebView topicDory = helper.findView(R.id.topic_of_dry);
            jsSupport(topicDory, item.getData().getContent());//题干
            TextView answer = helper.findView(R.id.answer);
            LinearLayout analysis = helper.findView(R.id.the_analysis_of);
            TextView checkAnalysis = helper.findView(R.id.check_the_parsing);
            // The analysis panel is shown and its toggle hidden, so the analysis is always visible
            // on this review screen.
            checkAnalysis.setVisibility(View.GONE);
            analysis.setVisibility(View.VISIBLE);
            TextView correctAnswer = helper.findView(R.id.correct_answer);

            TextView parsing = helper.findView(R.id.parsing);
            // Html.fromHtml strips the markup from the parsing text, and trim drops the
            // surrounding whitespace left over from it.
            parsing.setText("本题解析:" + Html.fromHtml(item.getData().getParsing()).toString().trim());

            // The user's answer shows in red when wrongFlag is 1 and in blue otherwise.
            if (item.getData().getWrongFlag() == 1){
                answer.setTextColor(getResources().getColor(R.color.red_ff4500));
            }else {
                answer.setTextColor(getResources().getColor(R.color.blue));
            }
            // Cleared first because the holder may be recycled. It is only filled later, when an
            // option row that matches the user's answer binds.
            answer.setText("");
            RecyclerView aList = helper.findView(R.id.answer_list);
            aList.setLayoutManager(new LinearLayoutManager(getContext()));
            mmAdapter = new BaseQuickAdapter<UserAnswerBean, BaseViewHolder>(R.layout.choose) {
                @Override
                protected void convert(BaseViewHolder helper, UserAnswerBean questionOptionListBean) {
                    TextView topicSelection = helper.findView(R.id.topic_selection);
                    ImageView selected = helper.findView(R.id.selected);
                    TextView topicOrder = helper.findView(R.id.the_order);
                    LinearLayout theWholeArticle = helper.findView(R.id.the_whole_article);

                    topicSelection.setText(Html.fromHtml(questionOptionListBean.getContent()).toString().trim());
                    // The letter comes from the option's row position, so the first option is A
                    // and the fourth is D.
                    topicOrder.setText(serialNumber[helper.getAdapterPosition()]);
                    // The correct-answer label is written while option rows bind, from whichever
                    // row's isRightAnswer is "1".
                    if (questionOptionListBean.getIsRightAnswer().equals("1")) {
                     correctAnswer.setText(serialNumber[helper.getAdapterPosition()]);
                    }
                    // Only the first user answer is compared, by id, since a single-choice
                    // question has one selection. With no answer, every row gets the unselected
                    // styling.
                    if ( item.getData().getUserAnswer().size() != 0) {
                        if (item.getData().getUserAnswer().get(0).getId() == questionOptionListBean.getId()) {
                        topicSelection.setTextColor(getResources().getColor(R.color.blue));
                            topicOrder.setTextColor(getResources().getColor(R.color.blue));
                        theWholeArticle.setBackground(getContext().getResources().getDrawable(R.drawable.asingleframe));
                        selected.setVisibility(View.VISIBLE);
                            answer.setText(serialNumber[helper.getAdapterPosition()]);
                    } else {
                        topicSelection.setTextColor(getResources().getColor(R.color.colorBlack));
                            topicOrder.setTextColor(getResources().getColor(R.color.colorBlack));
                        theWholeArticle.setBackground(getContext().getResources().getDrawable(R.drawable.grey_circle));
                        selected.setVisibility(View.INVISIBLE);
                    }
                }
                }
            };
            // The options are added before the adapter is attached, so the list binds them in one
            // pass.
            mmAdapter.addData(item.getData().getOptionList());
            aList.setAdapter(mmAdapter);
        }

        /**
         * Binds a multi-select page: builds the correct and chosen letter strings, marks chosen
         * options, and lets the inner list style rows from that mark.
         */
        private void multiSelect(BaseViewHolder helper, MyMultipleItem<ExamQuestionsBean.ClassIfyListBean.QuesListBean> item) {
            TextView checkAnalysis = helper.findView(R.id.check_the_parsing);
            checkAnalysis.setVisibility(View.GONE);
            WebView more_topicDory = helper.findView(R.id.more_topic_of_dry);//题干
            jsSupport(more_topicDory, item.getData().getContent());
            RecyclerView more_answer_list = helper.findView(R.id.more_answer_list);
            TextView more_correct_answeer = helper.findView(R.id.more_correct_answer);

            TextView more_parsing = helper.findView(R.id.more_parsing);
            more_parsing.setText("本题解析:" + Html.fromHtml(item.getData().getParsing()).toString().trim());

            String sb = "";
            String sb1 = "";
            // For each option j, appends its letter to sb if it is correct and to sb1 if any user
            // answer has the same id. With right answers B and D and user picks B and C, the
            // result is sb "BD" and sb1 "BC".
            for (int j = 0; j < item.getData().getOptionList().size(); j++) {//正确答案集合
                if (item.getData().getOptionList().get(j).getIsRightAnswer().equals("1")) {
                    sb = sb + serialNumber[j];
                }
                for (int i = 0; i < item.getData().getUserAnswer().size(); i++) {
                    if (item.getData().getOptionList().get(j).getId() == item.getData().getUserAnswer().get(i).getId()) {
                        sb1 = sb1 + serialNumber[j];
                        // Writes choose = 1 onto the option itself, which the inner adapter's
                        // switch then reads. The mark stays on the data after this bind.
                        item.getData().getOptionList().get(j).setChoose(1);
                    }
                }
            }

            more_correct_answeer.setText(sb);//正确答案
            TextView more_determine = helper.findView(R.id.more_determine);
            // The confirm button is hidden and the analysis panel shown, matching the read-only
            // review.
            more_determine.setVisibility(View.GONE);
            TextView more_answer = helper.findView(R.id.more_answer);
            LinearLayout more_ayalysis = helper.findView(R.id.more_the_analysis_of);
            more_ayalysis.setVisibility(View.VISIBLE);

            if (item.getData().getWrongFlag() == 1){
                more_answer.setTextColor(getResources().getColor(R.color.red_ff4500));
            }else {
                more_answer.setTextColor(getResources().getColor(R.color.blue));
            }
            more_answer.setText(sb1);//答案

            more_answer_list.setLayoutManager(new LinearLayoutManager(getContext()));
            mmAdapter = new BaseQuickAdapter<UserAnswerBean, BaseViewHolder>(R.layout.choose) {
                @Override
                protected void convert(BaseViewHolder helper, UserAnswerBean more_questionOptionListBean) {
                    TextView topicSelection = helper.findView(R.id.topic_selection);
                    ImageView selected = helper.findView(R.id.selected);
                    TextView topicOrder = helper.findView(R.id.the_order);
                    topicSelection.setText(Html.fromHtml(more_questionOptionListBean.getContent()).toString().trim());
                    LinearLayout theWholeArticle = helper.findView(R.id.the_whole_article);
                    topicOrder.setText(serialNumber[helper.getAdapterPosition()]);
                    // choose 1 gets the blue, framed, ticked styling. choose 0 gets black text on
                    // the grey background with the tick hidden.
                    switch (more_questionOptionListBean.getChoose()) {
                        case 0:
                            topicSelection.setTextColor(getResources().getColor(R.color.colorBlack));
                            topicOrder.setTextColor(getResources().getColor(R.color.colorBlack));
                            theWholeArticle.setBackground(getContext().getResources().getDrawable(R.drawable.grey_circle));
                            selected.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            topicSelection.setTextColor(getResources().getColor(R.color.blue));
                            topicOrder.setTextColor(getResources().getColor(R.color.blue));
                            theWholeArticle.setBackground(getContext().getResources().getDrawable(R.drawable.asingleframe));
                            selected.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            };

            mmAdapter.addData(item.getData().getOptionList());
            more_answer_list.setAdapter(mmAdapter);
        }
    }

    /**
     * 填空
     *
     * @param helper
     * @param item
     */
    private void fillInTheBlanks(BaseViewHolder helper, MyMultipleItem<ExamQuestionsBean.ClassIfyListBean.QuesListBean> item) {
        // Binds a fill-in-the-blank page: the stem, numbered strings of correct and given answers,
        // and a read-only list of the user's answers.
        TextView checkAnalysis = helper.findView(R.id.check_the_parsing);
        checkAnalysis.setVisibility(View.GONE);
        WebView emptyTopicDory = helper.findView(R.id.empty_topic_of_dry);
        RecyclerView emptyAnswerList = helper.findView(R.id.empty_answer_list);

        jsSupport(emptyTopicDory, item.getData().getContent());//题干

        TextView emptyDetermine = helper.findView(R.id.empty_determine);

        TextView emptyAnswer = helper.findView(R.id.empty_answer);
        TextView emptyCorrectAnswer = helper.findView(R.id.empty_correct_answer);

        emptyDetermine.setVisibility(View.GONE);
        LinearLayout emptyThe_analysis_of = helper.findView(R.id.empty_the_analysis_of);
        TextView parsing = helper.findView(R.id.parsing);
        parsing.setText("本题解析:" + Html.fromHtml(item.getData().getParsing()).toString().trim());
        emptyThe_analysis_of.setVisibility(View.VISIBLE);
        emptyAnswerList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (item.getData().getWrongFlag() == 1){
            emptyAnswer.setTextColor(getResources().getColor(R.color.red_ff4500));
        }else {
            emptyAnswer.setTextColor(getResources().getColor(R.color.blue));
        }
        // Each correct option adds its numbered label and content to sb. Each user answer with a
        // matching option id adds that option's label and the user's content to sb1. Correct
        // options "x" at 0 and "y" at 1 give "(1) . x(2) . y".
        String sb = "", sb1 = "";
        for (int j = 0; j < item.getData().getOptionList().size(); j++) {//正确答案
            if (item.getData().getOptionList().get(j).getIsRightAnswer().equals("1")) {
                sb = sb + theSerialNumber[j] + item.getData().getOptionList().get(j).getContent();
            }
            for (int i = 0; i < item.getData().getUserAnswer().size(); i++) {
                if (item.getData().getOptionList().get(j).getId() == item.getData().getUserAnswer().get(i).getId()) {
                    sb1 = sb1 + theSerialNumber[j] + item.getData().getUserAnswer().get(i).getContent();
                }

            }
        }
        emptyCorrectAnswer.setText(sb);
        emptyAnswer.setText(sb1);
        // The inner list shows the user's answers, not the options, numbered by their own row
        // position.
        mmAdapter = new BaseQuickAdapter<UserAnswerBean, BaseViewHolder>(R.layout.fill_in_the_empty_layout) {
            @Override
            protected void convert(BaseViewHolder helper, UserAnswerBean questionOptionListBean) {
                TextView topicOrder = helper.findView(R.id.the_order);
                EditText emptyOrAnswerEditText = helper.findView(R.id.topic_selection);

                topicOrder.setText(theSerialNumber[helper.getAdapterPosition()]);
                emptyOrAnswerEditText.setText(questionOptionListBean.getContent());
                // Not focusable, so the filled-in text cannot be edited in the review.
                emptyOrAnswerEditText.setFocusable(false);
            }
        };
        // The user answers are added before the adapter is attached, so the list binds them in one
        // pass.
        mmAdapter.addData(item.getData().getUserAnswer());
        emptyAnswerList.setAdapter(mmAdapter);
    }


    /**
     * 数据填充显示状态 简答
     *
     * @param helper
     * @param item
     */
    private void shortAnswer(BaseViewHolder helper, MyMultipleItem<ExamQuestionsBean.ClassIfyListBean.QuesListBean> item) {
        // Binds a short-answer page: the stem, the user's first answer in both the editor and the
        // answer text, and the correct answer taken from the first option.
        TextView checkAnalysis = helper.findView(R.id.check_the_parsing);
        checkAnalysis.setVisibility(View.GONE);
        WebView shortAnswerTopicOfDry = helper.findView(R.id.short_answer_topic_of_dry);

        jsSupport(shortAnswerTopicOfDry, item.getData().getContent());

        EditText shortAnswerEditText = helper.findView(R.id.short_answer_editText);
        TextView shortAnswerDetermine = helper.findView(R.id.short_answer_determine);
        LinearLayout short_answer_the_analysis_of = helper.findView(R.id.the_analysis_of);
        TextView parsing = helper.findView(R.id.parsing);
        parsing.setText("本题解析:" + Html.fromHtml(item.getData().getParsing()).toString().trim());
        TextView short_answer_answer = helper.findView(R.id.short_answer_answer);
        TextView short_answer_correct_answeer = helper.findView(R.id.short_answer_correct_answer);
        short_answer_the_analysis_of.setVisibility(View.VISIBLE);
        // The confirm button is hidden and the analysis panel shown, as on the other review pages.
        shortAnswerDetermine.setVisibility(View.GONE);
        // With no answer, the editor and answer fields are cleared.
        if ( item.getData().getUserAnswer().size() != 0) {
        shortAnswerEditText.setText(item.getData().getUserAnswer().get(0).getContent());
            short_answer_answer.setText(item.getData().getUserAnswer().get(0).getContent());
    } else {
            shortAnswerEditText.setText("");
            short_answer_answer.setText("");
    }
        // The reference answer is the first option's content with HTML markup removed.
        short_answer_correct_answeer.setText(Html.fromHtml(item.getData().getOptionList().get(0).getContent()).toString().trim());
  }


    /**
     * Renders a question stem as HTML. A wide viewport with overview mode fits the page to the
     * view width, and the content passes through ImgStr.getImgStr before loading. With a null base
     * URL the page loads with an about:blank origin, so relative links in the stem do not resolve.
     */
    public void jsSupport(WebView wvMain, String topicDory) {

        WebSettings webSettings = wvMain.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);
        // 文字缩放270%
        webSettings.setTextZoom(270);
        wvMain.setBackgroundColor(0);//背景透明

        // 内容进行拼接 后设置
        wvMain.loadDataWithBaseURL(null, ImgStr.getImgStr(topicDory), "text/html", "utf-8", null);

    }

    /**
     * Maps a question type number to its display label. Types 1 to 6 have their own labels, and
     * any other value falls back to the generic "试题" label.
     */
    private String testingTypes(int num) {
        String type = "";
        switch (num) {
            case 1:
                type = "单选题";
                break;
            case 2:
                type = "多选题";
                break;
            case 3:
                type = "判断题";
                break;
            case 4:
                type = "填空题";
                break;
            case 5:
                type = "简答题";
                break;
            case 6:
                type = "案例题";
                break;
            default:
                type = "试题";
                break;
        }
        return type;
    }
}
