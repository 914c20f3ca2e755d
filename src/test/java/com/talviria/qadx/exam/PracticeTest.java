/*
 * Walks through the practice centre's screens on a Robolectric-built app backed by the StandIn
 * server. centre taps one of the centre's three rows and returns the started intent. practise
 * answers a whole practice from the answer keys carried in each question's adapter item. The tests
 * then check the result dialog, the records the server stored and what later screens show. Weekly
 * and special practice keep their ActivityController so they can be paused, stopped and resumed to
 * reload their lists, and several tests check the H5 urls the centre and the error book open.
 */
package com.talviria.qadx.exam;

import static com.talviria.qadx.exam.Ui.*;
import static org.junit.Assert.*;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.model.DailyExaminationQuestionsBean;
import com.talviria.qadx.model.DailyExaminationQuestionsBean.QuestionOptionListBean;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.ui.activity.topic.*;
import com.talviria.qadx.ui.adapter.TrainTaskAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.function.BiPredicate;

/** The practice centre (答疑练习): daily, weekly and special practice, and the error book. */
public class PracticeTest extends AreaBase {

    /** Taps a row of the practice centre and returns the screen it starts. */
    static Intent centre(int row) {
        AnswerExercisesActivity centre = open(AnswerExercisesActivity.class);
        // Waits for the centre's three rows before tapping; in the tests below, rows 0, 1 and 2
        // lead to daily, weekly and special practice.
        click(rows(centre, 3, R.id.tv_name).getChildAt(row));
        return waitStarted(centre);
    }

    /** Answers each question by the key on its page, wrongly where wrong(number, type) holds, then hands the practice in. */
    static void practise(DailyPracticeActivity a, int count, BiPredicate<Integer, Integer> wrong) {
        RecyclerView pager = a.findViewById(R.id.recycler_view);
        // Question numbers start at 1 and match the current_qid label: count 3 visits pages 1, 2
        // and 3, tapping next_question only before pages 2 and 3.
        for (int n = 1; n <= count; n++) {
            String qid = String.valueOf(n);
            if (n > 1) click(a, R.id.next_question);
            // Right after opening the pager may have no layout manager, and the label must show
            // the new number before the page is read, so both are waited on.
            StandIn.waitFor(() -> pager.getLayoutManager() != null && text(a, R.id.current_qid).equals(qid));
            // The page on screen is the first completely visible item; its adapter item wraps the
            // question bean, whose options carry the isRightAnswer flag used as the key.
            int pos = ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            View page = pager.getLayoutManager().findViewByPosition(pos);
            DailyExaminationQuestionsBean q = (DailyExaminationQuestionsBean) ((MyMultipleItem<?>) ((BaseQuickAdapter<?, ?>) pager.getAdapter()).getItem(pos)).getData();
            int type = q.getQuestionType();
            boolean right = !wrong.test(n, type);
            // Type 2 answers in the multi-answer list, type 4 in the fill-in list, every other
            // type in the single-answer list.
            RecyclerView list = page.findViewById(type == 2 ? R.id.more_answer_list : type == 4 ? R.id.empty_answer_list : R.id.answer_list);
            for (int i = 0; i < q.getQuestionOptionList().size(); i++) {
                QuestionOptionListBean o = q.getQuestionOptionList().get(i);
                // A fill-in gets text in every option row: the option's content when answering
                // right, otherwise 不知道.
                if (type == 4) ((TextView) list.getChildAt(i).findViewById(R.id.topic_selection)).setText(right ? o.getContent() : "不知道");
                else if (type == 2 ? o.getIsRightAnswer() == 1 : (o.getIsRightAnswer() == 1) == right) {
                    click(list.getChildAt(i));
                    // A type 2 answered right goes on to tick every flagged option, while a wrong
                    // one stops after the first of them; other types stop after one click.
                    if (type != 2 || !right) break;
                }
            }
            // check_the_parsing is tapped once each page is answered; tapped with nothing chosen
            // it only toasts 请选择答案, as the daily test checks.
            click(page.findViewById(R.id.check_the_parsing));
        }
        // On the last page the next button reads 完成, and tapping it hands the practice in.
        assertEquals("完成", text(a, R.id.next_question));
        click(a, R.id.next_question);
    }

