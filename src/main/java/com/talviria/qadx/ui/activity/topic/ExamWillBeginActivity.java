/*
 * Runs a timed exam: it fetches the question set for an exam id, flattens its sections into a
 * horizontally paged list with one question per page, and records every answer directly on the
 * question beans inside mExamQuestionsBean. Paging buttons, swipes and the answer-sheet grid all
 * route through controlTheAnswer, which keeps the 1-based question counter, the prev/next labels
 * and the scroll position in step. A CountDownTimer started once questions arrive drives the
 * clock, and either its expiry or the last "next" tap opens the confirm dialog, whose confirm
 * button serializes the whole bean and posts it. Navigation, the sheet and submission all read
 * state that only a successful forQuestions response creates, and the back key and top-bar back
 * button never leave the screen.
 */
package com.talviria.qadx.ui.activity.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.tools.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.AnswerSheetListBean;
import com.talviria.qadx.model.ExamQuestionsBean;
import com.talviria.qadx.model.UserAnswerBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.dialog.AfterExamDialog;
import com.talviria.qadx.ui.view.MyDialog;
import com.talviria.qadx.ui.view.PlayDialog;
import com.talviria.qadx.util.SaveIntegralHelper;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Desc:考试开始
 */
public class ExamWillBeginActivity extends BaseActivity implements OnItemChildClickListener {

