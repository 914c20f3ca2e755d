/*
 * Checks the my-courses list for two users, and the chapter progress of a course opened from that
 * list. The first test logs in Zhang, checks the tabs and courses, then clicks a course and opens
 * the CurriculumDetailsActivity intent the click built, to read per-chapter percentages. The
 * second test logs in a user who has no courses and expects the empty-list text. Each test calls
 * StandIn.reset before logging in.
 */
package com.talviria.qadx.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.MyCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 4: my courses (MyCourseActivity), a course opened from there with its chapter progress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyCourseTest {

    /**
     * Both tests start MyCourseActivity the same way, with no extras.
     */
    private static MyCourseActivity open() {
        return Ui.open(MyCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class));
    }

    @Test
    public void myCoursesOpenWithTheirChapterProgress() {
        StandIn.reset();
        StandIn.loginZhang();
        MyCourseActivity a = open();
        Ui.shows(a, "安全生产基础");
        assertTrue(Ui.texts(a).containsAll(java.util.List.of("待完成", "已完成", "过期", "消防安全知识", "火灾预防与初期火灾扑救")));
        // StudyCourseTest opens "职业健康防护" from the catalogue, so its absence here shows this list
        // is not the whole catalogue.
        assertFalse(Ui.texts(a).contains("职业健康防护"));

        Ui.click(a.getWindow().getDecorView(), "安全生产基础");
        Intent intent = Ui.started(a, CurriculumDetailsActivity.class);
        // The clicked row passes its Curriculum with courseUserId "1001" and marks the origin as
        // TYPE_FROM_TASK; the -1 default makes a missing extra fail the check.
        assertEquals("1001", ((Curriculum) intent.getSerializableExtra("curriculum")).getCourseUserId());
        assertEquals(CurriculumDetailsActivity.TYPE_FROM_TASK, intent.getIntExtra("from", -1));
        // The started intent is replayed into a real activity, so the details screen is checked as
        // this list launched it.
        CurriculumDetailsActivity details = Ui.open(CurriculumDetailsActivity.class, intent);
        View screen = details.getWindow().getDecorView();
        Ui.shows(details, "1.1 概述视频");
        // 0.1 of the chapter's 0.5 hours studied.
        Ui.until(() -> "20 %".equals(((TextView) Ui.row(screen, "1.1 概述视频").findViewById(R.id.unfinished)).getText().toString()));
        // Read without waiting, relying on the same load that already filled row 1.1; a chapter
        // with nothing studied shows "0 %".
        assertEquals("0 %", ((TextView) Ui.row(screen, "1.2 图文讲义").findViewById(R.id.unfinished)).getText().toString());
    }

    @Test
    public void someoneWithoutCoursesSeesTheEmptyList() {
        StandIn.reset();
        // Logs in a second user through the three-argument login instead of loginZhang.
        StandIn.login("13800000003", "Wang#2024", "033456");
        MyCourseActivity a = open();
        Ui.shows(a, "暂无数据");
        // A course name that must be absent confirms the empty text is not shown next to leftover
        // rows.
        assertFalse(Ui.texts(a).contains("高处作业安全"));
    }
}