    @Test
    public void dailyPracticeIsJudgedAndEndsWithAPie() {
        loginNative();
        DailyPracticeActivity daily = open(DailyPracticeActivity.class, centre(0));
        // The daily set has three questions, shown as /3 in the order label.
        StandIn.waitFor(() -> text(daily, R.id.the_topic_order).startsWith("/3 "));
        click(((RecyclerView) daily.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.check_the_parsing));
        assertEquals("请选择答案", toast());
        // Only question 1 is answered wrongly, so the dialog reads 2 right of 3, and 2 / 3 gives
        // 66.67% after rounding.
        practise(daily, 3, (n, type) -> n == 1);
        View result = dialog();
        assertEquals("整体量:3", text(result, R.id.total_dialog));
        assertEquals("答对题目数量:2", text(result, R.id.answer_correctly_dialog));
        assertEquals("正确率:66.67%", text(result, R.id.correct_dialog));
        // The new record is the third one, after two already on the server, and holds the 2 right
        // answers.
        StandIn.waitFor(() -> StandIn.server().records("practiceRecords").size() == 3);
        assertEquals("2", field("practiceRecords", 2, "rightQuestionCount"));
        assertEquals(4, StandIn.server().records("errorBook").size());
        switchTo(1);   // the switch says H5
        idle(1000);
        // With switch value 1 the same daily row opens H5 instead, its url carrying the count 3
        // and the bank ids 1,2.
        String url = centre(0).getStringExtra("url");
        assertTrue(url, url.contains("propaganda/practiceQuestion?fromType=1&token=") && url.contains("&dailyQuestionCount=3&quesLibIds=1,2&"));
    }

    @Test
    public void practiceByIdIsHandedInAsStudyTime() {
        loginNative();
        // The practice is opened directly by practiceId, with fromCourse and the tojson payload as
        // extras, not through the centre.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyPracticeActivity.class).putExtra("practiceId", "2")
                .putExtra("path", 2).putExtra("fromCourse", true).putExtra("json", TrainTaskAdapter.tojson(1, 3, "7"));
        DailyPracticeActivity practice = open(DailyPracticeActivity.class, intent);
        assertEquals("练习", text(practice, R.id.title_view));
        practise(practice, 3, (n, type) -> false);
        // The test waits for the screen to finish after hand-in, then finds a studyTimes record
        // for user 1.
        StandIn.waitFor(practice::isFinishing);
        assertEquals("1", field("studyTimes", 0, "userId"));
    }

