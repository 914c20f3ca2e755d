/*
 * Covers the lecturer list, a lecturer's detail page with its follow button, and the user's follow
 * list with unfollowing, all after a server reset and a login as 张伟. follows reads the server's
 * attentions records for userId 1 and returns their names in stored order. Each action on screen
 * is therefore checked against what the server stored, not only against what the screen shows.
 */
package com.talviria.qadx.live;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/** Lecturers, a lecturer's profile with following, and my follows with unfollowing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Ui.TALL)
public class LecturerTest {

    @Before
    public void login() {
        StandIn.reset();
        StandIn.loginZhang();
    }

    /** The lecturers 张伟 follows, as the server keeps them. */
    private static List<String> follows() {
        // The records are streamed through their spliterator; only those with userId 1 are kept,
        // so other users' follows never count.
        return StreamSupport.stream(StandIn.server().records("attentions").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(a -> a.get("userId").getAsInt() == 1).map(a -> a.get("name").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void theLecturerListOpensAProfileThatCanBeFollowed() {
        // the home grid's 讲师 entry: AllLecturerActivity.actionStart
        AllLecturerActivity all = Ui.create(AllLecturerActivity.class, Ui.intent(AllLecturerActivity.class));
        RecyclerView list = all.findViewById(R.id.recycler_view);
        Ui.settle(() -> Ui.shows(all, "刘芳"));
        assertEquals(3, Ui.rows(list).size());
        assertTrue(Ui.shows(all, "陈明") && Ui.shows(all, "孙丽") && Ui.shows(all, "应急管理专家"));

        // Tapping a row starts the detail screen, and the test creates it from the intent that all
        // started.
        Ui.row(list, "刘芳").performClick();
        AttentionDetailActivity detail = Ui.create(AttentionDetailActivity.class, Ui.started(all));
        Ui.settle(() -> Ui.shows(detail, "刘芳，应急管理专家，从事安全培训十余年。") && Ui.shows(detail, "职业健康防护"));
        assertTrue(Ui.shows(detail, "安全生产, 应急管理") && Ui.shows(detail, "关注") && !Ui.shows(detail, "已关注"));

        // Following switches the label to 已关注 and disables the button, and the server then holds a
        // follow for 刘芳.
        detail.findViewById(R.id.img_attention).performClick();
        Ui.settle(() -> Ui.shows(detail, "已关注"));
        assertFalse(detail.findViewById(R.id.img_attention).isEnabled());
        assertTrue(follows().contains("刘芳"));

        // a lecturer followed before opens as followed
        Intent chen = Ui.intent(AttentionDetailActivity.class).putExtra("relationId", "1").putExtra("name", "陈明");
        // 陈明, relationId 1, is followed in the reset data, so the page opens as already followed.
        AttentionDetailActivity followed = Ui.create(AttentionDetailActivity.class, chen);
        Ui.settle(() -> Ui.shows(followed, "已关注"));
        assertFalse(followed.findViewById(R.id.img_attention).isEnabled());

        // recreated (a rotation, a restored process), the courses tab asks for the same lecturer again
        ActivityController<AttentionDetailActivity> again = Ui.keep(Robolectric.buildActivity(AttentionDetailActivity.class, chen).setup());
        again.recreate();
        // The courses tab loads 陈明's course again after recreation.
        Ui.settle(() -> Ui.shows(again.get(), "消防安全知识"));
    }

    @Test
    public void myFollowsListTheLecturersAndUnfollowOne() {
        // the Mine tab's tvAttention
        AttentionActivity activity = Ui.create(AttentionActivity.class, Ui.intent(AttentionActivity.class));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Ui.settle(() -> Ui.shows(activity, "陈明") && Ui.shows(activity, "孙丽"));
        assertEquals(2, Ui.rows(list).size());

        // 取消 keeps the follow
        Ui.row(list, "孙丽").findViewById(R.id.cancel_attention).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_cancel only closes the dialog; both follows stay on the server.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, follows().size());

        Ui.row(list, "孙丽").findViewById(R.id.cancel_attention).performClick();
        // tv_ok confirms the unfollow: the row leaves, a toast confirms it, and the server keeps
        // only 陈明.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Ui.settle(() -> !Ui.shows(activity, "孙丽"));
        assertEquals("取消关注成功", Ui.toast());
        assertTrue(Ui.shows(activity, "陈明"));
        assertEquals(List.of("陈明"), follows());
    }
}
