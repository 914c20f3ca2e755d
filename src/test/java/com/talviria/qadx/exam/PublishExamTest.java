/*
 * Checks the spot-check exam screens: the list of existing exams, a two-step form that builds an
 * exam from a chosen question bank, its publish confirmation and details, and per-exam statistics.
 * The form is driven in order, each check first hit with a field missing to see its toast and then
 * filled. chooseBank completes the bank choice by feeding the bank screen's result back to the
 * form through Robolectric's ShadowActivity, and typeRow fills one question type's score and
 * count. The totals typed in the first step are checked again on the publish step, in the details
 * and in the list.
 */
package com.talviria.qadx.exam;

import static com.talviria.qadx.exam.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.ui.activity.*;

import org.junit.Test;
import org.robolectric.shadows.*;

/** A manager's spot-check exams (the Mine tab's 我的抽考): publishing one made from a question bank, its details and statistics. */
public class PublishExamTest extends AreaBase {

    static RecyclerView myChoiceExams(int rows) {
        // Opens the list afresh on each call and waits for exactly the given number of rows, so
        // after publishing it expects one more.
        return rows(open(MyChoiceExamActivity.class), rows, R.id.tv_name);
    }

    /** Picks a bank on the screen the form opened for a result, and hands the result back. */
    static void chooseBank(Activity create, int row) {
        // Settles until the form has started an activity for result, then opens that same intent
        // as the bank screen.
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(create).getNextStartedActivityForResult()) == null) settle();
        // Draining it keeps it from being taken for the form's next started screen.
        shadowOf(create).getNextStartedActivity();  // the same start, in the plain queue
        SelectQuestionBankActivity banks = open(SelectQuestionBankActivity.class, request.intent);
        RecyclerView list = rows(banks, 2, R.id.tv_name);
        click(list.getChildAt(row).findViewById(R.id.tv_select));
        StandIn.waitFor(banks::isFinishing);
        // The bank screen's result code and intent are handed to the form as if it had returned,
        // and settle lets the form show the chosen bank.
        shadowOf(create).receiveResult(request.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        settle();
    }

    /** Score and count typed into the question-type row at this index. */
    static View typeRow(Activity create, int index, String score, String count) {
        // Children of layout_question_type are offset by one, so index 0 is the second child; the
        // score is typed before the count.
        View row = ((ViewGroup) create.findViewById(R.id.layout_question_type)).getChildAt(index + 1);
        type(row, R.id.et_question_score, score);
        type(row, R.id.et_question_count, count);
        return row;
    }

    @Test
    public void publishASpotCheckExamFromABankAndViewIt() {
        loginNative();
        RecyclerView rows = myChoiceExams(2);
        MyChoiceExamActivity list = (MyChoiceExamActivity) rows.getContext();
        assertEquals("消防器材考试", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("已结束", text(rows.getChildAt(0), R.id.tv_state));
        assertEquals("进行中", text(rows.getChildAt(1), R.id.tv_state));

        click(list, R.id.btn_create_choice_exam);
        CreateChoiceExamActivity create = next(list, CreateChoiceExamActivity.class);
        StandIn.waitFor(() -> create.findViewById(R.id.btn_next_step) != null);
        // Next step with no paper name is refused with a toast.
        click(create, R.id.btn_next_step);
        assertEquals("请填写试卷名称", toast());
        type(create.getWindow().getDecorView(), R.id.et_exam_name, "季度安全抽考");
        click(create, R.id.tv_exam_paper_type);
        // The paper-type picker's wheels, set to 0 and 1, give 消防安全 here.
        pick(0, 1);
        assertEquals("消防安全", text(create, R.id.tv_exam_paper_type));
        // Choosing a bank before setting the difficulty is refused.
        click(create, R.id.tv_select_remove);
        assertEquals("请进行难度控制", toast());
        click(create, R.id.tv_difficulty_easy);
        // Three wheels set the difficulty; the details screen later shows the easy count as 简单3.
        pick(2, 3, 2);
        click(create, R.id.tv_select_remove);
        chooseBank(create, 0);
        assertEquals("安全生产题库", text(create, R.id.tv_question_bank_name));
        // Asking for 3 single-choice questions at 10 points exceeds the bank's 2, so the count is
        // cut to 2 and the row sums 2 × 10 = 20.
        View single = typeRow(create, 0, "10", "3");
        assertEquals("数量最大为2", toast());
        assertEquals("单选20分", text(single, R.id.tv_question_sum));
        // Index 2 gets one question at 20 points, so the paper totals 20 + 20 = 40 over 2 + 1 = 3
        // questions, as the publish step and the list later show.
        typeRow(create, 2, "20", "1");
        click(create, R.id.btn_next_step);

        CreateChoiceExamActivity2 publish = next(create, CreateChoiceExamActivity2.class);
        assertEquals("40", text(publish, R.id.tv_total_score));
        // Publishing without a duration is refused.
        click(publish, R.id.btn_publish_exam);
        assertEquals("请输入考试时长", toast());
        type(publish.getWindow().getDecorView(), R.id.et_exam_duration, "30");
        click(publish, R.id.btn_publish_exam);
        ChoiceExamPublishSuccessActivity success = next(publish, ChoiceExamPublishSuccessActivity.class);
        // A successful publish closes both form steps.
        assertTrue(publish.isFinishing() && create.isFinishing());
        assertEquals("季度安全抽考", text(success, R.id.tv_name));
        // The period runs from the start of one day to the end of a day; the dates themselves are
        // not fixed by the test.
        assertTrue(text(success, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d 00:00:00 - \\d{4}-\\d\\d-\\d\\d 23:59:59"));
        assertNotNull(((BitmapDrawable) ((ImageView) success.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap());

        click(success, R.id.tv_view_details);
        ViewExamDetailsActivity details = next(success, ViewExamDetailsActivity.class);
        StandIn.waitFor(() -> details.findViewById(R.id.tv_exam_paper_type) != null && text(details, R.id.tv_exam_paper_type).equals("消防安全"));
        assertEquals("简单3", text(details, R.id.tv_difficulty_easy));
        // The details screen pages like the form, and its second step shows the typed duration of
        // 30.
        click(details, R.id.btn_next_step);
        StandIn.waitFor(() -> details.findViewById(R.id.et_exam_duration) != null && text(details, R.id.et_exam_duration).equals("30"));
        assertEquals("查看抽考", text(details, R.id.title_view));

        // Back in the list, the new exam is the third row and in progress.
        View mine = myChoiceExams(3).getChildAt(2);
        assertEquals("季度安全抽考", text(mine, R.id.tv_name));
        assertEquals("进行中", text(mine, R.id.tv_state));
        assertEquals("3题目", text(mine, R.id.tv_question_count));
        assertEquals("总分40分", text(mine, R.id.tv_total_score));
    }

    @Test
    public void statisticsOfAnExamRankItsTakers() {
        loginNative();
        RecyclerView rows = myChoiceExams(2);
        click(rows.getChildAt(0).findViewById(R.id.tv_statistics));
        StudyStatisticsActivity stats = next((Activity) rows.getContext(), StudyStatisticsActivity.class);
        // The ranking is waited on by its score cells and comes sorted highest first, 100 before
        // 50.
        RecyclerView ranking = rows(stats, 2, R.id.tv_score);
        // Both takers of the first exam joined, so none are counted as missing.
        assertEquals("2", text(stats, R.id.tv_exam_sum));
        assertEquals("2", text(stats, R.id.tv_join_count));
        assertEquals("0", text(stats, R.id.tv_un_join_count));
        assertEquals("张伟", text(ranking.getChildAt(0), R.id.tv_name));
        assertEquals("华东能源集团", text(ranking.getChildAt(0), R.id.tv_org_name));
        assertEquals("100分", text(ranking.getChildAt(0), R.id.tv_score));
        assertEquals("50分", text(ranking.getChildAt(1), R.id.tv_score));
    }
}