    @Test
    public void aPracticeWithACaseQuestionIsHandedInFromItsLastPage() {
        loginNative();
        // a case question (type 6) gets no page of its own
        StandIn.server().insert("questions", JsonParser.parseString("{\"id\": 99, \"questionLibId\": 2, \"questionType\": 6, \"difficulty\": 1, "
                + "\"score\": 50, \"content\": \"仓库起火，简述处置过程。\", \"parsing\": \"\", \"questionOptionList\": []}").getAsJsonObject());
        // Practice 3 holds question 6 and the case question 99.
        StandIn.server().insert("practices", JsonParser.parseString("{\"id\": 3, \"name\": \"消防案例练习\", \"questionIds\": [6, 99], \"rootOrgId\": 1}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyPracticeActivity.class).putExtra("practiceId", "3")
                .putExtra("path", 2).putExtra("json", TrainTaskAdapter.tojson(1, 3, "7"));
        DailyPracticeActivity practice = open(DailyPracticeActivity.class, intent);
        StandIn.waitFor(() -> text(practice, R.id.the_topic_order).startsWith("/2 "));
        // The order label counts both questions while only question 6 has a page, so one tap of
        // next_question on that page hands the practice in.
        click(practice, R.id.next_question);
        StandIn.waitFor(practice::isFinishing);
        assertEquals("1", field("studyTimes", 0, "userId"));
    }

    /** The state label of the row of the week daysAgo days back, or null when the list does not show it. */
    static String week(AnswerExercisesWeeklyActivity weekly, int daysAgo) {
        LocalDate d = LocalDate.now().minusDays(daysAgo);
        // The row title is built from the date daysAgo back: its year, its month and its ISO week
        // of the year, so a week that crosses a month end is titled by that day's month.
        View name = find(weekly.findViewById(R.id.recycler_view), d.getYear() + "年" + d.getMonthValue() + "月第" + d.get(WeekFields.ISO.weekOfYear()) + "周练习");
        // The state label sits beside the title, so it is read from the title's parent.
        return name == null ? null : text((View) name.getParent(), R.id.tv_state);
    }

    @Test
    public void practiseAWeekAndSeeItAnswered() {
        loginNative();
        // The controller is kept so the screen can be paused and resumed later to reload the list.
        ActivityController<AnswerExercisesWeeklyActivity> c = keep(Robolectric.buildActivity(AnswerExercisesWeeklyActivity.class, centre(1)).setup());
        AnswerExercisesWeeklyActivity weekly = c.get();
        // 张伟 handed in the second week before
        StandIn.waitFor(() -> "未答题".equals(week(weekly, 2)) && "已答题".equals(week(weekly, 9)));
        idle(1000);
        click(weekly.findViewById(R.id.tv_button));
        practise(next(weekly, DailyPracticeActivity.class), 3, (n, type) -> false);
        assertEquals("正确率:100.00%", text(dialog(), R.id.correct_dialog));
        StandIn.waitFor(() -> StandIn.server().records("practiceRecords").size() == 3);
        // The third record is tied to weekly question 1, the week just practised.
        assertEquals("1", field("practiceRecords", 2, "weeklyQuestionId"));
        // Pausing and resuming reloads the list, after which the week two days back reads 已答题.
        c.pause().resume();
        StandIn.waitFor(() -> "已答题".equals(week(weekly, 2)));
        click(find(weekly.findViewById(R.id.top_bar_container), "三月内"));
        pick(1, 0);   // this year, this month
        LocalDate today = LocalDate.now();
        // The filter button then shows the year and a zero-padded month, so month 3 reads -03
        // after the year.
        assertEquals(String.format("%d-%02d", today.getYear(), today.getMonthValue()), ((TextView) find(weekly.findViewById(R.id.top_bar_container), "-")).getText().toString());
        // With one month shown, the week nine days back is listed exactly when that day falls in
        // the current month.
        StandIn.waitFor(() -> (week(weekly, 9) != null) == (today.minusDays(9).getMonthValue() == today.getMonthValue()));
    }

    static SpecialPracticeActivity practiseBank(Activity banks, View row, int button, String at) {
        idle(1000);
        click(row.findViewById(button));
        SpecialPracticeActivity p = next(banks, SpecialPracticeActivity.class);
        // Waits until current_qid shows the number of the question the bank resumes or restarts
        // at.
        StandIn.waitFor(() -> text(p, R.id.current_qid).equals(at));
        return p;
    }

    /** Picks the first option, or types text, and goes on to question next. */
    static void answer(SpecialPracticeActivity p, String text, String next) {
        // Answers through the first row of the list: a tap picks the first option, while text is
        // typed into that row's fill-in field.
        View first = ((RecyclerView) p.findViewById(R.id.recycler_view)).getChildAt(0);
        if (text == null) click(first);
        else ((TextView) first.findViewById(R.id.topic_selection)).setText(text);
        click(p, R.id.next_question);
        // next_question judges the answer with a toast and moves on; the wait ends once
        // current_qid shows the next number.
        StandIn.waitFor(() -> text(p, R.id.current_qid).equals(next));
    }

    @Test
    public void practiseABankWhereItWasLeftThenRestartIt() {
        loginNative();
        ActivityController<AnswerExercisesSpecialActivity> c = keep(Robolectric.buildActivity(AnswerExercisesSpecialActivity.class, centre(2)).setup());
        // Two banks: the first is half answered, so it offers 继续练习 and shows 50%; the second
        // offers 开始练习.
        RecyclerView list = rows(c.get(), 2, R.id.tv_name);
        View safety = list.getChildAt(0);
        assertEquals("正确率：50%", text(safety, R.id.tv_percent));
        assertEquals("继续练习", text(safety, R.id.tv_button1));
        assertEquals("开始练习", text(list.getChildAt(1), R.id.tv_button1));

        // Continuing resumes at question 3 of 6.
        SpecialPracticeActivity p = practiseBank(c.get(), safety, R.id.tv_button1, "3");
        assertEquals("/6 判断题", text(p, R.id.the_topic_order));
        assertEquals("特种作业人员必须持证上岗。", text(p, R.id.tv_stem));
        answer(p, null, "4");
        assertEquals("回答正确", toast());
        // Typing 不知道 gives a wrong answer, and the toast names the right one.
        answer(p, "不知道", "5");
        assertEquals("回答错误，正确答案：预防", toast());
        answer(p, "切断电源后施救", "6");
        // Stopping and restarting the list screen reloads it; after these three answers the first
        // bank's accuracy reads 60%.
        c.pause().stop().restart().resume();
        StandIn.waitFor(() -> text(list.getChildAt(0), R.id.tv_percent).equals("正确率：60%"));

        // tv_button2 starts the bank over at question 1, and the stored special answers are
        // emptied.
        SpecialPracticeActivity again = practiseBank(c.get(), list.getChildAt(0), R.id.tv_button2, "1");
        assertEquals(0, StandIn.server().records("specialAnswers").size());
        // Going back from question 1 only toasts.
        click(again, R.id.on_a_topic);
        assertEquals("当前是第一道题", toast());
    }

    @Test
    public void searchFindsBanksByName() {
        loginNative();
        AnswerExercisesSpecialActivity banks = open(AnswerExercisesSpecialActivity.class);
        click(banks, R.id.top_bar_end_container);
        SpecialSearchActivity search = next(banks, SpecialSearchActivity.class);
        // Tapping search with an empty box sends no request, so the server's request count stays
        // the same.
        int asked = StandIn.server().requests().size();
        click(search, R.id.search_symbol);
        assertEquals(asked, StandIn.server().requests().size());
        // Nothing is tapped after typing 消防; the top_search list fills from the text alone.
        type(search.getWindow().getDecorView(), R.id.search_content, "消防");
        RecyclerView found = rows(search.getWindow().getDecorView(), R.id.top_search, 1, R.id.tv_name);
        assertEquals("消防安全题库", text(found.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void errorBookByKindOpensTheH5Analysis() {
        loginNative();
        MyBookActivity book = open(MyBookActivity.class);
        // Tab 0 (type 0) lists one source with one wrong question; tab 1 (type 1) lists two
        // practice sources.
        View sim = tab(book, 0, f -> typeArg(f, 0), 1, R.id.tv_name).getChildAt(0);
        assertEquals("安全生产模拟考", text(sim, R.id.tv_name));
        assertEquals("1道", text(sim, R.id.tv_count));
        RecyclerView practice = tab(book, 1, f -> typeArg(f, 1), 2, R.id.tv_name);
        assertEquals("每日一练", text(practice.getChildAt(0), R.id.tv_name));
        click(practice.getChildAt(1).findViewById(R.id.tv_error_test));
        // tv_error_test on the second practice row opens the H5 analysis for practice 2 with type
        // 2.
        assertTrue(h5(book).contains("questionsAnalysis?classId=0&practiceId=2&practiceType=2&type=2&fromType=1&token="));
    }

    @Test
    public void aWrongFillInKeepsTheAppsMarkAndIsFiledUnderItsPractice() {
        loginNative();
        // all five objective questions of the first bank, the fill-in answered wrongly
        DailyPracticeActivity daily = open(DailyPracticeActivity.class, centre(0).putExtra("dailyQuestionCount", "5").putExtra("quesLibIds", "1"));
        StandIn.waitFor(() -> text(daily, R.id.the_topic_order).startsWith("/5 "));
        // Only the fill-in (type 4) is answered wrongly, giving 4 right and 1 wrong.
        practise(daily, 5, (n, type) -> type == 4);
        assertEquals("答对题目数量:4", text(dialog(), R.id.answer_correctly_dialog));
        // The wrong fill-in is filed as the fourth error-book record, with question 4 as its only
        // entry.
        StandIn.waitFor(() -> StandIn.server().records("errorBook").size() == 4);
        assertEquals("4", field("practiceRecords", 2, "rightQuestionCount"));
        assertEquals("1", field("practiceRecords", 2, "wrongQuestionCount"));
        assertEquals("[{\"questionId\":4}]", StandIn.server().records("errorBook").get(3).getAsJsonObject().get("quesInfoVOS").toString());
        MyBookActivity book = open(MyBookActivity.class);
        // The new practice appears as a third row on the practice tab; tv_error_see opens it with
        // practiceId 3 and type 1, unlike tv_error_test's type 2 above.
        RecyclerView practice = tab(book, 1, f -> typeArg(f, 1), 3, R.id.tv_name);
        click(practice.getChildAt(2).findViewById(R.id.tv_error_see));
        assertTrue(h5(book).contains("questionsAnalysis?classId=0&practiceId=3&practiceType=1&type=1&fromType=1&token="));
    }
}
