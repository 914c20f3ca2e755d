/*
 * Drives MainActivity's Mine tab under Robolectric against StandIn's server. Each test resets
 * StandIn, logs a user in, and opens the Mine tab through mineTab(). It then waits for the profile
 * to load before clicking anything. The first test checks the header and that each row starts its
 * screen, then switches organisation through the enterprise dialog. The second covers a
 * one-organisation user with no role, and the third follows the unread badge into AlertsActivity
 * and back. row() finds the clickable part of one message in the alerts list.
 */
package com.talviria.qadx.mine;

import static com.talviria.qadx.mine.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talviria.qadx.MainActivity;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.ui.activity.AlertsActivity;
import com.talviria.qadx.ui.activity.AnswerExercisesActivity;
import com.talviria.qadx.ui.activity.AttentionActivity;
import com.talviria.qadx.ui.activity.EditInfoActivity;
import com.talviria.qadx.ui.activity.LearningRecordActivity;
import com.talviria.qadx.ui.activity.MyArchivesActivity;
import com.talviria.qadx.ui.activity.MyBookActivity;
import com.talviria.qadx.ui.activity.MyCertificateActivity;
import com.talviria.qadx.ui.activity.MyChoiceExamActivity;
import com.talviria.qadx.ui.activity.MyCollectionActivity;
import com.talviria.qadx.ui.activity.MyLiveCourseActivity;
import com.talviria.qadx.ui.activity.ReviewQuestionsActivity;
import com.talviria.qadx.ui.activity.SettingActivity;
import com.talviria.qadx.ui.activity.integral.MyPointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** The Mine tab: the user, the unread badge and its rows; messages and favourites behind it. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** MainActivity as LoginActivity opens it, on the Mine tab. */
    static Activity mineTab() {
        // Ui.open resolves the activity class from the intent's component, runs the full lifecycle
        // through setup() and settles pending work, so MainActivity is resumed on its default tab
        // before the Mine click.
        Activity main = Ui.open(new Intent(BaseApplication.getContext(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Ui.click asserts the view exists and is enabled before clicking, so a missing or
        // disabled Mine tab fails here rather than on a later lookup.
        click(main, R.id.rb_mine);
        return main;
    }

    /** The clickable head of the message with this title. */
    static View row(RecyclerView list, String title) {
        // Only children the RecyclerView has currently laid out are searched, so a message outside
        // the laid-out rows is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // The title must match exactly; the show_hidden child is returned rather than the row,
            // because clicking it is what reveals the message body in the third test.
            if (title.equals(((TextView) v.findViewById(R.id.title)).getText().toString())) return v.findViewById(R.id.show_hidden);
        }
        // A missing title becomes a test failure that names the title.
        throw new AssertionError("no message " + title);
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachRow() {
        StandIn.reset();
        StandIn.loginZhang();
        Activity main = mineTab();
        // For this user the ll_no_role block stays visible; the second test waits for the same
        // block to be hidden instead.
        StandIn.waitFor(() -> Ui.shows(main, "张伟", "安全生产部", "华东能源集团", "2")
                && main.findViewById(R.id.ll_no_role).isShown());
        // LinkedHashMap keeps insertion order, so rows are clicked in this order and each click's
        // started intent is consumed before the next row is tried.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.img_notice, AlertsActivity.class);
        rows.put(R.id.rl_archives, MyArchivesActivity.class);
        rows.put(R.id.rl_answer_exercise, AnswerExercisesActivity.class);
        rows.put(R.id.rl_book, MyBookActivity.class);
        rows.put(R.id.rl_certificate, MyCertificateActivity.class);
        rows.put(R.id.rl_choice_exam, MyChoiceExamActivity.class);
        rows.put(R.id.rl_my_learning_record, LearningRecordActivity.class);
        rows.put(R.id.rl_my_live_course, MyLiveCourseActivity.class);
        rows.put(R.id.rl_my_pointse, MyPointsActivity.class);
        rows.put(R.id.rl_my_review_questions, ReviewQuestionsActivity.class);
        rows.put(R.id.tv_attention, AttentionActivity.class);
        rows.put(R.id.img_setting, SettingActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            click(main, row.getKey());
            // waitStarted pops started intents until one has a component and no update-download
            // extra, so permission requests and the update screen are not taken for the row's
            // target.
            Intent started = Ui.waitStarted(main);
            assertEquals(row.getValue().getName(), started.getComponent().getClassName());
            if (row.getValue() == SettingActivity.class) {
                // SettingActivity receives the logged-in user's phone number as the phone extra.
                assertEquals("13800000001", started.getStringExtra("phone"));
            }
            if (row.getValue() == MyLiveCourseActivity.class) {
                // the user's own rooms, as the Task tab's 我的直播 lists them
                long asked = StandIn.server().requests().size();
                // Only this row's target is actually opened, because only its network calls are
                // checked.
                Ui.open(started);
                StandIn.waitFor(() -> StandIn.server().requests().stream().skip(asked).anyMatch(r -> r.startsWith("POST /bjylive/frontLive/myLiveCourse")));
                // The list must come from myLiveCourse, and no request may mention tearcherLive.
                assertTrue(StandIn.server().requests().stream().skip(asked).noneMatch(r -> r.contains("tearcherLive")));
            }
        }
        // Ui.next asserts the started intent names MyCollectionActivity, opens it and then reaps;
        // with no favourites, both the empty layout and its placeholder text must show.
        Activity favourites = Ui.next(click(main, R.id.tv_collection), MyCollectionActivity.class);
        assertTrue(favourites.findViewById(R.id.ll_empty).isShown());
        assertTrue(Ui.shows(favourites, "暂无数据"));

        click(main, R.id.tv_enterprise);
        // The enterprise label opens an AlertDialog listing the user's organisations; item 1 is
        // the second entry.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("城建安全培训中心", list.getAdapter().getItem(1));
        // Choosing it updates the header and the stored current organisation, which then reads 2.
        shadowOf(list).performItemClick(1);
        StandIn.waitFor(() -> Ui.shows(main, "城建安全培训中心"));
        assertEquals(2, BaseApplication.getContext().getDataLogin().getCurrentOrg());
    }

    @Test
    public void oneOrgUserWithoutRoleOrUnreadMessages() {
        StandIn.reset();
        // This phone, password and code log in a user with one organisation and no role.
        StandIn.login("13800000003", "Wang#2024", "033456");
        Activity main = mineTab();
        TextView unread = main.findViewById(R.id.tab_unread_message);
        // the role rows show until the role answer hides them; the count is written once it answers
        StandIn.waitFor(() -> Ui.shows(main, "王强", "工程部", "城建安全培训中心")
                && !main.findViewById(R.id.ll_no_role).isShown() && unread.getText().toString().equals("0"));
        // With a count of 0, the badge view must be hidden even though its text is set.
        assertFalse(unread.isShown());
        // The latest dialog is captured first, so the identity check shows that the click created
        // no new dialog for a single organisation.
        Dialog before = ShadowDialog.getLatestDialog();
        click(main, R.id.tv_enterprise);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        // For this user, the archives row starts EditInfoActivity prefilled with the name extra,
        // where the first test's user reached MyArchivesActivity.
        click(main, R.id.rl_archives);
        Intent form = Ui.waitStarted(main);
        assertEquals(EditInfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("王强", form.getStringExtra("name"));
    }

    @Test
    public void messagesAreListedAndOpeningOneMarksItRead() {
        StandIn.reset();
        StandIn.loginZhang();
        Activity main = mineTab();
        // The badge must first read 2, so the later 1 shows a drop caused by reading one message.
        StandIn.waitFor(() -> ((TextView) main.findViewById(R.id.tab_unread_message)).getText().toString().equals("2"));
        Activity alerts = Ui.next(click(main, R.id.img_notice), AlertsActivity.class);
        RecyclerView list = alerts.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> {
            // Settling inside the wait lets the RecyclerView lay out new children on each poll;
            // three messages with two unread are expected.
            Ui.settle();
            return list.getChildCount() == 3 && Ui.shows(alerts, "2条未读");
        });
        assertTrue(Ui.shows(alerts, "学习任务提醒", "考试通知", "系统通知"));
        // Opening an already-read message shows its body but sends no PATCH, so only unread
        // messages are marked read on the server.
        row(list, "系统通知").performClick();
        Ui.settle();
        assertTrue(Ui.shows(alerts, "欢迎使用安全学习平台"));
        assertFalse(StandIn.server().requests().stream().anyMatch(r -> r.startsWith("PATCH")));
        row(list, "学习任务提醒").performClick();
        // Opening the unread message shows its body and lowers the header count from 2 to 1.
        StandIn.waitFor(() -> Ui.shows(alerts, "1条未读", "您有新的课程任务：安全生产基础"));
        // The first message record on the server now has areadyRead set to 1.
        assertEquals(1, StandIn.server().records("messages").get(0).getAsJsonObject().get("areadyRead").getAsInt());
        // Switching to Home and back to Mine is what brings the badge to the new count of 1.
        click(main, R.id.rb_home);
        click(main, R.id.rb_mine);
        StandIn.waitFor(() -> ((TextView) main.findViewById(R.id.tab_unread_message)).getText().toString().equals("1"));
    }
}
