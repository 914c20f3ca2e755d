/*
 * Checks the Task tab of MainActivity: its study statistics and pending tasks, the daily reminder
 * dialog, the grid of task screens with its double-tap guard, and the QR scan behind a camera
 * permission. taskTab switches to the tab and waits for a pending exam before any taps. Expected
 * statistics are computed from the server's records, so the check follows the data.
 * answerPermissions plays the system's permission screen by delivering a result for the last
 * request made. ScanUtil.nextResult sets the code a scan returns.
 */
package com.talviria.qadx.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.talviria.qadx.*;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.ui.activity.topic.TheTestActivity;
import com.talviria.qadx.webview.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.*;

/** Jobs 3 and 4: the Task tab (study data, pending tasks, the grid, all tasks) and its QR scan. */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {

    /**
     * The tab is ready once a pending exam's type label is shown.
     */
    private static MainActivity taskTab(MainActivity main) {
        main.findViewById(R.id.rb_task).performClick();
        Ui.until(() -> Ui.texts(main).contains("任务类型：考试"));
        Ui.drain(main);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void taskTabShowsStudyDataAndPendingTasksThatOpenACourseOrAnExam() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = taskTab(Ui.openMain());
        // Zhang's learn time plus his lessons' played time; his courses and exams taken in org 1
        long s = 0;
        int courses = 0;
        Set<Integer> exams = new HashSet<>();
        for (String c : new String[]{"users", "learnPositions", "userCourses", "examResults"}) {
            for (JsonElement e : StandIn.server().records(c)) {
                JsonObject r = e.getAsJsonObject();
                // Users records carry the user in "id" and the other records in "userId". Records
                // of other users are skipped, and so are records with a rootOrgId other than 1,
                // while records without rootOrgId are kept.
                if (r.get(r.has("userId") ? "userId" : "id").getAsInt() != 1 || r.has("rootOrgId") && r.get("rootOrgId").getAsInt() != 1) continue;
                if (c.equals("users")) s += r.get("learnTime").getAsLong();
                if (c.equals("learnPositions")) s += r.get("playedTime").getAsLong();
                if (c.equals("userCourses")) courses++;
                if (c.equals("examResults")) exams.add(r.get("examId").getAsInt());
            }
        }
        String learnt = s / 3600 + "小时" + s % 3600 / 60 + "分钟";
        Ui.until(() -> learnt.equals(text(main, R.id.tv_learningTime))); // the study data answers apart from the tasks
        assertEquals(courses + "", text(main, R.id.tv_courseCount));
        // The training count is compared with a fixed 2, not computed from records.
        assertEquals("2", text(main, R.id.tv_trainingCount));
        assertEquals(exams.size() + "", text(main, R.id.tv_examCount));
        // page 1 of the pending tasks: the finished and the expired ones are not there
        List<String> t = Ui.texts(main);
        assertTrue(t.toString(), t.containsAll(List.of("学习时长", "我的培训", "安全生产基础", "任务类型：课程", "安全知识考试", "任务类型：考试")));
        assertFalse(t.toString(), t.contains("消防安全知识") || t.contains("职业健康防护"));

        Ui.click(main, "安全生产基础");
        Intent course = Ui.started(main, CurriculumDetailsActivity.class);
        Curriculum c = (Curriculum) course.getSerializableExtra("curriculum");
        assertEquals(1, c.getId());
        // The pending course passes its course-user id "1001" along with id 1.
        assertEquals("1001", c.getCourseUserId());
        Ui.open(CurriculumDetailsActivity.class, course);

        // the server's switch (2) sends exams to the native exam screen
        Ui.click(main, "安全知识考试");
        Intent exam = Ui.started(main, TheTestActivity.class);
        assertEquals("1", exam.getStringExtra("examId"));
        Ui.open(TheTestActivity.class, exam);
    }

    @Test
    public void aDailyReminderTheGridAndAllOpenTheirScreens() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        // pending tasks are reminded once a day
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(reminder.getWindow().getDecorView()).contains("你今天还有学习任务未完成"));
        reminder.findViewById(R.id.tv_Learning).performClick();
        assertFalse(reminder.isShowing());
        Ui.started(main, TaskListActivity.class);
        // The main screen is opened again, and once the task list has been requested again, the
        // latest dialog must still be the first reminder, so no second reminder was shown that
        // day.
        long asked = Ui.requests("/user/task/list");
        Ui.openMain();
        Ui.until(() -> Ui.requests("/user/task/list") > asked);
        Ui.settle();
        assertSame(reminder, ShadowDialog.getLatestDialog());

        taskTab(main);
        // the grid is a white card, as are its items
        assertEquals(Color.WHITE, ((GradientDrawable) main.findViewById(R.id.grid_view).getBackground()).getColor().getDefaultColor());
        Object[][] grid = {{"我的培训", MyTrainActivity.class}, {"我的课程", MyCourseActivity.class}, {"我的直播", MyLiveCourseActivity.class},
                {"我的考试", ExaminationListActivity.class}, {"我的练习", AnswerExercisesActivity.class}, {"我的成绩", MyGradesActivity.class}};
        for (Object[] item : grid) {
            // 1100 ms passes between taps so that each tap clears the one-second guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Ui.click(main, (String) item[0]);
            Ui.started(main, (Class<?>) item[1]);
        }
        // a second tap within a second is ignored
        Ui.click(main, "我的成绩");
        // Only the started activity is checked here: the second tap on the same item within a
        // second must start nothing.
        Ui.settle();
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.tv_all).performClick();
        TaskListActivity all = Ui.next(main, TaskListActivity.class);
        Ui.until(() -> Ui.texts(all).contains("安全知识考试"));
        assertTrue(Ui.texts(all).containsAll(List.of("待完成", "已完成", "已过期", "安全生产基础")));
    }

    @Test
    public void scanButtonAsksForTheCameraThenOpensTheScannedPageWithTheToken() throws Exception {
        StandIn.reset();
        DataLogin login = StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        // the storage request made at the start is answered first: one request at a time
        answerPermissions(main, true);
        taskTab(main);
        String code = StandIn.server().url() + "h5/exam/scan?examId=1";

        // camera refused: no scan
        ScanUtil.nextResult = code;
        main.findViewById(R.id.btn_scan).performClick();
        answerPermissions(main, false);
        assertEquals(code, ScanUtil.nextResult);
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.btn_scan).performClick();
        answerPermissions(main, true);
        Intent h5 = Ui.started(main, MyWebViewActivity.class);
        // The code already has a query, so every parameter is appended with '&': fromType=1, the
        // URL-encoded token, isScan=1, and the app's version code.
        String url = code + "&fromType=1&token=" + URLEncoder.encode(login.getToken(), "UTF-8") + "&isScan=1&version=" + MainActivity.getVersionCode(main);
        assertEquals(url, Ui.loadedUrl(Ui.open(MyWebViewActivity.class, h5)));

        // a code for another host opens as scanned, without the token
        ScanUtil.nextResult = "http://other.example/exam/scan?examId=1";
        main.findViewById(R.id.btn_scan).performClick();
        answerPermissions(main, true);
        assertEquals("http://other.example/exam/scan?examId=1", Ui.started(main, MyWebViewActivity.class).getStringExtra("url"));
    }

    /** The person answers the system's permission screen for the request MainActivity made last. */
    private static void answerPermissions(MainActivity main, boolean grant) {
        Intent request = null;
        // All started intents are read, and the last permission request among them is kept as the
        // one to answer.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) request = i;
        }
        String[] names = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        // 0 and -1 are the values of PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED,
        // one for each requested name.
        Arrays.fill(results, grant ? 0 : -1);
        // The result is delivered as the system's permission activity would deliver it, with the
        // names and their results as extras.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        Ui.settle();
    }
}
