/*
 * Checks exams taken natively. The screens covered are the info screen TheTestActivity, the paper
 * in ExamWillBeginActivity, ResultsPageActivity and per-question analysis in
 * TestQuestionParsingActivity, plus two static helpers. Each test logs in through loginNative and
 * opens a screen with explicit extras, then waits with StandIn.waitFor until the expected text
 * shows. It then clicks through the exam Ui's helpers; each screen after the first is opened from
 * the intent the previous one started.
 */
package com.talviria.qadx.exam;

import static com.talviria.qadx.exam.Ui.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.*;

import androidx.recyclerview.widget.*;

import com.talviria.qadx.R;
import com.talviria.qadx.Screen;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.ui.activity.topic.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

/** Taking an exam natively (from the Task tab's exam task), its results and their analysis. */
public class ExamTest extends AreaBase {

    /**
     * Opens the info screen with an empty relationshipId and address 1, then waits until the
     * exam's name shows, so later reads see loaded data.
     */
    static TheTestActivity info(String examId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheTestActivity.class)
                .putExtra("examId", examId).putExtra("relationshipId", "").putExtra("address", 1);
        TheTestActivity info = open(TheTestActivity.class, intent);
        StandIn.waitFor(() -> text(info, R.id.item_name).equals(name));
        return info;
    }

    /** The question page shown on a paper or an analysis. */
    static View page(android.app.Activity a) {
        // Takes child 0 of the question RecyclerView as the page shown.
        return ((RecyclerView) a.findViewById(R.id.test_list_recyclerView)).getChildAt(0);
    }

    static void pick(ExamWillBeginActivity exam, int option) {
        View page = page(exam);
        // Uses answer_list when the page has one and more_answer_list otherwise; option is the
        // child index within that list.
        RecyclerView options = page.findViewById(page.findViewById(R.id.answer_list) != null ? R.id.answer_list : R.id.more_answer_list);
        click(options.getChildAt(option));
    }

    static void next(ExamWillBeginActivity exam, String qid) {
        click(exam, R.id.next_question);
        // Waits until current_qid shows the target id, so the next pick acts on the new page.
        StandIn.waitFor(() -> text(exam, R.id.current_qid).equals(qid));
    }

    @Test
    public void takeExamAndSeeTheScore() {
        loginNative();
        TheTestActivity info = info("1", "安全知识考试");
        // containsAll checks these texts anywhere on the screen, in any order.
        assertTrue(Screen.texts(info).containsAll(Arrays.asList("总分100", "及格分60", "30分钟", "0/3", "单选题", "共1题", "简答题")));
        click(info, R.id.began_to_answer);
        ExamWillBeginActivity exam = Ui.next(info, ExamWillBeginActivity.class);
        // The order text for the first of five questions is "/5   单选题", with three spaces.
        StandIn.waitFor(() -> text(exam, R.id.the_topic_order).equals("/5   单选题"));
        pick(exam, 0);                  // right
        next(exam, "2");
        pick(exam, 0);
        pick(exam, 1);                  // both right options
        next(exam, "3");
        pick(exam, 1);                  // wrong
        // Opening the answer sheet and cancelling its dialog must leave the paper on question 3,
        // so next still reaches "4".
        click(exam, R.id.sheet);
        click(dialog().findViewById(R.id.answer_cancel));
        next(exam, "4");
        next(exam, "5");
        click(exam, R.id.next_question);
        View note = dialog();
        // Questions 4 and 5 were skipped, so the note counts 2 unanswered.
        assertTrue(text(note, R.id.the_clues).endsWith("您还有2题没有答,是否确认交卷!"));
        click(note.findViewById(R.id.continue_dialog));
        ResultsPageActivity result = Ui.next(exam, ResultsPageActivity.class);
        StandIn.waitFor(() -> text(result, R.id.score).equals("40分"));
        // 2 right out of 5 questions gives "正确率40.00%", matching the 40分 score.
        assertEquals("正确率40.00%", text(result, R.id.correct));
        assertEquals("5道", text(result, R.id.total_number_f));
        assertEquals("2道", text(result, R.id.correct_number));
        assertEquals("2道", text(result, R.id.error_number));
    }

    @Test
    public void startIsRefusedOutsideTheWindowOrWithNoAttemptsLeft() {
        loginNative();
        // Each case holds an exam id, the name waited for on the info screen, and the toast
        // expected when starting.
        String[][] cases = {{"3", "职业健康考试", "考试暂未开始，请按规定时间参加考试"}, {"2", "消防安全考试", "考试已经结束，无法参加考试"},
                {"6", "应急救援考试", "您的考试次数已用完，暂时无法进行考试！"}};
        for (String[] c : cases) {
            TheTestActivity info = info(c[0], c[1]);
            click(info, R.id.began_to_answer);
            // toast() gives the latest toast's text, compared right after the click without
            // waiting.
            assertEquals(c[2], toast());
        }
    }

    @Test
    public void theCountdownHandsThePaperIn() {
        loginNative();
        // Opens the paper directly with examId "1" and passScore 60.0, skipping the info screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamWillBeginActivity.class)
                .putExtra("examId", "1").putExtra("relationshipId", "").putExtra("passScore", 60.0);
        ExamWillBeginActivity exam = open(ExamWillBeginActivity.class, intent);
        StandIn.waitFor(() -> text(exam, R.id.countdown).startsWith("倒计时"));
        // Idling 30 minutes of main-looper time lets the countdown run out, matching the "30分钟"
        // that exam 1's info screen shows.
        idle(30 * 60_000);
        View note = dialog();
        assertEquals("考试时间结束请点击确认交卷!", text(note, R.id.the_clues));
        // With return_dialog gone, the timeout note offers only handing in.
        assertEquals(View.GONE, note.findViewById(R.id.return_dialog).getVisibility());
        click(note.findViewById(R.id.continue_dialog));
        ResultsPageActivity result = Ui.next(exam, ResultsPageActivity.class);
        // A paper handed in with nothing answered scores "0分".
        StandIn.waitFor(() -> text(result, R.id.score).equals("0分"));
    }

    @Test
    public void countdownRoundsItsSecondsIntoTheMinutes() {
        // 125 400 ms is 125.4 s, shown as "02:05", and 1 799 600 ms is 1 799.6 s, shown as
        // "30:00". The leftover fraction of a second rounds into the minutes instead of giving
        // 29:59.
        assertEquals("02:05", ExamWillBeginActivity.timeParse(125_400));
        assertEquals("30:00", ExamWillBeginActivity.timeParse(1_799_600));
    }

    @Test
    public void aStemThatShowsOneImageTwiceGivesBothTheSameAddress() {
        String img = "<img src=\"//obs/q1.png\">";
        assertEquals("<p>" + img.replace("//", "http://") + img.replace("//", "http://") + "</p>", ImgStr.getImgStr("<p>" + img + img + "</p>"));
    }

    static ResultsPageActivity results(String extra, String id) {
        // extra is either "sourceId" or "examUserResultId"; the result is looked up by that id.
        return open(ResultsPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResultsPageActivity.class).putExtra(extra, id));
    }

    @Test
    public void resultsByTypeAndAnalysisOfEachQuestion() {
        loginNative();
        ResultsPageActivity result = results("sourceId", "2");   // 已完成's 查看成绩
        StandIn.waitFor(() -> text(result, R.id.score).equals("50分"));
        assertEquals("正确率50.00%", text(result, R.id.correct));
        assertEquals("10分钟", text(result, R.id.with_time));
        // Two type rows are expected: single choice first, true/false second.
        RecyclerView types = rows(result, 2, R.id.topic_type);
        View single = types.getChildAt(0), judge = types.getChildAt(1);
        assertEquals("100.00%", text(single, R.id.error_rate));
        assertEquals(View.GONE, single.findViewById(R.id.error_parsing).getVisibility());
        assertEquals("0.00%", text(judge, R.id.error_rate));

        // The wrong-question analysis is opened from the view under R.id.position, not from a type
        // row.
        click(result.findViewById(R.id.position).findViewById(R.id.error_parsing));
        TestQuestionParsingActivity wrong = Ui.next(result, TestQuestionParsingActivity.class);
        StandIn.waitFor(() -> text(wrong, R.id.the_topic_order).equals("/1   判断题"));
        // The analysis shows the given answer A next to the correct answer B.
        assertEquals("A", text(page(wrong), R.id.answer));
        assertEquals("B", text(page(wrong), R.id.correct_answer));
        assertEquals("本题解析:火灾时禁止乘坐电梯。", text(page(wrong), R.id.parsing));

        click(single.findViewById(R.id.examination_paper_analysis));
        TestQuestionParsingActivity paper = Ui.next(result, TestQuestionParsingActivity.class);
        StandIn.waitFor(() -> text(paper, R.id.the_topic_order).equals("/1   单选题"));
        assertEquals("A", text(page(paper), R.id.answer));
        assertEquals(View.GONE, result.findViewById(R.id.rl_nolook_view).getVisibility());
        // A result fetched by examUserResultId "4" still shows its 60分 score, but with
        // rl_nolook_view visible, unlike the result above.
        ResultsPageActivity hidden = results("examUserResultId", "4");   // an exam that does not show its results
        StandIn.waitFor(() -> text(hidden, R.id.score).equals("60分"));
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.rl_nolook_view).getVisibility());
    }
}
