/*
 * Checks training projects: the project list screen with its latest and recommended tabs, a
 * project's detail screen with its courses, and a project opened from the home section. Each test
 * resets StandIn, logs in, and waits for the project name to appear on the home page before
 * tapping. Taps are checked through the started Intent and its extras, and the target screen is
 * then opened to check its texts.
 */
package com.talviria.qadx.home;

import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.*;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 6: training projects from the home page: the list, the recommended ones, a project's courses. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @Test
    public void projectsListThenAProjectShowsItsCoursesWhichOpen() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        Ui.until(() -> Ui.texts(main).contains("消防专项提升"));
        Ui.settle();
        Ui.section(main, "ProjectFragment").findViewById(R.id.tv_more).performClick();
        ProjectListActivity list = Ui.next(main, ProjectListActivity.class);
        Ui.until(() -> Ui.texts(list).contains("消防专项提升"));
        List<String> t = Ui.texts(list);
        assertTrue(t.toString(), t.containsAll(List.of("项目列表", "最新专题", "推荐专题", "新员工安全入门", "安全生产", "消防专项提升", "消防安全")));

        // recommended only: the second project is not recommended
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // Tab 1 shows the recommended projects. The wait needs both the pager to be on page 1 and
        // that page to list the recommended project.
        tabs.getTabAt(1).select();
        ViewPager2 pager = list.findViewById(R.id.view_pager2);
        Ui.until(() -> pager.getCurrentItem() == 1 && Ui.texts(Ui.page(list, 1)).contains("新员工安全入门"));
        assertFalse(Ui.texts(Ui.page(list, 1)).contains("消防专项提升"));

        // The button on the recommended page opens project 1, which is passed as the int extra
        // subjectId.
        Ui.page(list, 1).findViewById(R.id.go_you).performClick();
        Intent details = Ui.started(list, ProjectDetailsActivity.class);
        assertEquals(1, details.getIntExtra("subjectId", 0));
        ProjectDetailsActivity project = Ui.open(ProjectDetailsActivity.class, details);
        Ui.until(() -> Ui.texts(project).contains("消防安全知识"));
        t = Ui.texts(project);
        assertTrue(t.toString(), t.containsAll(List.of("项目详情", "安全生产基础", "消防安全知识", "安全生产基础：安全生产法律法规与基本常识")));
        ((RecyclerView) project.findViewById(R.id.recycler_view)).scrollToPosition(2);
        Ui.until(() -> Ui.texts(project).contains("职业健康防护"));

        Ui.click(project, "消防安全知识");
        Intent course = Ui.started(project, CurriculumDetailsActivity.class);
        Curriculum c = (Curriculum) course.getSerializableExtra("curriculum");
        // The tapped course is passed as a Curriculum carrying id 2 and its name.
        assertEquals(2, c.getId());
        assertEquals("消防安全知识", c.getName());
        Ui.open(CurriculumDetailsActivity.class, course);
    }

    @Test
    public void aProjectOfTheHomeSectionOpensItsDetails() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        Ui.until(() -> Ui.texts(main).contains("消防专项提升"));
        Ui.click(main, "消防专项提升");
        ProjectDetailsActivity project = Ui.next(main, ProjectDetailsActivity.class);
        Ui.until(() -> Ui.texts(project).contains("消防安全知识"));
        // This project's course list does not include the first course that project 1 lists.
        assertFalse(Ui.texts(project).contains("安全生产基础"));
    }
}
