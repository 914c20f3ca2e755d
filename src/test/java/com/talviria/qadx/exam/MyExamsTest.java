/*
 * Drives the exam screens of a Robolectric-built app against the StandIn server. Each test first
 * resets or logs in, then opens a screen through the exam-area Ui helpers and waits for lists or
 * text to appear. It then taps through to the next started activity and checks what that shows or
 * the intent it carries. The exam list is read tab by tab, and the anti-cheat start passes a face
 * check with FaceConfig.photoBase64 set, then cleared. The task and grades pages end in H5 urls.
 */
package com.talviria.qadx.exam;

import static com.talviria.qadx.exam.Ui.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.*;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.*;

import com.baidu.idl.face.platform.ui.custom.FaceConfig;
import com.google.gson.JsonParser;
import com.talviria.qadx.R;
import com.talviria.qadx.Screen;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.model.TaskListBean;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.ui.activity.living.SFaceCollectActivity;
import com.talviria.qadx.ui.activity.living.SFacePreActivity;
import com.talviria.qadx.ui.activity.topic.*;
import com.talviria.qadx.ui.fragment.TestScoresFragment;
import com.talviria.qadx.ui.fragmentkt.TheTestFragment;
import com.talviria.qadx.util.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

/** My exams by state (the Task tab's 我的考试), the anti-cheat way to the H5 exam, an exam task's page, and my grades. */
public class MyExamsTest extends AreaBase {

    /** The tab at this position, whose list loads exams of this type. */
    static RecyclerView tab(ExaminationListActivity list, int position, int type, int rows) {
        // Tab position and list type are separate numbers: below, position 1 holds type 5,
        // position 2 type 1 and position 3 type 2. So the page is picked by its type argument, not
        // by index, and waited on until it shows the given number of rows with a title.
        return Ui.tab(list, position, f -> typeArg(f, type), rows, R.id.tv_title);
    }

    @Test
    public void examsByStateLeadToTestResultsAndDetails() {
        loginNative();
        ExaminationListActivity list = open(ExaminationListActivity.class);
        // The first tab's single row is kept as open and tapped only later, after the other tabs
        // have been read.
        View open = tab(list, 0, 0, 1).getChildAt(0);
        assertEquals("安全知识考试", text(open, R.id.tv_title));
        assertEquals("职业健康考试", text(tab(list, 3, 2, 1).getChildAt(0), R.id.tv_title));
        // Tab 2 (type 1) has two rows; the first carries a score of 50, which its results page
        // shows again as 50分 below.
        RecyclerView done = tab(list, 2, 1, 2);
        assertEquals("成绩：50", text(done.getChildAt(0), R.id.tv_achievement));
        // The card button of the open exam starts TheTestActivity, which is opened with that
        // intent and waited on until it names the same exam.
        click(open.findViewById(R.id.tv_btn_card_view));
        TheTestActivity test = next(list, TheTestActivity.class);
        StandIn.waitFor(() -> text(test, R.id.item_name).equals("安全知识考试"));
        click(done.getChildAt(0).findViewById(R.id.tv_view_achievement));
        ResultsPageActivity result = next(list, ResultsPageActivity.class);
        StandIn.waitFor(() -> text(result, R.id.score).equals("50分"));

        // Tab 1 (type 5) leads from its card button to ExamDetailsActivity rather than to the test
        // screen.
        View marking = tab(list, 1, 5, 1).getChildAt(0);
        click(marking.findViewById(R.id.tv_btn_card_view));
        ExamDetailsActivity details = next(list, ExamDetailsActivity.class);
        StandIn.waitFor(() -> text(details, R.id.tv_name).equals("张伟"));
        assertEquals("0.4小时", text(details, R.id.exam_time));
        // The objective-question score is shown masked, not as a number.
        assertEquals("客观题分数  ***", text(details, R.id.tv2));
    }

