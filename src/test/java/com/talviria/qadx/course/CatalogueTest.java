package com.talviria.qadx.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.CurriculumListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** Job 1: the course catalogue, its categories and a course opening its details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CatalogueTest {

    /**
     * Each test begins with fresh server data and no open screens, then logs in, so the recorded
     * requests come only from this test.
     */
    @Before
    public void login() {
        StandIn.reset();
        StandIn.loginZhang();
    }

    /**
     * A sourceId of -1 opens the whole catalogue; 1 opens it preset to a category.
     */
    private static CurriculumListActivity openList(int sourceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurriculumListActivity.class).putExtra("sourceId", sourceId);
        return Ui.open(CurriculumListActivity.class, intent);
    }

    @Test
    public void catalogueIsFilteredByCategoryAndACourseOpensItsDetails() {
        CurriculumListActivity a = openList(-1);
        Ui.shows(a, "职业健康防护");
        List<String> texts = Ui.texts(a);
        // With no category picked, the list shows courses from several categories and the
        // all-courses label.
        assertTrue(texts.containsAll(List.of("安全生产基础", "消防安全知识", "全部课程")));
        assertFalse(texts.contains("高处作业安全"));

        Ui.click(a.findViewById(R.id.tv_category));
        View popup = Ui.popup();
        Ui.click(popup, "安全生产");
        // Picking a parent category expands it; its child must show exactly once, not duplicated.
        assertEquals(1, Collections.frequency(Ui.texts(popup), "消防安全"));
        Ui.click(popup, "消防安全");
        Ui.until(() -> !Ui.texts(a).contains("安全生产基础"));
        assertEquals("消防安全", ((TextView) a.findViewById(R.id.tv_category)).getText().toString());
        assertTrue(Ui.texts(a).contains("消防安全知识"));
        assertFalse(Ui.texts(a).contains("职业健康防护"));
        // The category pick reloads from the first page: cateId 2, startPage 1, pageSize 10.
        assertTrue(StandIn.server().requests().stream().anyMatch(r -> r.contains("getCourseList") && r.contains("\"cateId\":2")
                && r.contains("\"startPage\":1") && r.contains("\"pageSize\":10")));

        Ui.click(a.getWindow().getDecorView(), "消防安全知识");
        // Tapping a course row starts the details screen with the Curriculum passed as a
        // serializable extra and TYPE_FROM_HOME as its origin.
        Intent details = Ui.started(a, CurriculumDetailsActivity.class);
        assertEquals("消防安全知识", ((Curriculum) details.getSerializableExtra("curriculum")).getName());
        assertEquals(CurriculumDetailsActivity.TYPE_FROM_HOME, details.getIntExtra("from", -1));
    }

    @Test
    public void aSortPickIsSentAsItsTypeCountingFromOneLikeTheDefault() {
        CurriculumListActivity a = openList(-1);
        Ui.shows(a, "职业健康防护");
        // The first load already sends sort type 1.
        assertTrue(StandIn.server().requests().stream().anyMatch(r -> r.contains("getCourseList") && r.contains("\"type\":1")));
        Ui.click(a.findViewById(R.id.tv_sort));
        ListView sorts = (ListView) Ui.popup();
        // Position 1 is the second sort entry; it is sent as type 2, which is the position plus
        // one.
        sorts.performItemClick(sorts.getChildAt(1), 1, 1);
        Ui.until(() -> StandIn.server().requests().stream().anyMatch(r -> r.contains("getCourseList") && r.contains("\"type\":2")));
        assertEquals("最新", ((TextView) a.findViewById(R.id.tv_sort)).getText().toString());
    }

    @Test
    public void theHomeGridPresetsItsCategoryAndAnEmptyCategoryListsNothing() {
        CurriculumListActivity a = openList(1);
        TextView category = a.findViewById(R.id.tv_category);
        // The preset category shows in the header only after loading, so the test waits for both
        // the label and its course.
        Ui.until(() -> "安全生产".equals(category.getText().toString()) && Ui.texts(a).contains("安全生产基础"));
        assertFalse(Ui.texts(a).contains("职业健康防护"));

        Ui.click(category);
        View popup = Ui.popup();
        assertTrue(Ui.texts(popup).contains("消防安全"));
        // 建筑施工 has courses only in the other organisation.
        Ui.click(popup, "建筑施工");
        // The empty category is seen as the old course disappearing, since no new rows appear.
        Ui.until(() -> !Ui.texts(a).contains("安全生产基础"));
        assertEquals("建筑施工", category.getText().toString());
    }
}
