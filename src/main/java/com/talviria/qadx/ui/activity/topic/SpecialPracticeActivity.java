/*
 * Loads the library's question id list once, then fetches and renders one question at a time into
 * a RecyclerView whose adapter is rebuilt for each question type: tappable options for types 1 to
 * 3 and 6, text inputs for 4 and 5. The option beans hold the user's state (statusValue for picks,
 * fillInTheBlanks for typed text), and answer(), judge() and rightAnswer() read it back from
 * there. Every move (next, previous, finish or a tap on the answer sheet) goes through submitThen,
 * which first hands in a pending answer and moves on only once the server accepts it.
 */
package com.talviria.qadx.ui.activity.topic;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.AnswerBean;
import com.talviria.qadx.model.AnswerSheetListBean;
import com.talviria.qadx.model.DailyExaminationQuestionsBean.QuestionOptionListBean;
import com.talviria.qadx.model.DailyPractice;
import com.talviria.qadx.model.SpecialBean;
import com.talviria.qadx.model.SpecialSingleTopicBean;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.view.MyDialog;
import com.talviria.qadx.util.JsonUtil;
import com.talviria.qadx.util.SimpleTextWatcher;
import com.talviria.qadx.util.Tips;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Native special practice of one question library (extra "id"): the library's questions are
 * loaded one at a time, starting at the first one not answered yet. Each answer is judged on the
 * spot and handed in (getSpecialSubmitted) when the user leaves the question.
 */
public class SpecialPracticeActivity extends BaseActivity {