    /** Starts exam 1 from its row (the switch says H5) and returns what the list opened. */
    static Intent startExam1() {
        // The switch value 1 is stored before the list opens, so the row's button takes the H5
        // branch; which screen comes first depends on the logged-in user.
        switchTo(1);
        ExaminationListActivity list = open(ExaminationListActivity.class);
        click(tab(list, 0, 0, 1).getChildAt(0).findViewById(R.id.tv_btn_card_view));
        // Returns the intent without opening it, so callers can assert which screen comes first.
        return waitStarted(list);
    }

    @Test
    public void antiCheatExamGoesThroughTheFaceCheckToH5() {
        StandIn.reset();
        // Resets without loginNative, so the only switch value stored is the one startExam1 sets.
        StandIn.loginZhang();   // no face on file: asked to enter one
        assertEquals(HumanFaceImageActivity.class.getName(), startExam1().getComponent().getClassName());
        // A second user, with a face on file, gets the face pre-check screen instead.
        StandIn.login("13800000002", "Init@1234", "02567X");
        Intent pre = startExam1();
        assertEquals(SFacePreActivity.class.getName(), pre.getComponent().getClassName());
        // A photo other than the one on file makes the collect screen finish with the 验证失败 toast.
        FaceConfig.photoBase64 = "bm90IHRoZSBzYW1lIGZhY2U=";
        SFaceCollectActivity collect = next(open(SFacePreActivity.class, pre), SFaceCollectActivity.class);
        StandIn.waitFor(collect::isFinishing);
        assertEquals("验证失败", toast());

        // Passing the first stored face record's photo as the captured one lets the check pass,
        // after which the pre-check screen itself starts the H5 page.
        FaceConfig.photoBase64 = field("faces", 0, "facePhotoBase64");
        SFacePreActivity again = open(SFacePreActivity.class, startExam1());
        next(again, SFaceCollectActivity.class);
        Intent h5 = waitStarted(again);
        // FaceConfig.photoBase64 is static, so it is cleared before the assertions to keep it from
        // reaching later tests even if one fails.
        FaceConfig.photoBase64 = null;
        assertTrue(h5.getStringExtra("url").contains("exam/examInfo?sourceId=1&fromType=1&token="));
        // The H5 intent carries switchCount 3 here; the next test, with isSwitch 0, finds no such
        // extra at all.
        assertEquals(3, h5.getIntExtra("switchCount", 0));
    }

    @Test
    public void withSwitchingOffTheMatchedFaceOpensTheExamWithoutLimits() {
        StandIn.reset();
        // Adds exam 7 for user 2 and a config tied to it by relationId, with isSwitch 0 but
        // faceSwitch 1, so the face check still runs.
        StandIn.server().insert("exams", JsonParser.parseString("{\"id\": 7, \"name\": \"安全复训考试\", \"rootOrgId\": 1, \"startTime\": \"@-1d\", "
                + "\"endTime\": \"@+5d\", \"examTime\": 30, \"examTotalCount\": 3, \"questionIds\": [1], \"userIds\": [2]}").getAsJsonObject());
        StandIn.server().insert("examConfigs", JsonParser.parseString("{\"id\": 3, \"relationId\": 7, \"isSwitch\": 0, \"faceSwitch\": 1, \"examStart\": 1}").getAsJsonObject());
        StandIn.login("13800000002", "Init@1234", "02567X");
        // This test skips loginNative, so the H5 switch is set by hand.
        switchTo(1);
        ExaminationListActivity list = open(ExaminationListActivity.class);
        // The first tab now shows two rows, so the new exam's row is found by name rather than by
        // position.
        click(row(tab(list, 0, 0, 2), "安全复训考试").findViewById(R.id.tv_btn_card_view));
        SFacePreActivity pre = open(SFacePreActivity.class, waitStarted(list));
        FaceConfig.photoBase64 = field("faces", 0, "facePhotoBase64");
        next(pre, SFaceCollectActivity.class);
        Intent h5 = waitStarted(pre);
        FaceConfig.photoBase64 = null;
        assertTrue(h5.getStringExtra("url").contains("exam/examInfo?sourceId=7&fromType=1&token="));
        assertFalse(h5.hasExtra("switchCount"));
    }

