/*
 * Checks the home screen of MainActivity after StandIn.reset() and loginZhang(): the sections
 * built from the organisation's function list, their order, and where taps on banners, grid items,
 * messages and sections lead. Most checks read the Intent a tap started and its extras. A target
 * screen is opened only where its loaded content or URL is what is being checked. The last test
 * picks the second organisation in the spinner and checks that the page is rebuilt for it.
 */
package com.talviria.qadx.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.Spinner;

import com.talviria.qadx.*;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.ui.activity.greatmaster.GreatMasterActivity;
import com.talviria.qadx.ui.activity.greatmaster.LntroductionOfTheMasterActivity;
import com.talviria.qadx.webview.MyWebViewActivity;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.List;

/** Job 1: the home page built from the org's function list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homePageShowsTheSectionsOfTheFunctionList() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        // The live-course heading is awaited before any texts are read, and the order assertion
        // below places that section after the featured projects.
        Ui.until(() -> Ui.texts(main).contains("直播课程"));
        List<String> t = Ui.texts(main);
        assertTrue(t.toString(), t.containsAll(List.of("华东能源集团", "课程中心", "安全猫", "您有 2 个学习任务待完成", "推荐学习", "安全生产基础",
                "应急管理部发布新规", "明星讲师", "能源", "最新上线", "职业健康防护", "精选项目", "今日之星", "李娜", "微视频", "消防演练回顾", "任务")));
        // Only one of the two slogans has to be among the texts, because the test does not fix
        // which page of the slogan banner is current.
        assertTrue(t.contains("安全第一，预防为主") || t.contains("人人讲安全，事事为安全"));
        // sections fill the containers in the list's order
        assertTrue(t.indexOf("推荐学习") < t.indexOf("明星讲师") && t.indexOf("精选项目") < t.indexOf("直播课程"));

        // a tapped slogan opens the slogan dialog at that slogan; its close button closes it
        Ui.tapPage(Ui.section(main, "SloganFragment").findViewById(R.id.banner_view), 1);
        // Tapping page 1 opened this dialog, and the check below expects the second slogan, so
        // pages count from zero.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(dialog.getWindow().getDecorView()).contains("人人讲安全，事事为安全"));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBannerOpensItsH5PageWithTheTokenAndOneWithoutPageDoesNothing() throws Exception {
        StandIn.reset();
        DataLogin login = StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        BannerViewPager<?, ?> banner = main.findViewById(R.id.banner_view);
        // The banner has two entries. Page 1 has no page to open, so tapping it starts nothing,
        // while page 0 starts MyWebViewActivity.
        assertEquals(2, banner.getData().size());
        // The null check below must see only what the tap on page 1 started, not an activity
        // started while the home page was opening.
        Ui.drain(main);
        Ui.tapPage(banner, 1);
        assertNull(shadowOf(main).getNextStartedActivity());

        Ui.tapPage(banner, 0);
        Intent h5 = Ui.started(main, MyWebViewActivity.class);
        // The token is URL-encoded as UTF-8 before it is compared. For example, a '+' in the token
        // would appear as "%2B" after "token=".
        String url = StandIn.server().url() + "h5/activity/safety-month?from=app&token=" + URLEncoder.encode(login.getToken(), "UTF-8");
        assertEquals(url, Ui.loadedUrl(Ui.open(MyWebViewActivity.class, h5)));
    }

    @Test
    public void gridItemsOpenTheirScreensByMappingUrlAndMessagesOpenMyCourses() {
        StandIn.reset();
        DataLogin login = StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        // Each row pairs a grid label with the activity its tap must start. The intents are kept
        // by index, so opened[0] is the course centre and opened[7] is the last item.
        Object[][] grid = {{"课程中心", CurriculumListActivity.class}, {"练习", AnswerExercisesActivity.class},
                {"讲师", AllLecturerActivity.class}, {"我的任务", MyCourseActivity.class}, {"大师", GreatMasterActivity.class},
                {"视频", VideoListActivity.class}, {"行业资讯", NewsListActivity.class}, {"安全猫", MyWebViewActivity.class}};
        Intent[] opened = new Intent[grid.length];
        for (int i = 0; i < grid.length; i++) {
            Ui.click(main, (String) grid[i][0]);
            opened[i] = Ui.started(main, (Class<?>) grid[i][1]);
        }
        // no mapping URL: the catalogue of the item's source
        assertEquals(1, opened[0].getIntExtra("sourceId", -9));
        CurriculumListActivity catalogue = Ui.open(CurriculumListActivity.class, opened[0]);
        Ui.until(() -> Ui.texts(catalogue).contains("安全生产基础"));
        // Only the prefix is compared: the entrance URL with the logged-in user's id, followed by
        // a userName parameter whose value is not checked.
        assertTrue(opened[7].getStringExtra("url"), opened[7].getStringExtra("url").startsWith(
                StandIn.server().url() + "h5/saas/entrance?userId=" + login.getUser().getId() + "&userName="));

        AdapterViewFlipper flipper = main.findViewById(R.id.avf_messages);
        // The click goes to whichever message the flipper currently shows, and any message is
        // expected to lead to MyCourseActivity.
        flipper.performItemClick(flipper.getCurrentView(), flipper.getDisplayedChild(), 0);
        Ui.started(main, MyCourseActivity.class);
    }

    @Test
    public void sectionsOpenTheirListsAndItems() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        Ui.until(() -> Ui.texts(main).contains("直播课程"));
        Ui.settle();
        // Each fragment class name is paired with the list screen that its tv_more link starts.
        Object[][] more = {{"CurriculaFragment", CurriculumListActivity.class}, {"NewsFragment", NewsListActivity.class},
                {"StarTeacherFragment", GreatMasterActivity.class}, {"NewRecommendedLearningFragment", RecommendLearningActivity.class},
                {"LiveCourseFragment", MyLiveCourseActivity.class}};
        for (Object[] section : more) {
            Ui.section(main, (String) section[0]).findViewById(R.id.tv_more).performClick();
            Ui.started(main, (Class<?>) section[1]);
        }
        // The today's-star section hides its more link, which is why it is left out of the loop
        // above.
        assertEquals(View.GONE, Ui.section(main, "TodayStarFragment").findViewById(R.id.tv_more).getVisibility());

        Ui.click(main, "刘芳");
        Intent teacher = Ui.started(main, LntroductionOfTheMasterActivity.class);
        // relationId travels as a String extra, so it is compared with "2" and not with an int.
        assertEquals("2", teacher.getStringExtra("relationId"));
        assertEquals("建筑", teacher.getStringExtra("industryName"));
        Ui.click(main, "职业健康防护");
        Intent course = Ui.started(main, CurriculumDetailsActivity.class);
        // The course travels as a Serializable Curriculum, and the section item opens the one with
        // id 3.
        assertEquals(3, ((Curriculum) course.getSerializableExtra("curriculum")).getId());
        Ui.open(CurriculumDetailsActivity.class, course);
        Ui.click(main, "消防演练回顾");
        // The default of -1 makes a missing type extra fail. The live item must pass 0.
        assertEquals(0, Ui.started(main, MyLiveCourseActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void orgSpinnerSwitchesTheHomePageToTheOtherOrg() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        Spinner spinner = main.findViewById(R.id.spinner);
        assertEquals(2, spinner.getCount());
        // Index 1 is the second organisation, whose id the getCurrentOrg check below expects to be
        // 2.
        spinner.setSelection(1);
        Ui.until(() -> Ui.texts(main).contains("脚手架搭设规范解读"));
        List<String> t = Ui.texts(main);
        assertEquals(2, BaseApplication.getContext().getDataLogin().getCurrentOrg());
        assertTrue(t.toString(), t.contains("城建安全培训中心"));
        // The first organisation's recommended section, practice grid item and pending-task
        // message must all be gone once the page is rebuilt.
        assertFalse(t.toString(), t.contains("推荐学习") || t.contains("练习") || t.contains("您有 2 个学习任务待完成"));
    }
}
