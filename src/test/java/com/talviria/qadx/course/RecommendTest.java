/*
 * Checks recommended study materials and a teacher's recommended courses. Before each test StandIn
 * is reset and Zhang logged in. The first test opens RecommendLearningActivity and clicks each
 * material's R.id.recommended view. It expects a graphic to open in GraphicActivity, a video in
 * VideoDetailsActivity, and a document to start an X5WebViewActivity intent that carries a PDF
 * URL. The second test goes from a catalogue course's details tab to its teacher's page, then back
 * to a course from there.
 */
package com.talviria.qadx.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.ui.activity.AttentionDetailActivity;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.RecommendLearningActivity;
import com.talviria.qadx.ui.activity.VideoDetailsActivity;
import com.talviria.qadx.webview.GraphicActivity;
import com.talviria.qadx.webview.X5WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 6: recommended materials (RecommendLearningActivity) and a teacher's recommended courses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecommendTest {

    /**
     * Runs before each test, so both tests start from a fresh StandIn with Zhang logged in.
     */
    @Before
    public void login() {
        StandIn.reset();
        StandIn.loginZhang();
    }

    /**
     * Finds the list row that shows the title and clicks that row's R.id.recommended child; Ui.row
     * throws if no row shows the title.
     */
    private static void open(View screen, String title) {
        Ui.click(Ui.row(screen, title).findViewById(R.id.recommended));
    }

    @Test
    public void recommendedMaterialsOpenAsVideoGraphicOrDocument() {
        RecommendLearningActivity a = Ui.open(RecommendLearningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendLearningActivity.class));
        View screen = a.getWindow().getDecorView();
        Ui.shows(a, "安全生产讲义");
        // The video row must show its type, its author and "12"; containsAll ignores their order.
        assertTrue(Ui.texts(Ui.row(screen, "安全生产概述")).containsAll(java.util.List.of("视频", "作者:陈明", "12")));
        assertTrue(Ui.texts(a).contains("安全生产法规汇编"));

        open(screen, "安全生产讲义");
        GraphicActivity graphic = Ui.next(a, GraphicActivity.class);
        // The graphic's HTML reaches the WebView through loadDataWithBaseURL, so Robolectric's
        // shadow keeps the last data loaded, and that data is searched for a phrase.
        assertTrue(shadowOf((WebView) graphic.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("安全第一"));

        open(screen, "安全生产概述");
        VideoDetailsActivity video = Ui.next(a, VideoDetailsActivity.class);
        // The video's code reaches tv_title_back only after the details load, hence until rather
        // than an immediate read.
        Ui.until(() -> "VID0011".equals(((TextView) video.findViewById(R.id.tv_title_back)).getText().toString()));
        assertEquals("安全生产概述", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());

        open(screen, "安全生产法规汇编");
        // The document is not opened here: only the started intent is checked, and its "data"
        // extra is the server URL plus the document path.
        assertEquals(StandIn.server().url() + "obs-view/doc/13.pdf", Ui.started(a, X5WebViewActivity.class).getStringExtra("data"));
    }

    @Test
    public void aCoursesTeacherRecommendsTheirCourses() {
        // Reuses StudyCourseTest's catalogue path to reach a course that has a teacher.
        CurriculumDetailsActivity course = StudyCourseTest.openFromCatalogue("职业健康防护");
        Ui.shows(course, "详情");
        Ui.click(course.getWindow().getDecorView(), "详情");
        // The teacher icon becomes visible only after the details tab loads; clicking it earlier
        // would hit a hidden view.
        Ui.until(() -> course.findViewById(R.id.iv_teacher_icon).getVisibility() == View.VISIBLE);
        Ui.click(course.findViewById(R.id.iv_teacher_icon));
        AttentionDetailActivity teacher = Ui.next(course, AttentionDetailActivity.class);
        View screen = teacher.getWindow().getDecorView();
        Ui.click(screen, "推荐课程");
        Ui.shows(teacher, "讲师:刘芳");
        assertTrue(Ui.texts(teacher).contains("职业健康防护"));
        Ui.click(Ui.row(screen, "职业健康防护").findViewById(R.id.recommended));
        // The teacher's course row hands CurriculumDetailsActivity the course with id 3.
        assertEquals(3, ((Curriculum) Ui.started(teacher, CurriculumDetailsActivity.class).getSerializableExtra("curriculum")).getId());
    }
}
