/*
 * Checks the points screens: MyPointsActivity's sixteen task rows and where each row's button
 * leads, the weekly and monthly ranking, and the day-by-day points detail with paging. myPoints
 * waits until all 16 rows and the level V1 are shown, so every test starts from a loaded task
 * list. button finds a task's row by its name and returns that row's button. The very tall screen
 * in the configuration lets the lists lay out many rows at once.
 */
package com.talviria.qadx.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talviria.qadx.MainActivity;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.ui.activity.integral.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

/** Points: my points with the tasks and where each goes, the ranking, the points detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MyPointsTest {

    @Before
    public void login() {
        StandIn.reset();
        StandIn.loginZhang();
    }

    /** My points as the Mine tab's rlMyPointse opens it, once its 16 tasks are shown. */
    private static MyPointsActivity myPoints() {
        MyPointsActivity points = Ui.create(MyPointsActivity.class, Ui.intent(MyPointsActivity.class));
        // The tests read both the task rows and the level, so it waits for both.
        Ui.settle(() -> Ui.rows(points.findViewById(R.id.recycler_view)).size() == 16 && Ui.shows(points, "V1"));
        return points;
    }

    private static View button(MyPointsActivity points, String task) {
        return Ui.row(points.findViewById(R.id.recycler_view), task).findViewById(R.id.button);
    }

    @Test
    public void eachTasksButtonGoesWhereTheCodeSendsIt() {
        // Created first, so the 大师问答 task has a running home screen whose checked tab can be
        // asserted at the end.
        MainActivity main = Ui.create(MainActivity.class, Ui.intent(MainActivity.class));
        MyPointsActivity points = myPoints();
        // Drained so the queue holds only the intents started by the task buttons.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the home page opened itself
        }
        // targets and tasks are parallel arrays: button i must start targets[i] and pass tasks[i]
        // as its mTaskName extra.
        Class<?>[] targets = {NewsListActivity.class, AnswerExercisesActivity.class, AnswerExercisesWeeklyActivity.class, AnswerExercisesSpecialActivity.class,
                CurriculumListActivity.class, CloudClassroomActivity.class, ExaminationListActivity.class, MyTrainActivity.class, MyLiveCourseActivity.class};
        String[] tasks = {"阅读资讯", "每日一练", "每周一练", "专项练习", "课程练习", "云课堂学习", "考试合格", "参加培训", "观看直播"};
        for (int i = 0; i < tasks.length; i++) {
            button(points, tasks[i]).performClick();
            Intent started = Ui.started(points);
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            assertEquals(tasks[i], started.getStringExtra("mTaskName"));
        }
        // 观看直播 opens the rooms I push (type 1)
        button(points, "观看直播").performClick();
        assertEquals(1, Ui.started(points).getIntExtra("type", 0));

        // no target: the online task, a finished task; the PC-only tasks say so
        button(points, "学习时长").performClick();
        button(points, "线下签到").performClick();
        // A null here covers both taps, since neither one queued an intent.
        assertNull(shadowOf(points).getNextStartedActivity());
        button(points, "问卷调查").performClick();
        assertEquals("请去PC端完成", Ui.toast());
        // Cleared so the next assertion reads the toast from 发布考试, not the one from 问卷调查.
        ShadowToast.reset();
        button(points, "发布考试").performClick();
        assertEquals("请去PC端完成", Ui.toast());

        button(points, "个人分享").performClick();
        // This task starts its screen only after a server answer; peek waits for the intent
        // without taking it from the queue, and startedClass reads it next.
        Ui.settle(() -> shadowOf(points).peekNextStartedActivity() != null);
        assertEquals(MyArchivesActivity.class.getName(), Ui.startedClass(points));

        button(points, "大师问答").performClick();
        Intent home = Ui.started(points);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries CLEAR_TOP with SINGLE_TOP, the existing MainActivity checks its
        // home tab, and the points screen finishes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        assertTrue(main.rbHome.isChecked() && points.isFinishing());
    }

    @Test
    public void theArchiveTaskOpensTheFormWhileTheArchiveIsIncomplete() {
        // 王强 has no archive yet
        StandIn.login("13800000003", "Wang#2024", "033456");
        MyPointsActivity points = myPoints();
        button(points, "个人分享").performClick();
        Ui.settle(() -> shadowOf(points).peekNextStartedActivity() != null);
        Intent form = Ui.started(points);
        assertEquals(EditInfoActivity.class.getName(), form.getComponent().getClassName());
        // The form is filled in from his account, with name and phone passed as extras.
        assertEquals("王强", form.getStringExtra("name"));
        assertEquals("13800000003", form.getStringExtra("phone"));
    }

    @Test
    public void theRankingOfEachPeriodGivesMyRank() {
        MyPointsActivity points = myPoints();
        // The top bar's end container opens the ranking.
        points.findViewById(R.id.top_bar_end_container).performClick();
        LeaderboardActivity board = Ui.create(LeaderboardActivity.class, Ui.started(points));
        TextView mine = board.findViewById(R.id.my_ranking);
        Ui.settle(() -> "我的排名：1".equals(mine.getText().toString()));
        RecyclerView week = Ui.list(board, 0);
        // Each row reads department, points and name; 张伟's 19 points put him first and 李娜's 2
        // second.
        assertEquals(Arrays.asList("安全生产部", "19", "张伟"), Ui.rows(week).get(0));
        assertEquals(Arrays.asList("设备管理部", "2", "李娜"), Ui.rows(week).get(1));

        // this month 李娜 has 32
        Ui.tab(board, 1);
        Ui.settle(() -> "我的排名：2".equals(mine.getText().toString()));
        // Each tab switch reloads my rank for that period, and going back to the week shows 1
        // again.
        Ui.tab(board, 0);
        Ui.settle(() -> "我的排名：1".equals(mine.getText().toString()));
    }

    @Test
    public void myPointsShowTheTotalTheLevelTheTasksAndTheDetailByDayPaged() {
        MyPointsActivity points = myPoints();
        // 19 points in all, 4 of them today
        assertTrue(Ui.shows(points, "19积分") && Ui.shows(points, "4") && Ui.shows(points, "学徒"));
        RecyclerView rows = points.findViewById(R.id.recycler_view);
        // Rows read state, points earned against the daily cap, and name: 学习时长 has 0 of 4, 线下签到 is
        // at its cap of 2, and 观看直播 has 2 of 4.
        assertEquals(Arrays.asList("待完成", "已获0分/每日上限4分", "学习时长"), Ui.rows(rows).get(1));
        assertEquals(Arrays.asList("已完成", "已获2分/每日上限2分", "线下签到"), Ui.rows(rows).get(11));
        assertEquals(Arrays.asList("去完成", "已获2分/每日上限4分", "观看直播"), Ui.rows(rows).get(14));
        points.findViewById(R.id.detail).performClick();
        TheIntegralSubsidiaryActivity detail = Ui.create(TheIntegralSubsidiaryActivity.class, Ui.started(points));
        RecyclerView days = detail.findViewById(R.id.recycler_view);
        Ui.settle(() -> Ui.rows(days).size() == 3);
        // The day totals 4 + 3 + 12 add up to the 19 shown on the points screen, and the first
        // day's 4 equals today's 4.
        assertTrue(Ui.rows(days).get(0).containsAll(Arrays.asList("+4积分", "观看直播", "线下签到", "+2积分")));
        assertTrue(Ui.rows(days).get(1).containsAll(Arrays.asList("+3积分", "每日一练")));
        assertTrue(Ui.rows(days).get(2).containsAll(Arrays.asList("+12积分", "每日登录", "考试合格", "+10积分")));

        // pulling up asks for page 2, which has no more days: the three stay
        SmartRefreshLayout refresh = detail.findViewById(R.id.refresh_layout);
        // autoLoadMore fires the load-more callback as a pull-up would.
        refresh.autoLoadMore();
        // Waits until a page-2 request was recorded and loading has stopped, so the row count is
        // read after the empty page was handled.
        Ui.settle(() -> StandIn.server().requests().stream().anyMatch(r -> r.contains("IntegralList {\"pageNo\":2")) && !refresh.isLoading());
        assertEquals(3, Ui.rows(days).size());
    }
}
