/*
 * Covers the live-class screens: MyLiveCourseActivity's state tabs, entering a room, opening a
 * replay, and the cloud classroom list. Entering a room is seen through
 * LiveSDKWithUI.lastEnteredRoom, which is cleared before each test, so a non-null value proves
 * this test's tap entered a room. The type extra picks which rooms the screen lists: 2 from the
 * Task tab, 1 for the rooms the user manages.
 */
package com.talviria.qadx.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.webview.MyWebViewActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

import java.util.Arrays;

/** Live classes: LiveCourseFragment's lists, entering a room, a replay, the cloud classroom. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Ui.TALL)
public class LiveCourseTest {

    @Before
    public void login() throws Exception {
        StandIn.reset();
        StandIn.loginZhang();
        // A static field shared by all tests, so it is reset here before each one.
        LiveSDKWithUI.lastEnteredRoom = null;
        Ui.freshTaps();
    }

    private static MyLiveCourseActivity myLive(int type) {
        return Ui.create(MyLiveCourseActivity.class, Ui.intent(MyLiveCourseActivity.class).putExtra("type", type));
    }

    @Test
    public void myLiveClassesEnterARoomAndOpenAReplay() {
        // the Task tab's entry: MyLiveCourseActivity.actionStart(context, 2)
        MyLiveCourseActivity activity = myLive(2);
        RecyclerView all = Ui.list(activity, 0);
        Ui.settle(() -> Ui.rows(all).size() == 3);
        // Rows come in this order: live, transcoded, then ended.
        assertTrue(Ui.rows(all).get(0).containsAll(Arrays.asList("安全生产月直播课", "直播中", "主讲:陈明")));
        assertTrue(Ui.rows(all).get(1).containsAll(Arrays.asList("消防演练回顾", "转码成功", "主讲:刘芳")));
        assertTrue(Ui.rows(all).get(2).containsAll(Arrays.asList("有限空间作业安全", "已结束")));

        // 张伟 manages room 1001: he enters with its manager code
        Ui.row(all, "安全生产月直播课").performClick();
        // Entering is asynchronous, so the test waits until the hook records a room.
        Ui.settle(() -> LiveSDKWithUI.lastEnteredRoom != null);
        // The entry code follows the role: 张伟 manages room 1001 and gets ma1001, while a student
        // gets st1001 in the next test.
        assertEquals("ma1001", LiveSDKWithUI.lastEnteredRoom.code);
        assertEquals("张伟", LiveSDKWithUI.lastEnteredRoom.name);

        Ui.pause();
        Ui.row(all, "消防演练回顾").performClick();
        Intent[] replay = new Intent[1];
        // The array holds the intent captured inside the lambda, which can only assign to an
        // element, not to a local.
        Ui.settle(() -> (replay[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MyWebViewActivity.class.getName(), replay[0].getComponent().getClassName());
        // A transcoded replay opens in the web view with the video's URL on the server.
        assertEquals(StandIn.server().url() + "obs-view/video/live-1002.mp4", replay[0].getStringExtra("url"));

        Ui.pause();
        Ui.row(all, "有限空间作业安全").performClick();
        // An ended room without a ready recording only shows a toast.
        assertEquals("课程处理中，暂无法观看", Ui.toast());
    }

    @Test
    public void tabsFilterByStateAndTheRoleGivesTheEntryCode() {
        // 李娜 is a student of rooms 1001 and 1004
        StandIn.login("13800000002", "Init@1234", "02567X");
        MyLiveCourseActivity mine = myLive(2);
        Ui.tab(mine, 1);
        // Tab 1 holds only the room that is live and tab 3 only the ended one, so each tab filters
        // by state.
        Ui.settle(() -> Ui.rows(Ui.list(mine, 1)).get(0).contains("安全生产月直播课"));
        assertEquals(1, Ui.rows(Ui.list(mine, 1)).size());
        Ui.tab(mine, 3);
        Ui.settle(() -> Ui.rows(Ui.list(mine, 3)).get(0).contains("有限空间作业安全"));
        assertEquals(1, Ui.rows(Ui.list(mine, 3)).size());
        Ui.row(Ui.list(mine, 1), "安全生产月直播课").performClick();
        Ui.settle(() -> LiveSDKWithUI.lastEnteredRoom != null);
        // As a student, 李娜 enters room 1001 with st1001 under her own name.
        assertEquals("st1001", LiveSDKWithUI.lastEnteredRoom.code);
        assertEquals("李娜", LiveSDKWithUI.lastEnteredRoom.name);
    }

    @Test
    public void thePointsTaskListsTheRoomsIManageAndTheCloudClassroomEveryRoom() {
        MyLiveCourseActivity managed = myLive(1);
        // Type 1 lists only the two rooms 张伟 manages.
        Ui.settle(() -> Ui.rows(Ui.list(managed, 0)).size() == 2);
        assertTrue(Ui.shows(managed, "我的推流直播") && Ui.shows(managed, "有限空间作业安全"));

        CloudClassroomActivity cloud = Ui.create(CloudClassroomActivity.class, Ui.intent(CloudClassroomActivity.class));
        // The cloud classroom lists all three rooms.
        Ui.settle(() -> Ui.rows(cloud.findViewById(R.id.recycler_view)).size() == 3);
        assertTrue(Ui.shows(cloud, "云课堂") && Ui.shows(cloud, "消防演练回顾"));
    }
}