    /**
     * Looked up as TYPES[type - 1], so question type 1 shows 单选题 and type 6 shows 案例题; any type
     * outside 1 to 6 falls back to 试题.
     */
    private static final String[] TYPES = {"单选题", "多选题", "判断题", "填空题", "简答题", "案例题"};
    /**
     * Option labels by row position; positions past H wrap around through the modulo in convert
     * and rightAnswer.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    @BindView(R.id.current_qid)
    TextView currentQid;
    @BindView(R.id.the_topic_order)
    TextView theTopicOrder;
    @BindView(R.id.first_layout)
    LinearLayout firstLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.sheet)
    TextView sheet;
    @BindView(R.id.on_a_topic)
    TextView onATopic;
    @BindView(R.id.next_question)
    TextView nextQuestion;

    /**
     * The library's question ids in order. Each entry's isRight (0 not answered, 1 right, 2 wrong)
     * decides the start position and the answer sheet colours.
     */
    private List<SpecialBean.QuesIdBean> mQuestions = new ArrayList<>();
    /**
     * Position in mQuestions of the question on screen; it changes only after that question's
     * details have loaded.
     */
    private int mIndex;
    /**
     * Null until the first question loads, which makes onClick ignore the navigation buttons and
     * makes submitThen skip handing in.
     */
    private SpecialSingleTopicBean mQuestion;
    /** True once the user has picked or typed something on the question shown. */
    private boolean mAnswered;
    /**
     * Rebuilt for each question. Its data list is the option beans that carry the user's picks and
     * typed text, which answer(), judge() and rightAnswer() read back.
     */
    private BaseQuickAdapter<QuestionOptionListBean, BaseViewHolder> mOptionAdapter;
    /**
     * Held so the sheet's cancel button, its backdrop and its number cells can dismiss it.
     */
    private MyDialog mSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra asks for library 0.
        getQuestionIds(getIntent().getIntExtra("id", 0));
    }

    @Override
    protected void initViews() {
        mUnbinder = ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_practice;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.special_practice;
    }

    private void getQuestionIds(int libId) {
        showProgressDialog("");
        addDisposable(RetrofitService.getNetService().getQidSpecial(libId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() != 200) {
                        showBindToast(response.getErrorInfo());
                    } else if (response.getData() == null || response.getData().getQuesIdList() == null
                            || response.getData().getQuesIdList().isEmpty()) {
                        showBindToast("暂无试题");
                    } else {
                        mQuestions = response.getData().getQuesIdList();
                        // Continues at the first question not answered yet; all answered starts again at 1.
                        int start = 0;
                        while (start < mQuestions.size() && mQuestions.get(start).getIsRight() != 0) start++;
                        // E.g. isRight values 1, 2, 0, 0 give start 2, so the third question
                        // opens; values 1, 2, 1 run start up to 3, the list size, and the first
                        // question opens.
                        loadQuestion(start < mQuestions.size() ? start : 0);
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    private void loadQuestion(int index) {
        showProgressDialog("");
        // The question's details are fetched by its id, converted to a string for the request.
        addDisposable(RetrofitService.getNetService().getASingleItem(String.valueOf(mQuestions.get(index).getQuestionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200 && response.getData() != null) {
                        // mIndex moves only on success, so after a failed load the screen and the
                        // index still describe the previous question.
                        mIndex = index;
                        showQuestion(response.getData());
                    } else {
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    private void showQuestion(SpecialSingleTopicBean question) {
        mQuestion = question;
        mAnswered = false;
        int type = question.getQuestionType();
        firstLayout.setVisibility(View.VISIBLE);
        currentQid.setText(String.valueOf(mIndex + 1));
        // E.g. the 3rd of 20 multiple-choice questions shows 3 in currentQid and "/20 多选题" beside
        // it.
        theTopicOrder.setText("/" + mQuestions.size() + " " + (type >= 1 && type <= TYPES.length ? TYPES[type - 1] : "试题"));
        // INVISIBLE still takes up its space, so the other buttons in the bar do not shift on the
        // first question.
        onATopic.setVisibility(mIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        // On the last question the next button reads 完成, and onClick then hands in the answer and
        // finishes.
        nextQuestion.setText(mIndex == mQuestions.size() - 1 ? "完成" : "下一题");
        ((TextView) firstLayout.findViewById(R.id.tv_stem)).setText(Html.fromHtml(question.getContent() == null ? "" : question.getContent()));
        // A fresh list for the adapter, filled with the question's own option beans, so picks and
        // typed text land on those beans.
        List<QuestionOptionListBean> options = new ArrayList<>();
        if (question.getQuestionOptionList() != null) {
            // A short answer is typed into one box, whatever its key holds.
            options.addAll(type == 5 && !question.getQuestionOptionList().isEmpty()
                    ? question.getQuestionOptionList().subList(0, 1) : question.getQuestionOptionList());
        }
        // Types 4 and 5 get text inputs. Every other type, 6 included, gets tappable options that
        // behave as a single choice.
        mOptionAdapter = type == 4 || type == 5 ? blankAdapter() : choiceAdapter(type);
        mOptionAdapter.setList(options);
        mRecyclerView.setAdapter(mOptionAdapter);
    }

    /** Options of a single (1), multiple (2) or true/false (3) question: a tap picks, or toggles for type 2. */
    private BaseQuickAdapter<QuestionOptionListBean, BaseViewHolder> choiceAdapter(int type) {
        BaseQuickAdapter<QuestionOptionListBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<QuestionOptionListBean, BaseViewHolder>(R.layout.choose) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, QuestionOptionListBean item) {
                        // statusValue 1 marks a picked option; because the bean keeps it, every
                        // redraw shows the current picks.
                        boolean picked = item.getStatusValue() == 1;
                        // The letter comes from the row position, not from the bean, so row 0 is
                        // always A.
                        holder.setText(R.id.the_order, LETTERS[holder.getAdapterPosition() % LETTERS.length])
                                .setText(R.id.topic_selection, Html.fromHtml(item.getContent() == null ? "" : item.getContent()).toString().trim())
                                .setVisible(R.id.selected, picked)
                                .setTextColorRes(R.id.topic_selection, picked ? R.color.blue : R.color.colorBlack)
                                .setTextColorRes(R.id.the_order, picked ? R.color.blue : R.color.colorBlack);
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            List<QuestionOptionListBean> options = mOptionAdapter.getData();
            for (int i = 0; i < options.size(); i++) {
                QuestionOptionListBean option = options.get(i);
                if (i == position) {
                    // For type 2 a tap flips only the tapped option; for other types it sets the
                    // tapped option and clears the rest. E.g. with A and C picked on a multiple
                    // question, tapping C leaves only A; on a single question, tapping an option
                    // that is already picked keeps it picked.
                    option.setStatusValue(type == 2 && option.getStatusValue() == 1 ? 0 : 1);
                } else if (type != 2) {
                    option.setStatusValue(0);
                }
            }
            // Any tap counts as answering, even one that clears the last pick of a multiple
            // question.
            mAnswered = true;
            mOptionAdapter.notifyDataSetChanged();
        });
        return adapter;
    }

    /** One input per blank of a fill-in question (4), or the one answer box of a short answer (5). */
    private BaseQuickAdapter<QuestionOptionListBean, BaseViewHolder> blankAdapter() {
        return new BaseQuickAdapter<QuestionOptionListBean, BaseViewHolder>(R.layout.fill_in_the_empty_layout) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, QuestionOptionListBean item) {
                holder.setText(R.id.the_order, "(" + (holder.getAdapterPosition() + 1) + ")");
                EditText input = holder.getView(R.id.topic_selection);
                // A recycled row drops the watcher of the blank it showed before.
                if (input.getTag() instanceof TextWatcher) {
                    input.removeTextChangedListener((TextWatcher) input.getTag());
                }
                // The text is set after the old watcher is removed and before the new one is
                // added, so filling the box from the bean neither writes into another blank's bean
                // nor marks the question answered.
                input.setText(item.getFillInTheBlanks());
                TextWatcher watcher = new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the text trimmed, so judge compares it without outer spaces;
                        // every edit counts as answering.
                        item.setFillInTheBlanks(s.toString().trim());
                        mAnswered = true;
                    }
                };
                input.addTextChangedListener(watcher);
                input.setTag(watcher);
            }
        };
    }

    /**
     * 1 right, 2 wrong: the picked options must be exactly the right ones; each blank must equal
     * its key (ignoring case); a short answer counts as right once typed, as in daily practice.
     */
    private int judge(List<AnswerBean> answer) {
        int type = mQuestion.getQuestionType();
        if (type == 5) {
            // A short answer is right as soon as its one box holds text; no box at all, or an
            // empty one, gives 2.
            return answer.isEmpty() || answer.get(0).getContent().isEmpty() ? 2 : 1;
        }
        boolean right = true;
        for (QuestionOptionListBean option : mOptionAdapter.getData()) {
            if (type == 4) {
                // Every blank must match its key: the trimmed typed text is compared with the
                // trimmed key, ignoring case. E.g. typing "Oxygen" against the key " oxygen "
                // counts as right.
                right &= option.getFillInTheBlanks().equalsIgnoreCase(option.getContent() == null ? "" : option.getContent().trim());
            } else {
                // Each option must be picked exactly when it is a right one, so leaving out a
                // right option or picking a wrong one both fail. E.g. key A,C with only A picked
                // gives 2.
                right &= (option.getStatusValue() == 1) == (option.getIsRightAnswer() == 1);
            }
        }
        return right ? 1 : 2;
    }

    /** The answer as handed in: the picked options, or each blank with the text typed into it. */
    private List<AnswerBean> answer() {
        List<AnswerBean> answer = new ArrayList<>();
        for (QuestionOptionListBean option : mOptionAdapter.getData()) {
            // For text inputs every row is handed in, filled or not; for options only the picked
            // rows are.
            boolean blank = mQuestion.getQuestionType() == 4 || mQuestion.getQuestionType() == 5;
            if (blank || option.getStatusValue() == 1) {
                AnswerBean bean = new AnswerBean();
                bean.setId(option.getId());
                // The typed text for inputs, the option's own content for picks.
                bean.setContent(blank ? option.getFillInTheBlanks() : option.getContent());
                answer.add(bean);
            }
        }
        return answer;
    }

    /** Hands in the answer of the question shown, if the user gave one, then runs next. */
    private void submitThen(Runnable next) {
        // Without an answer nothing is sent and next runs at once, so moving through unanswered
        // questions costs no request.
        if (mQuestion == null || !mAnswered) {
            next.run();
            return;
        }
        List<AnswerBean> answer = answer();
        // Judged on the device; the state, 1 or 2, goes into the request body and, once accepted,
        // into the local list.
        int state = judge(answer);
        DailyPractice.AnswerListDtoListBean body = new DailyPractice.AnswerListDtoListBean();
        body.setId(mQuestion.getId());
        body.setIsRight(state);
        body.setAnswer(answer);
        // Taken before the request, so the response marks the question that was judged, whatever
        // mIndex holds by then.
        SpecialBean.QuesIdBean item = mQuestions.get(mIndex);
        showProgressDialog("");
        addDisposable(RetrofitService.getNetService().getSpecialSubmitted(JsonUtil.getRequestBody(body))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgressDialog();
                    if (response.getStatusCode() == 200) {
                        // Stored locally so the answer sheet colours this question without
                        // reloading the id list.
                        item.setIsRight(state);
                        // Cleared so that a second move away from the same question does not hand
                        // the answer in again.
                        mAnswered = false;
                        // The message is built before next runs, so rightAnswer still reads the
                        // options of the question that was judged.
                        showBindToast(state == 1 ? "回答正确" : "回答错误，正确答案：" + rightAnswer());
                        next.run();
                    } else {
                        // When the answer is refused, next does not run: the user stays on the
                        // question with mAnswered still set, so the next move tries again.
                        showBindToast(response.getErrorInfo());
                    }
                }, throwable -> {
                    hideProgressDialog();
                    throwable.printStackTrace();
                    Tips.RequestError(getActivity());
                }));
    }

    /** The key as shown after a wrong answer: the right letters, or the blanks' contents. */
    private String rightAnswer() {
        StringBuilder sb = new StringBuilder();
        List<QuestionOptionListBean> options = mOptionAdapter.getData();
        for (int i = 0; i < options.size(); i++) {
            int type = mQuestion.getQuestionType();
            if (type == 4) {
                // Fill-in keys are joined with a full-width semicolon, e.g. two blanks give
                // key1；key2.
                sb.append(i > 0 ? "；" : "").append(options.get(i).getContent());
            } else if (options.get(i).getIsRightAnswer() == 1) {
                // Letters follow row position, as in the option list; e.g. right rows 0 and 2 give
                // AC.
                sb.append(LETTERS[i % LETTERS.length]);
            }
        }
        return sb.toString();
    }

    @Override
    @OnClick({R.id.next_question, R.id.on_a_topic, R.id.sheet})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.next_question && id != R.id.on_a_topic && id != R.id.sheet) {
            super.onClick(view);  // the top bar's back
            return;
        }
        // Before the first question has loaded, the three buttons do nothing.
        if (mQuestion == null) {
            return;
        }
        switch (id) {
            case R.id.next_question:
                // On the last question the answer is handed in before the screen closes; if
                // handing in fails, the screen stays open.
                if (mIndex == mQuestions.size() - 1) {
                    submitThen(() -> {
                        showBindToast("已提交");
                        finish();
                    });
                } else {
                    submitThen(() -> loadQuestion(mIndex + 1));
                }
                break;
            case R.id.on_a_topic:
                if (mIndex == 0) {
                    showBindToast("当前是第一道题");
                } else {
                    // Going back also hands in the answer on screen first.
                    submitThen(() -> loadQuestion(mIndex - 1));
                }
                break;
            case R.id.sheet:
                answerSheet();
                break;
        }
    }

    /** Every question of the library by number: grey not answered, green right, red wrong. */
    private void answerSheet() {
        View view = getLayoutInflater().inflate(R.layout.answer_sheet_layout, null);
        // A new dialog is built each time the sheet opens, so its colours follow the latest
        // isRight values.
        mSheetDialog = new MyDialog(getActivity(), 0, 0, view, R.style.dialog);
        view.findViewById(R.id.answer_cancel).setOnClickListener(v -> mSheetDialog.dismiss());
        view.findViewById(R.id.blank).setOnClickListener(v -> mSheetDialog.dismiss());
        List<AnswerSheetListBean> cells = new ArrayList<>();
        // One header cell with the total comes first, then one cell per question numbered from 1.
        AnswerSheetListBean header = new AnswerSheetListBean();
        header.setGrouping(0);
        header.setTitle("共" + mQuestions.size() + "题");
        cells.add(header);
        for (int i = 0; i < mQuestions.size(); i++) {
            AnswerSheetListBean cell = new AnswerSheetListBean();
            cell.setGrouping(1);
            cell.setQid(i + 1);
            cell.setTheAnswerState(mQuestions.get(i).getIsRight());
            cells.add(cell);
        }
        RecyclerView recyclerView = view.findViewById(R.id.answer_sheetr_ecyclerView);
        // Five numbered cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new BaseSectionQuickAdapter<AnswerSheetListBean, BaseViewHolder>(R.layout.grouping_layout, R.layout.team_members_layout, cells) {
            @Override
            protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull AnswerSheetListBean item) {
                helper.setText(R.id.text_header, item.getTitle());
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, AnswerSheetListBean item) {
                helper.setText(R.id.text_content, String.valueOf(item.getQid()))
                        .setBackgroundResource(R.id.text_content, item.getTheAnswerState() == 0 ? R.drawable.grey_circle_360dp
                                : item.getTheAnswerState() == 1 ? R.drawable.the_green_circle : R.drawable.the_red_circle_360dp);
                helper.getView(R.id.text_content).setOnClickListener(v -> {
                    mSheetDialog.dismiss();
                    // Numbers start at 1, so cell n loads index n - 1, after the answer on screen
                    // has been handed in.
                    submitThen(() -> loadQuestion(item.getQid() - 1));
                });
            }
        });
        mSheetDialog.show_widescreen();
    }
}
