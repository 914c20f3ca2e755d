/*
 * Checks the learning-record screen for the logged-in user: the order of its entries, the label
 * each row carries and what clicking a row leads to. After StandIn is reset and Zhang logged in,
 * the activity is opened and its texts are read in screen order. Rows are then clicked through
 * their R.id.record view to check the intent each one starts, or the toast it shows.
 */
package com.talviria.qadx.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.LearningRecordActivity;
import com.talviria.qadx.webview.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 7: my learning record (LearningRecordActivity): courses and live replays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LearningRecordTest {

    @Test
    public void learningRecordListsNewestFirstAndOpensCoursesAndReplays() {
        StandIn.reset();
        StandIn.loginZhang();
        LearningRecordActivity a = Ui.open(LearningRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), LearningRecordActivity.class));
        View screen = a.getWindow().getDecorView();
        // Waiting for the last entry first makes sure the list has loaded, so the indexOf
        // comparisons below compare real positions rather than -1 for missing texts.
        Ui.shows(a, "消防演练回顾");
        List<String> texts = Ui.texts(a);
        // Ui.texts keeps screen order, so these two checks fix the order as "消防安全知识", then
        // "安全生产基础", then "消防演练回顾".
        assertTrue(texts.indexOf("消防安全知识") < texts.indexOf("安全生产基础"));
        assertTrue(texts.indexOf("安全生产基础") < texts.indexOf("消防演练回顾"));
        assertTrue(Ui.texts(Ui.row(screen, "消防演练回顾")).contains("直播回放"));
        assertTrue(Ui.texts(Ui.row(screen, "安全生产基础")).contains("课程"));

        Ui.click(Ui.row(screen, "安全生产基础").findViewById(R.id.record));
        // The course row hands its Curriculum to CurriculumDetailsActivity, where id 1 and
        // snapshot id "1" are checked.
        Curriculum course = (Curriculum) Ui.started(a, CurriculumDetailsActivity.class).getSerializableExtra("curriculum");
        assertEquals(1, course.getId());
        assertEquals("1", course.getSnapshotId());

        Ui.click(Ui.row(screen, "消防演练回顾").findViewById(R.id.record));
        // A replay opens MyWebViewActivity with the server's base URL followed by the replay's
        // video path.
        assertEquals(StandIn.server().url() + "obs-view/video/live-1002.mp4", Ui.started(a, MyWebViewActivity.class).getStringExtra("url"));
        // A live class without a replay says so.
        Ui.click(Ui.row(screen, "安全生产月直播课").findViewById(R.id.record));
        Ui.toast("暂无回放");
    }
}