    @BindView(R.id.current_qid)
    TextView currentQid;
    @BindView(R.id.the_topic_order)
    TextView theTopicOrder;
    @BindView(R.id.sheet)
    TextView sheet;
    @BindView(R.id.on_a_topic)
    TextView onATopic;
    @BindView(R.id.next_question)
    TextView nextQuestion;
    @BindView(R.id.test_list_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.first_layout)
    LinearLayout firstLayout;
    @BindView(R.id.countdown)
    TextView countdown;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.submit_prompt)
    TextView submitPrompt;
    @BindView(R.id.load_the_film)
    AVLoadingIndicatorView loadTheFilm;

    /**
     * Holds the server's question set; answer views write into its question beans, and the same
     * object is serialized as the submission body.
     */
    private ExamQuestionsBean mExamQuestionsBean;
    /**
     * One entry per page in section order, so page index equals question number minus one; the
     * item type is the section's questionType (1 to 5).
     */
    private List<MyMultipleItem> mDatas02;
    private EditText topic_selection, short_answer_editText;
    /**
     * Option letters indexed by adapter position in the choice lists, so a choice question can
     * label at most eight options.
     */
    private final String[] serialNumber = {"A", "B", "C", "D", "E", "F", "G", "H"};
    /**
     * Blank labels indexed by adapter position in the fill-in list, so a fill-in question can
     * label at most ten blanks.
     */
    private final String[] theSerialNumber = {"(1) . ", "(2) . ", "(3) . ", "(4) . ", "(5) . ", "(6) . ", "(7) . ", "(8) . ", "(9) . ", "(10) . "};
    /**
     * Reassigned on every page bind, so it only refers to the most recently bound option list;
     * click handlers refresh via their own RecyclerView's adapter instead.
     */
    private BaseQuickAdapter<UserAnswerBean, BaseViewHolder> mmAdapter;
    public LinearLayoutManager mLayoutManager;
    private BaseSectionQuickAdapter<AnswerSheetListBean, BaseViewHolder> mSheetAdapter;
    /**
     * Flat answer-sheet rows: a header (grouping 0) per section followed by one item (grouping 1)
     * per question.
     */
    private List<AnswerSheetListBean> mExercisesWeeklies;
    private AnswerSheetListBean mExercisesWeekly;
    public RecyclerView answer_sheetr_ecyclerView;
    private MultipleItemAdapter mAdapter;
    private MyDialog mMyDialog;
    /**
     * Running question number used by sortTheAnswerSheets; answerSheetList resets it to 0 before
     * rebuilding so numbering restarts at 1 each time.
     */
    private int count = 0;
    private PlayDialog mPlayDialog;
    private String mSourceId;
    /*赛事id 没有为空*/
    private String relationshipId;
    CountDownTimer timer;
    /**
     * Latest formatted remaining time ("mm:ss秒"), read by the confirm dialog text.
     */
    String mForTheRestOf;
    /**
     * Remaining milliseconds at the last tick, used to restart the clock after a failed
     * submission.
     */
    long mMillisLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before navigationInitialization and loadTheFilm are touched.
        mUnbinder = ButterKnife.bind(this);
        navigationInitialization();
        loadTheFilm.show();
        forQuestions();

        // Giving the loading overlay a click listener makes it consume taps, so the question views
        // underneath can't be used while questions load or a submission is in flight; it only
        // shows a "please wait" toast.
        loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ExamWillBeginActivity.this, "请稍后", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 请求数据
     */
    @SuppressLint("SimpleDateFormat")
    private void forQuestions() {
        // Uses mSourceId, which initViews reads from the "examId" extra. Results are observed on
        // the main thread because the handler touches views; only status 200 proceeds to build the
        // pages.
        addDisposable(RetrofitService.getNetService().getForQuestions(mSourceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        loading.setVisibility(View.GONE);
                        loadTheFilm.hide();
                        mExamQuestionsBean = response.getData();
                        // The local start time is stamped onto the bean here so it travels with
                        // the submission.
                        long currentTimeMillis = new Date().getTime();
                        String startedTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault()).format(currentTimeMillis);
                        //记录开始时间
                        mExamQuestionsBean.setOpenTime(startedTime);
                        mTitle_view.setText(mExamQuestionsBean.getExamName());

                        // examTime is multiplied by 1000, so the server value is treated as
                        // seconds; e.g. 3600 gives a 60-minute countdown.
                        startCountdown(mExamQuestionsBean.getExamTime() * 1000);

                        // Each section's questions are appended as pages with the section's
                        // questionType as the view type, so MultipleItemAdapter picks the matching
                        // layout; type 6 sections contribute no pages here, and answerSheetList
                        // likewise skips them.
                        mDatas02 = new ArrayList<>();
                        for (int i = 0; i < mExamQuestionsBean.getClassIfyList().size(); i++) {
                            if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 1) {

                                for (int i1 = 0; i1 < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); i1++) {
                                    mDatas02.add(new MyMultipleItem(1, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(i1)));
                                }

                            } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 2) {

                                for (int i1 = 0; i1 < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); i1++) {
                                    mDatas02.add(new MyMultipleItem(2, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(i1)));

                                }
                            } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 3) {
                                for (int i1 = 0; i1 < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); i1++) {
                                    mDatas02.add(new MyMultipleItem(3, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(i1)));

                                }
                            } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 4) {
                                for (int i1 = 0; i1 < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); i1++) {
                                    mDatas02.add(new MyMultipleItem(4, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(i1)));

                                }
                            } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 5) {
                                //问答题
                                for (int i1 = 0; i1 < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); i1++) {
                                    mDatas02.add(new MyMultipleItem(5, mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(i1)));
                                }
                            } else if (mExamQuestionsBean.getClassIfyList().get(i).getQuestionType() == 6) {
                                //案例题
                            }
                        }
                        // Horizontal layout plus PagerSnapHelper makes each question a full page
                        // that snaps into place after a swipe.
                        mLayoutManager = new LinearLayoutManager(this);
                        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mAdapter = new MultipleItemAdapter(mDatas02);
                        mRecyclerView.setAdapter(mAdapter);
                        PagerSnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(mRecyclerView);

                        // The header total sums every section's questions and is stored in countS
                        // for the scroll listener; the type label shown first comes from the first
                        // section.
                        int size = 0;
                        for (int i = 0; i < mExamQuestionsBean.getClassIfyList().size(); i++) {
                            size += mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size();
                        }
                        theTopicOrder.setText("/" + size + "   " + testingTypes(mExamQuestionsBean.getClassIfyList().get(0).getQuestionType()));
                        countS = size;
                        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // Labels are only updated once scrolling settles; while a snap is
                                // in progress no page is completely visible and the position is
                                // -1, so the update is skipped.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == -1) {
                                        return;
                                    }
                                    // Passes the 1-based number of the settled page with type 2,
                                    // so controlTheAnswer updates labels without issuing another
                                    // smooth scroll that would fight the user's swipe.
                                    controlTheAnswer(countS, mLayoutManager.findFirstCompletelyVisibleItemPosition() + 1, 2);
                                }
                            }
                        });
                    }
                }, throwable -> {
                    // On a network error the loading overlay stays visible and a request-error tip
                    // is shown.
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));

    }

    /**
     * Total question count across all sections, set when questions load.
     */
    int countS = 0;//总数

    /**
     * 答题卡
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private void answerSheetList() {
        // Resetting count first keeps question numbers starting at 1 each time the sheet is
        // rebuilt, because sortTheAnswerSheets increments it for every question.
        count = 0;
        View answer_sheet_dialog = getLayoutInflater().inflate(R.layout.answer_sheet_layout, null);
        //widescreen 展示
        mMyDialog = new MyDialog(getActivity(), 0, 0, answer_sheet_dialog, R.style.dialog);
        TextView answer_cancel = answer_sheet_dialog.findViewById(R.id.answer_cancel);
        answer_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        answer_sheetr_ecyclerView =   answer_sheet_dialog.findViewById(R.id.answer_sheetr_ecyclerView);
        // Five numbered cells per row; the decoration zeroes all offsets so cells sit flush.
        answer_sheetr_ecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        answer_sheetr_ecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });
        //赋值和分组
        mExercisesWeeklies = new ArrayList<>();
        // Section headers use the same type-to-label mapping as testingTypes, and only types 1 to
        // 5 are listed, matching the pages built in forQuestions so sheet numbers line up with
        // page numbers.
        for (int i = 0; i < mExamQuestionsBean.getClassIfyList().size(); i++) {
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

        // Section adapter: rows with grouping 0 use the header layout, and question rows use the
        // cell layout.
        mSheetAdapter = new BaseSectionQuickAdapter<AnswerSheetListBean, BaseViewHolder>(R.layout.grouping_layout, R.layout.team_members_layout, mExercisesWeeklies) {

            @Override

            protected void convertHeader(BaseViewHolder helper, final AnswerSheetListBean item) {
                ((TextView) helper.findView(R.id.text_header)).setText(item.getTitle());
            }

            @SuppressLint({"UseCompatLoadingForDrawables", "UseRequireInsteadOfGet", "ResourceAsColor", "ResourceType"})
            @Override
            protected void convert(BaseViewHolder helper, final AnswerSheetListBean item) {
                TextView text_content = helper.getView(R.id.text_content);
                text_content.setText(item.getQid() + "");
                text_content.setTextColor(getResources().getColor(R.color.white_ffffff));
                // Grey cell for unanswered (state 0), blue for answered, based on the state
                // computed when the sheet was built.
                if (item.getTheAnswerState() == 0) {
                    text_content.setBackground(getContext().getResources().getDrawable(R.drawable.shape_grey_18dp));
                } else {
                    text_content.setBackground(getContext().getResources().getDrawable(R.drawable.corner22_blue));

                }
                text_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // qid is the 1-based question number, so passing it with type 1
                        // smooth-scrolls (or jumps, if far) to page qid-1 and then closes the
                        // sheet.
                        controlTheAnswer(mDatas02.size(), item.getQid(), 1);
                        mMyDialog.dismiss();
                    }
                });
            }
        };
        mSheetAdapter.setOnItemChildClickListener(this);
        mSheetAdapter.addChildClickViewIds(R.id.text_content);


        answer_sheetr_ecyclerView.setAdapter(mSheetAdapter);

    }

    /**
     * 交卷确认
     */
    final void importantNote(int type) {
        // Rebuilding the sheet first refreshes mExercisesWeeklies so the unanswered count below
        // reflects current answers.
        answerSheetList();
        View play_dialog = getLayoutInflater().inflate(R.layout.important_note, null);
        mPlayDialog = new PlayDialog(getActivity(), 0, 0, play_dialog, R.style.dialog);
        mPlayDialog.setCancelable(false);
        TextView the_clues = play_dialog.findViewById(R.id.the_clues);
        //判断未做的题
        int count = 0;
        // Only question rows (grouping 1) are counted, skipping section headers; e.g. 20 questions
        // with 17 answered gives 3.
        for (int i = 0; i < mExercisesWeeklies.size(); i++) {
            if (mExercisesWeeklies.get(i).getGrouping() == 1) {
                if (mExercisesWeeklies.get(i).getTheAnswerState() == 0) {
                    count++;
                }
            }
        }
        //拦截搜索键，其他按键提示确认交卷
        mPlayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {//拦截按键
                    return true;
                } else {
                    Toast.makeText(getContext(), "请点击确认交卷", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        });
        //继续交卷
        TextView continue_dialog = play_dialog.findViewById(R.id.continue_dialog);
        //返回答题
        TextView return_dialog = play_dialog.findViewById(R.id.return_dialog);
        continue_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSubmitTheTest();
            }
        });
        return_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayDialog.dismiss();
            }
        });
        // Type 1 is the timer-expired case: the "return to answering" button is hidden so the only
        // way out is to submit; otherwise the prompt shows remaining time and unanswered count.
        if (type == 1) {
            return_dialog.setVisibility(View.GONE);
            the_clues.setText("考试时间结束请点击确认交卷!");
        } else {
            the_clues.setText("距离考试结束还有" + mForTheRestOf + "您还有" + count + "题没有答,是否确认交卷!");
        }

        mPlayDialog.show();
    }

    /**
     * 下一题  上一题  答题卡
     */
    @Override
    @OnClick({R.id.next_question, R.id.sheet, R.id.on_a_topic})
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.on_a_topic:

                // Position 0 is the first page, so there is nothing earlier to go to.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    ToastUtils.s(this, "当前是第一道题");
                } else {
                    // -1 means no page is fully visible (e.g. mid-snap), so the tap is ignored.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                        return;
                    }
                    // The 0-based first-visible position, read as a 1-based question number, is
                    // the previous question; e.g. on page index 3 (question 4) this passes 3 and
                    // scrolls to index 2.
                    controlTheAnswer(mDatas02.size(), mLayoutManager.findFirstCompletelyVisibleItemPosition(), 1);
                }
                break;
            case R.id.next_question:

                // On the last page "next" (labelled "done" there) opens the submit confirmation
                // instead of paging.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == mDatas02.size() - 1) {
                    importantNote(0);
                } else {
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                        return;
                    }
                    // Adding 2 converts the 0-based index to 1-based and advances one; e.g. page
                    // index 3 (question 4) passes 5 and scrolls to index 4.
                    controlTheAnswer(mDatas02.size(), mLayoutManager.findFirstCompletelyVisibleItemPosition() + 2, 1);
                }
                break;
            case R.id.sheet:
                answerSheetList();
                mMyDialog.show_widescreen();
                // Scrolls the sheet grid to the current page's index so the area around the
                // current question is in view.
                answer_sheetr_ecyclerView.scrollToPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                break;
            default:
                break;
        }

    }

    /**
     * 确认交卷
     */
    private void getSubmitTheTest() {
        mPlayDialog.dismiss();
        // Cancelling the timer first stops onFinish from opening the time-up dialog while the
        // submission is in flight.
        timer.cancel();
        loading.setVisibility(View.VISIBLE);
        submitPrompt.setText("试卷提交中请稍后...");
        loadTheFilm.show();
        // An empty relationshipId marks source type 1; otherwise the id is attached and source
        // type 2 is sent.
        if (relationshipId.equals("")) {
            mExamQuestionsBean.setSourceType(1);
        } else {
            mExamQuestionsBean.setRelationshipId(relationshipId);
            mExamQuestionsBean.setSourceType(2);
        }
        mExamQuestionsBean.setTotalQuestion(mDatas02.size());
        // HTML escaping is disabled so characters in answers and content are sent as written, and
        // nulls are serialized so every field appears in the JSON.
        Gson gson = new GsonBuilder()
                //配置Gson
                .disableHtmlEscaping()
                .serializeNulls()
                .create();
        //答案
        for (int i = 0; i < mExamQuestionsBean.getClassIfyList().size(); i++) {
            for (int i1 = 0; i1 < mExamQuestionsBean.getClassIfyList().get(i).getQuesList().size(); i1++) {
                // Questions left untouched get an empty answer list, so each one serializes as []
                // rather than null.
                if (mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(i1).getUserAnswer() == null || mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(i1).getUserAnswer().size() == 0) {
                    List<UserAnswerBean> list = new ArrayList<>();
                    mExamQuestionsBean.getClassIfyList().get(i).getQuesList().get(i1).setUserAnswer(list);
                }
            }
        }
        String json = gson.toJson(mExamQuestionsBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addDisposable(RetrofitService.getNetService().getSubmitTheTest(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == 200) {
                        loadTheFilm.hide();
                        // The pass score comes from the launching intent with -1 as the default,
                        // so the score check and the integral award only run when a positive pass
                        // score was supplied.
                        double passScore = getIntent().getDoubleExtra("passScore", -1);
                        if (passScore > 0) {
                            // The score arrives as a string and is parsed here; e.g. pass 60 and
                            // score "72.5" awards, "59" does not.
                            double score = Double.parseDouble(response.getData().getScore());
                            if (score >= passScore) {
                                SaveIntegralHelper.saveIntegral(9, 1);
                            }
                        }
                        // possibleToView == 1 opens the results page with the result id and
                        // finishes this screen; otherwise a dialog reports that results can't be
                        // viewed and the screen stays.
                        boolean canSee = response.getData().getPossibleToView() == 1;
                        if (canSee) {//可以查看
                            Intent intent = new Intent(ExamWillBeginActivity.this, ResultsPageActivity.class);
                            intent.putExtra("examUserResultId", response.getData().getExamUserResultId() + "");
                            startActivity(intent);
                            finish();
                        } else {
                            AfterExamDialog.getInstance().showNotAllowTip(this);
                        }

                    } else {
                        // A non-200 response, like a thrown error below, hides the overlay and
                        // lets the user keep answering with the clock resumed.
                        resumeAfterFailedSubmit();
                    }
                }, throwable -> {
                    Tips.RequestError(getActivity());
                    throwable.printStackTrace();
                    resumeAfterFailedSubmit();
                }));
    }

    /**
     * Restores the answering state after a failed submission; the timer restarts from the last
     * ticked value, so at most about one second is lost.
     */
    private void resumeAfterFailedSubmit() {
        loading.setVisibility(View.GONE);
        loadTheFilm.hide();
        startCountdown(mMillisLeft);
    }

    /**
     * A new CountDownTimer replaces the reference in timer each time, ticking once per second;
     * each tick refreshes the on-screen clock and the two fields the dialogs and resume logic
     * read.
     */
    private void startCountdown(long millis) {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setText("倒计时" + timeParse(millisUntilFinished) + "秒");
                mForTheRestOf = timeParse(millisUntilFinished) + "秒";
                mMillisLeft = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Time-up opens the confirmation in forced-submit mode.
                importantNote(1);
            }
        }.start();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void navigationInitialization() {
        // Paints the status bar and top bar blue and swaps in the back arrow icon sized to its
        // intrinsic bounds, as compound drawables need explicit bounds.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        mTopBarContainer.setBackgroundColor(getResources().getColor(R.color.blue));
        mTitle_view.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTopBarStartText.setCompoundDrawables(drawable, null, null, null);
        // The top-bar back button only shows a "can't exit during the exam" toast.
        mTopBarStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ExamWillBeginActivity.this, "考试中不可以退出", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void initViews() {
        // Both extras are read here; forQuestions needs mSourceId and getSubmitTheTest needs
        // relationshipId.
        mSourceId = getIntent().getStringExtra("examId");
        relationshipId = getIntent().getStringExtra("relationshipId");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exam_will_begin;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.item_name;
    }

    /**
     * des 填空
     */
    private void fillInTheBlanks(BaseViewHolder helper, MyMultipleItem<ExamQuestionsBean.ClassIfyListBean.QuesListBean> item) {
        // The parsing view and confirm button are hidden, so answers are taken live from the text
        // fields.
        helper.findView(R.id.check_the_parsing).setVisibility(View.GONE);
        WebView theEmpty = helper.findView(R.id.empty_topic_of_dry);
        RecyclerView empty_answer_list = helper.findView(R.id.empty_answer_list);
        jsSupport(theEmpty, item.getData().getContent());
        helper.findView(R.id.empty_determine).setVisibility(View.GONE);
        empty_answer_list.setLayoutManager(new LinearLayoutManager(getContext()));

        // First bind of an unanswered question: userAnswer takes the option list and each entry's
        // content is blanked, giving one answer slot per blank that the watchers below fill in.
        if (item.getData().getUserAnswer() == null || item.getData().getUserAnswer().size() == 0) {
            item.getData().setUserAnswer(item.getData().getOptionList());
            for (int i = 0; i < item.getData().getUserAnswer().size(); i++) {
                item.getData().getUserAnswer().get(i).setContent("");
            }
        }
        mmAdapter = new BaseQuickAdapter<UserAnswerBean, BaseViewHolder>(R.layout.fill_in_the_empty_layout) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final UserAnswerBean questionOptionListBean) {
                TextView the_order = baseViewHolder.findView(R.id.the_order);
                topic_selection = baseViewHolder.findView(R.id.topic_selection);
                the_order.setText(theSerialNumber[baseViewHolder.getAdapterPosition()]);
                //填空
                Object oldWatcher = topic_selection.getTag(R.id.topic_selection);
                if (oldWatcher instanceof TextWatcher) {
                    topic_selection.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // The field shows the text saved on the option bean, so typed answers survive the
                // page being recycled and rebound.
                if (!questionOptionListBean.getFillInTheBlanks().equals("")) {
                    topic_selection.setText(questionOptionListBean.getFillInTheBlanks());
                } else {
                    topic_selection.setText("");
                }
                TextWatcher blankWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit stores the trimmed text twice: on the option bean (used to
                        // refill the field) and as the content of the answer slot at the same
                        // position (used for submission and answered-state checks).
                        questionOptionListBean.setFillInTheBlanks(s.toString().trim());
                        item.getData().getUserAnswer().get(baseViewHolder.getAdapterPosition()).setContent(s.toString().trim());
                    }
                };
                topic_selection.addTextChangedListener(blankWatcher);
                // Keeping the watcher in the tag lets the next bind of this view find and remove
                // it.
                topic_selection.setTag(R.id.topic_selection, blankWatcher);
            }
        };
        mmAdapter.addData(item.getData().getOptionList());
        empty_answer_list.setAdapter(mmAdapter);
    }


    /**
     * des 简答
     */
    private void shortAnswer(BaseViewHolder helper, MyMultipleItem<ExamQuestionsBean.ClassIfyListBean.QuesListBean> item) {
        helper.findView(R.id.check_the_parsing).setVisibility(View.GONE);
        WebView short_answer_topic_of_dry = helper.findView(R.id.short_answer_topic_of_dry);
        jsSupport(short_answer_topic_of_dry, item.getData().getContent());
        // The field reference is kept so controlTheAnswer can clear its focus when paging.
        short_answer_editText = helper.findView(R.id.short_answer_editText);
        helper.findView(R.id.short_answer_determine).setVisibility(View.GONE);
        // As with blanks, the previous watcher is removed before setText so a recycled view
        // doesn't overwrite the newly bound question's answer.
        Object oldWatcher = short_answer_editText.getTag(R.id.short_answer_editText);
        if (oldWatcher instanceof TextWatcher) {
            short_answer_editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // With no saved answer, the option list becomes the answer list with contents blanked; the
        // first entry then holds the typed answer.
        if (item.getData().getUserAnswer() == null || item.getData().getUserAnswer().size() == 0) {
            item.getData().setUserAnswer(item.getData().getOptionList());
            for (int i = 0; i < item.getData().getUserAnswer().size(); i++) {
                item.getData().getUserAnswer().get(i).setContent("");
            }
            short_answer_editText.setText("");
        } else {
            short_answer_editText.setText(item.getData().getUserAnswer().get(0).getContent());
        }
        TextWatcher shortAnswerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first answer entry is written; sortTheAnswerSheets counts a type 5
                // question answered once any entry's content is non-empty.
                item.getData().getUserAnswer().get(0).setContent(s.toString().trim());
            }
        };
        short_answer_editText.addTextChangedListener(shortAnswerWatcher);
        short_answer_editText.setTag(R.id.short_answer_editText, shortAnswerWatcher);
    }


    /**
     * 计时器
     */
    public static String timeParse(long duration) {
        // Minutes are not wrapped into hours, so long durations widen the minute field; e.g.
        // 6000000 ms gives 100 minutes and 0 s, "100:00".
        String time = "";
        int ms = 1000;
        int ss = 1000 * 60;
        long minute = (duration + ms / 2) / ss;
        // Splits milliseconds into whole minutes and rounded seconds. For example, 125400 ms gives
        // 125400 / 60000 = 2 minutes and a remainder of 5400 ms. That remainder is 5.4 s, which
        // rounds to 5, so the result is "02:05". Half a second is added before splitting so that
        // rounding up carries into the minutes.
        long second = ((duration + ms / 2) % ss) / ms;// 避免整除
        time = (minute < 10 ? "0" : "") + minute + ":";
        time += second < 10 ? "0" : "";
        time += second;
        return time;
    }

    /**
     * html 解析
     */
    public void jsSupport(WebView webView, String i) {
        // 0 is a fully transparent color, so the page background shows behind the HTML.
        webView.setBackgroundColor(0);
        // Question content is loaded as inline HTML with no base URL and UTF-8 encoding.
        webView.loadDataWithBaseURL(null, i, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from trying to show the time-up dialog after the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 控制题目切换
     */
    @SuppressLint("SetTextI18n")
    final void controlTheAnswer(int size, int current, int type) {
        // The keyboard is hidden and both tracked text fields lose focus before paging, so typing
        // doesn't continue into a page that is scrolling away.
        hideInput();
        if (short_answer_editText != null)
            short_answer_editText.clearFocus();
        if (topic_selection != null)
            topic_selection.clearFocus();
        currentQid.setText(current + "");
        // current is 1-based; the last question relabels the next button as "done", and question 1
        // hides the previous button.
        if (current == size) {
            nextQuestion.setText("完成");
        } else {
            nextQuestion.setText("下一题");
        }
        if (current == 1) {
            onATopic.setVisibility(View.INVISIBLE);
        } else {
            onATopic.setVisibility(View.VISIBLE);
        }
        //总个数  和 类型
        ExamQuestionsBean.ClassIfyListBean.QuesListBean quesListBean = (ExamQuestionsBean.ClassIfyListBean.QuesListBean) mDatas02.get(current - 1).getData();
        theTopicOrder.setText("/" + size + "   " + testingTypes(quesListBean.getQuestionType()));
        //快速滑动时判断当前的下标
        //判断当前是那个position 与选中的的那个position 的偏移量 如果偏移量超过当前屏幕加减5个再直接切换到指定position
        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() - current > 5 || current - mLayoutManager.findFirstCompletelyVisibleItemPosition() > 5) {
            mRecyclerView.scrollToPosition(current - 1);
        } else {
            if (type == 1) {
                mRecyclerView.smoothScrollToPosition(current - 1);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed so the exam can't be left; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, "考试中不可以退出", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window's decor hasn't been created, in which case
        // there is no keyboard to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Maps each page's questionType to its layout and binding routine; single choice and
     * true/false share the radio layout and logic.
     */
    public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        public MultipleItemAdapter(List data) {
            super(data);
            addItemType(1, R.layout.the_radio);  //单选
            addItemType(2, R.layout.multi_elect); //多选
            addItemType(3, R.layout.the_radio); //判断
            addItemType(4, R.layout.filiintheblanks_layout); //填空
            addItemType(5, R.layout.short_answer_layout); //简答
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MyMultipleItem item) {
            switch (helper.getItemViewType()) {
                case 1:
                    //单选
                    theRadio(helper, item);
                    break;
                case 2:
                    //多选
                    multiSelect(helper, item);
                    break;
                case 3:
                    //判断
                    theRadio(helper, item);
                    break;
                case 4:
                    //填空
                    fillInTheBlanks(helper, item);
                    break;
                case 5:
                    //问答题
                    shortAnswer(helper, item);
                    break;
                default:
                    break;
            }
        }

        /**
         * des 单选
         */
        private void theRadio(BaseViewHolder helper, MyMultipleItem<ExamQuestionsBean.ClassIfyListBean.QuesListBean> item) {
            // Radio binding serves single choice (type 1) and true/false (type 3); the content is
            // rendered as HTML in a WebView.
            helper.findView(R.id.check_the_parsing).setVisibility(View.GONE);
            WebView topic_of_dry = helper.findView(R.id.topic_of_dry);
            jsSupport(topic_of_dry, item.getData().getContent());

            RecyclerView answer_list = helper.findView(R.id.answer_list);
            answer_list.setLayoutManager(new LinearLayoutManager(getContext()));
            mmAdapter = new BaseQuickAdapter<UserAnswerBean, BaseViewHolder>(R.layout.choose) {
                @SuppressLint("ResourceAsColor")
                @Override
                protected void convert(BaseViewHolder baseViewHolder, final UserAnswerBean questionOptionListBean) {
                    TextView topic_selection = baseViewHolder.findView(R.id.topic_selection);
                    ImageView selected = baseViewHolder.findView(R.id.selected);
                    TextView the_order = baseViewHolder.findView(R.id.the_order);
                    LinearLayout the_whole_article = baseViewHolder.findView(R.id.the_whole_article);

                    // Option text is stripped of HTML and trimmed for the plain TextView.
                    topic_selection.setText(Html.fromHtml(questionOptionListBean.getContent()).toString().trim());
                    the_order.setText(serialNumber[baseViewHolder.getAdapterPosition()]);
                    // choose 1 draws the option highlighted blue with a check; 0 draws it black
                    // and unchecked; other values leave the recycled row's previous styling.
                    int choose = questionOptionListBean.getChoose();
                    switch (choose) {
                        case 0:
                            topic_selection.setTextColor(getResources().getColor(R.color.colorBlack));
                            the_order.setTextColor(getResources().getColor(R.color.colorBlack));
                            the_whole_article.setBackground(getContext().getResources().getDrawable(R.drawable.grey_circle));
                            selected.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            topic_selection.setTextColor(getResources().getColor(R.color.blue));
                            the_order.setTextColor(getResources().getColor(R.color.blue));
                            the_whole_article.setBackground(getContext().getResources().getDrawable(R.drawable.asingleframe));
                            selected.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    the_whole_article.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Selecting one option clears every other option's choose flag, and
                            // userAnswer is replaced with a one-element list holding the tapped
                            // option, so only the latest tap counts.
                            for (int i = 0; i < item.getData().getOptionList().size(); i++) {
                                // 点击变色  其他的全部变成未选中状态
                                if (i == baseViewHolder.getAdapterPosition()) {
                                    questionOptionListBean.setChoose(1);
                                    List<UserAnswerBean> listBeans = new ArrayList<>();
                                    listBeans.add(questionOptionListBean);
                                    item.getData().setUserAnswer(listBeans);
                                } else {
                                    item.getData().getOptionList().get(i).setChoose(0);
                                }
                            }
                            answer_list.setLayoutManager(new LinearLayoutManager(getContext()));
                            // Redraws via the RecyclerView's own adapter, because mmAdapter may
                            // already point at another page's list.
                            answer_list.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            };
            mmAdapter.addData(item.getData().getOptionList());
            answer_list.setAdapter(mmAdapter);
        }

        /**
         * des 多选
         */
        private void multiSelect(BaseViewHolder helper, MyMultipleItem<ExamQuestionsBean.ClassIfyListBean.QuesListBean> item) {
            helper.findView(R.id.check_the_parsing).setVisibility(View.GONE);
            WebView more_topic_of_dry = helper.findView(R.id.more_topic_of_dry);
            jsSupport(more_topic_of_dry, item.getData().getContent());
            RecyclerView more_answer_list = helper.findView(R.id.more_answer_list);
            helper.findView(R.id.more_determine).setVisibility(View.GONE);
            more_answer_list.setLayoutManager(new LinearLayoutManager(getContext()));

            mmAdapter = new BaseQuickAdapter<UserAnswerBean, BaseViewHolder>(R.layout.choose) {
                @SuppressLint("ResourceAsColor")
                @Override
                protected void convert(BaseViewHolder baseViewHolder, final UserAnswerBean more_questionOptionListBean) {
                    TextView topic_selection = baseViewHolder.findView(R.id.topic_selection);
                    ImageView selected = baseViewHolder.findView(R.id.selected);
                    TextView the_order = baseViewHolder.findView(R.id.the_order);
                    topic_selection.setText(Html.fromHtml(more_questionOptionListBean.getContent()).toString().trim());
                    LinearLayout the_whole_article = baseViewHolder.findView(R.id.the_whole_article);
                    the_order.setText(serialNumber[baseViewHolder.getAdapterPosition()]);
                    int choose = more_questionOptionListBean.getChoose();
                    switch (choose) {
                        case 0:
                            topic_selection.setTextColor(getResources().getColor(R.color.colorBlack));
                            the_order.setTextColor(getResources().getColor(R.color.colorBlack));
                            the_whole_article.setBackground(getContext().getResources().getDrawable(R.drawable.grey_circle));
                            selected.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            topic_selection.setTextColor(getResources().getColor(R.color.blue));
                            the_order.setTextColor(getResources().getColor(R.color.blue));
                            the_whole_article.setBackground(getContext().getResources().getDrawable(R.drawable.asingleframe));
                            selected.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    the_whole_article.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping toggles this option, then userAnswer is rebuilt from all
                            // options with choose 1 in option order; e.g. with A and C chosen it
                            // is [A, C], and tapping A again leaves [C].
                            if (more_questionOptionListBean.getChoose() == 0) {
                                more_questionOptionListBean.setChoose(1);
                            } else {
                                more_questionOptionListBean.setChoose(0);
                            }
                            List<UserAnswerBean> moreListBeans = new ArrayList<>();
                            for (int i = 0; i < item.getData().getOptionList().size(); i++) {
                                if (item.getData().getOptionList().get(i).getChoose() == 1) {
                                    moreListBeans.add(item.getData().getOptionList().get(i));
                                }
                            }
                            item.getData().setUserAnswer(moreListBeans);
                            more_answer_list.setLayoutManager(new LinearLayoutManager(getContext()));
                            more_answer_list.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            };
            mmAdapter.addData(item.getData().getOptionList());
            more_answer_list.setAdapter(mmAdapter);
        }
    }

    /**
     * Appends one header row titled with the type label, then one row per question of that
     * section, numbered by the running count.
     */
    private void sortTheAnswerSheets(String cS, int position) {
        mExercisesWeekly = new AnswerSheetListBean();
        mExercisesWeekly.setGrouping(0);
        mExercisesWeekly.setTitle(cS);
        mExercisesWeeklies.add(mExercisesWeekly);
        //答案卡数据 总的个数  类型 答案
        for (int j = 0; j < mExamQuestionsBean.getClassIfyList().get(position).getQuesList().size(); j++) {
            count++;
            mExercisesWeekly = new AnswerSheetListBean();
            mExercisesWeekly.setQid(count);
            mExercisesWeekly.setGrouping(1);
            // For choice and true/false types (1 to 3) any non-empty answer list counts as
            // answered, since their lists only ever hold chosen options.
            if (mExamQuestionsBean.getClassIfyList().get(position).getQuestionType() <= 3) {
                mExercisesWeekly.setTheAnswerState(mExamQuestionsBean.getClassIfyList().get(position).getQuesList().get(j).getUserAnswer() == null || mExamQuestionsBean.getClassIfyList().get(position).getQuesList().get(j).getUserAnswer().size() == 0 ? 0 : 1);
            } else {
                // Fill-in and short answer lists are pre-filled with blank slots on first view, so
                // they count as answered only if at least one slot's content is non-empty.
                if (mExamQuestionsBean.getClassIfyList().get(position).getQuesList().get(j).getUserAnswer() != null && mExamQuestionsBean.getClassIfyList().get(position).getQuesList().get(j).getUserAnswer().size() != 0) {
                    for (int j1 = 0; j1 < mExamQuestionsBean.getClassIfyList().get(position).getQuesList().get(j).getUserAnswer().size(); j1++) {
                        if (!mExamQuestionsBean.getClassIfyList().get(position).getQuesList().get(j).getUserAnswer().get(j1).getContent().equals("")) {
                            mExercisesWeekly.setTheAnswerState(1);
                        }
                    }
                }
            }

            mExercisesWeeklies.add(mExercisesWeekly);
        }
    }

    /**
     * Maps a question type to its display label; 6 has a label even though it gets no pages, and
     * unknown types get a generic one.
     */
    private String testingTypes(int type) {
        String cS = "";
        switch (type) {
            case 1:
                cS = "单选题";
                break;
            case 2:
                cS = "多选题";
                break;
            case 3:
                cS = "判断题";
                break;
            case 4:
                cS = "填空题";
                break;
            case 5:
                cS = "简答题";
                break;
            case 6:
                cS = "案例题";
                break;
            default:
                cS = "试题";
                break;

        }
        return cS;
    }
}