    @Test
    public void examListAndAllTasksSurviveRecreation() {
        loginNative();
        for (Class<? extends FragmentActivity> cls : Arrays.asList(ExaminationListActivity.class, TaskListActivity.class)) {
            // keep settles after setup, so the fragments are attached before recreate runs.
            ActivityController<? extends FragmentActivity> screen = keep(Robolectric.buildActivity(cls, intent(cls)).setup());
            screen.recreate();
            assertFalse(screen.get().getSupportFragmentManager().getFragments().isEmpty());
        }
    }

    static MyExamActivity examTask(int examId) {
        // Builds the task the way the app's Gson reads it: examTask(1) parses {"taskType": 2,
        // "businessId": 1} into the TaskListBean passed as the data extra.
        TaskListBean task = JsonUtil.getGson().fromJson("{\"taskType\": 2, \"businessId\": " + examId + "}", TaskListBean.class);
        MyExamActivity a = open(MyExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyExamActivity.class).putExtra("data", task));
        // A filled title is the sign that the exam's information has arrived.
        StandIn.waitFor(() -> !text(a, R.id.tv_title).isEmpty());
        return a;
    }

    @Test
    public void examTaskShowsItsInformationAndStartsTheH5Exam() {
        loginNative();
        MyExamActivity exam = examTask(1);
        assertEquals("安全知识考试", text(exam, R.id.tv_title));
        assertEquals("总分 100 | 及格分 60", text(exam, R.id.tvDes));
        // Only checks that these labels appear somewhere among the screen's texts, not their order
        // or place.
        assertTrue(Screen.texts(exam).containsAll(Arrays.asList("开始时长", "30分钟", "考试题型", "多选题", "共1题", "简答题")));
        click(exam, R.id.tvStart);
        assertTrue(h5(exam).contains("exam/examInfo?sourceId=1&fromType=1&token="));
        // For exam 3, tvStart gives only a toast saying the exam has not begun.
        click(examTask(3), R.id.tvStart);
        assertEquals("考试暂未开始，请按规定时间参加考试", toast());
    }

    @Test
    public void gradesOfFormalExamsAndSimulationsLeadToTheirH5Results() {
        loginNative();
        MyGradesActivity grades = open(MyGradesActivity.class);
        // Tab 0's page is found by fragment class rather than a type argument; it lists formal
        // exam scores in two rows.
        RecyclerView exams = Ui.tab(grades, 0, f -> f instanceof TestScoresFragment, 2, R.id.tv_title);
        assertEquals("消防安全考试", text(exams.getChildAt(0), R.id.tv_title));
        assertEquals("50分", text(exams.getChildAt(0), R.id.tv_achievement));
        assertEquals("100分", text(exams.getChildAt(1), R.id.tv_achievement));
        click(exams.getChildAt(0).findViewById(R.id.tv_view_achievement));
        assertTrue(h5(grades).contains("exam/examResult?sourceId=2&resultType=1&fromType=1&token="));

        // Tab 1 holds simulation results; their scores keep one decimal, as 80.0分 shows, and open
        // the practice analysis page instead of examResult.
        RecyclerView practice = Ui.tab(grades, 1, f -> f instanceof TheTestFragment, 2, R.id.tv_title);
        assertEquals("安全生产模拟考", text(practice.getChildAt(0), R.id.tv_title));
        assertEquals("80.0分", text(practice.getChildAt(0), R.id.tv_achievement));
        click(practice.getChildAt(0).findViewById(R.id.tv_view_achievement));
        assertTrue(h5(grades).contains("practiceAnalysis?userPracticeResultId=1&practiceId=1&resultType=1"));
    }
}
