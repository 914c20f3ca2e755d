/*
 * Drives a training class's task tab in TrainDetailsActivity under Robolectric and checks where
 * exam, practice and learning tasks lead. Each test gets fresh state from reset(), opens the tab
 * with openTasks(), then clicks a task's card button, which button() finds by the task's title.
 * Exam and practice open a web page or a native screen depending on the value given to switchTo.
 * Learning passes through the face screens, whose captured photo is whatever
 * FaceConfig.photoBase64 holds when they resume. Server effects are read back through
 * StandIn.server().records.
 */
package com.talviria.qadx.train;

import static com.talviria.qadx.train.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.drawable.*;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.baidu.idl.face.platform.ui.custom.FaceConfig;
import com.talviria.qadx.*;
import com.talviria.qadx.model.*;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.ui.activity.living.*;
import com.talviria.qadx.ui.activity.topic.DailyPracticeActivity;
import com.talviria.qadx.ui.activity.topic.TheTestActivity;
import com.talviria.qadx.webview.MyWebViewActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.util.*;

/** A class's online tasks: exam and practice (native or H5), learning behind the face check; enrolling a face. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ClassTasksTest {
    /**
     * Set by openTasks(); the tests read started intents from it, so openTasks must run before any
     * opened or next call.
     */
    private TrainDetailsActivity activity;
    /**
     * The task tab's list, held once it shows three rows; button() searches it.
     */
    private RecyclerView tasks;

    @Before
    public void reset() {
        StandIn.reset();
        // FaceConfig.photoBase64 is static and outlives a test, so each test starts from Ui.PHOTO,
        // the photo the enrolment test uploads and the matching test expects to pass.
        FaceConfig.photoBase64 = Ui.PHOTO;
        // Static state on SFaceCollectActivity; null keeps an earlier test's capture from reaching
        // this one.
        SFaceCollectActivity.setBase64FaceSS(null);
        // Starts every test at 0; the first test's H5 checks depend on this.
        switchTo(0);
    }

    /** The class's task tab, as MyTrainAdapter opens a class of way 2. */
    private void openTasks() {
        // Extras id 1 and type 2 open class 1 as a class of way 2.
        activity = create(TrainDetailsActivity.class, intent(TrainDetailsActivity.class).putExtra("id", 1).putExtra("type", 2));
        // tab() clicks by index but reads the fragment tagged "f2", so the pager must have created
        // it first.
        settle(activity, () -> fragment(activity, 2) != null);
        // Tab 2 is the task list; rows waits until exactly three rows show text.
        tasks = rows(activity, tab(activity, 2, R.id.recycler_view), 3);
    }

    private View button(String task) {
        // The row is found by the task's title; the click goes to its card button, not to the row.
        return row(tasks, task).findViewById(R.id.btn_card_view);
    }

    @Test
    public void tasksShowTheirStateAndOpenExamAndPracticeAsTheSwitchSays() {
        StandIn.loginZhang();
        openTasks();
        // Order matters here: assertEquals compares the first row's texts as a list, and day(20)
        // is the deadline twenty days from today.
        assertEquals(List.of("去学习", "40%", "安全生产基础", "进行中", "在线课程", day(20) + " 截止 2学时"), rows(tasks).get(0));
        // row(...) only checks that the texts are present, in any order.
        assertTrue(row(tasks, 1, "去考试", "未开始 0.00/2 学时", "在线考试", day(5) + " 截止") && row(tasks, 2, "去练习", "课程练习"));

        // the H5 pages while the native switch is off
        String h5 = url("h5/");
        button("安全知识考试").performClick();
        // opened consumes the next started intent, so each click must be checked before the next
        // click.
        String exam = opened(activity, MyWebViewActivity.class).getStringExtra("url");
        // The token differs per login, so only the parts around it are fixed: cut1 is the task's
        // relationship id and sourceId=1 the exam.
        assertTrue(exam.startsWith(h5 + "exam/examInfo?trainType=1&fromType=1&classUserTaskOnly=cut1&token=") && exam.endsWith("&sourceId=1"));
        button("安全生产练习").performClick();
        assertTrue(opened(activity, MyWebViewActivity.class).getStringExtra("url").startsWith(h5 + "practice?trainType=1&fromType=1&classUserTaskOnly=cut1&token="));

        // the native screens once the switch says 2
        switchTo(2);
        button("安全知识考试").performClick();
        Intent test = opened(activity, TheTestActivity.class);
        // The native exam gets the same ids the H5 URL carried: examId 1 and relationshipId cut1.
        assertTrue("1".equals(test.getStringExtra("examId")) && "cut1".equals(test.getStringExtra("relationshipId")));
        button("安全生产练习").performClick();
        Intent practice = opened(activity, DailyPracticeActivity.class);
        assertTrue("1".equals(practice.getStringExtra("practiceId")) && practice.getIntExtra("path", 0) == 2);
        // Each button was clicked once per mode, so a count of 2 matches one join record per
        // click, whichever screen opened.
        assertEquals(2, StandIn.server().records("examJoins").size());
        assertEquals(2, StandIn.server().records("practiceJoins").size());
    }

    @Test
    public void learningWithoutAnEnrolledFaceLeadsToEnrollingOne() {
        StandIn.loginZhang(); // no face enrolled
        openTasks();
        // With no enrolled face, the learning task goes to HumanFaceImageActivity instead of the
        // face check.
        button("安全生产基础").performClick();
        HumanFaceImageActivity enrol = next(activity, HumanFaceImageActivity.class);
        // Saving is only tried once the button is shown, after the screen has loaded.
        settle(enrol, () -> enrol.findViewById(R.id.tvSave).isShown());
        click(enrol, R.id.tvSave);
        assertEquals("请先上传人脸图片", toast());

        click(enrol, R.id.ivAddOne);
        // ivAddOne leads through SFacePreActivity to the capture screen, which takes
        // FaceConfig.photoBase64 as set in reset().
        SFaceCollectActivity collect = next(next(enrol, SFacePreActivity.class), SFaceCollectActivity.class);
        ImageView face = enrol.findViewById(R.id.ivOne);
        // The capture is done when the capture screen finishes and ivOne holds a bitmap.
        settle(() -> collect.isFinishing() && face.getDrawable() instanceof BitmapDrawable);
        click(enrol, R.id.tvSave);
        // After a save, both the save and delete controls are hidden.
        settle(enrol, () -> !enrol.findViewById(R.id.tvSave).isShown() && !enrol.findViewById(R.id.ivDeleteOne).isShown());
        // The faces record at index 1 carries exactly the Base64 photo that was captured.
        assertEquals(Ui.PHOTO, StandIn.server().records("faces").get(1).getAsJsonObject().get("facePhotoBase64").getAsString());

    }

    @Test
    public void learningOpensTheCourseOnlyWhenTheFaceMatchesTheEnrolledOne() {
        StandIn.login("13800000002", "Init@1234", "02567X"); // 李娜 has an enrolled face
        openTasks();
        // another face: the check fails and the course stays closed
        FaceConfig.photoBase64 = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // Any photo other than Ui.PHOTO gives a face that does not match the enrolled one.
        button("安全生产基础").performClick();
        SFaceCollectActivity failed = check();
        settle(failed::isFinishing);
        assertEquals("验证失败", toast());
        settle(() -> true);
        // Nothing was started from the task list after the failed check, so the course did not
        // open.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the enrolled face: the result comes back on "reproduction" and the course opens
        FaceConfig.photoBase64 = Ui.PHOTO;
        button("安全生产基础").performClick();
        SFaceCollectActivity passed = check();
        // The course is awaited before the check is asserted finished, because the result comes
        // back asynchronously.
        Intent course = opened(activity, CurriculumDetailsActivity.class);
        assertTrue(passed.isFinishing());
        Curriculum curriculum = (Curriculum) course.getSerializableExtra("curriculum");
        assertEquals("安全生产基础", curriculum.getName());
        assertEquals("cut1", curriculum.getRelationshipId());
        // The face time interval of 5 and the relationship id cut1 travel inside the serialized
        // Curriculum; classId is a separate extra.
        assertEquals(5, curriculum.getFaceTimeInterval());
        assertEquals(1, course.getIntExtra("classId", 0));
    }

    /** The check a task starts: SFacePreActivity hands over to the capture screen and leaves. */
    private SFaceCollectActivity check() {
        SFacePreActivity pre = next(activity, SFacePreActivity.class);
        // The pre screen finishes as soon as it hands over, so only the capture screen stays.
        assertTrue(pre.isFinishing());
        return next(pre, SFaceCollectActivity.class);
    }
}
