/*
 * Drives the app from its launcher intent, through a login made by typing and clicks, into screens
 * of the home, task and mine tabs, and checks that each screen shows the expected text. The tap
 * helpers pair a click with the activity it started. shows turns a timeout into an error that
 * names the screen and the texts it showed. Calls are nested, so a list screen is first checked
 * for an item and then that item is tapped on the same screen. The single test depends on its
 * order: login must finish before the home page exists, the organisation switch in the mine tab
 * changes what settings shows, and leaving the account-security screen returns to login with the
 * account kept.
 */
package com.talviria.qadx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.talviria.qadx.MainActivity;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.ui.activity.greatmaster.GreatMasterActivity;
import com.talviria.qadx.ui.activity.greatmaster.LntroductionOfTheMasterActivity;
import com.talviria.qadx.ui.activity.integral.LeaderboardActivity;
import com.talviria.qadx.ui.activity.integral.MyPointsActivity;
import com.talviria.qadx.ui.activity.integral.TheIntegralSubsidiaryActivity;
import com.talviria.qadx.ui.activity.videopage.MicroVideoListActivity;
import com.talviria.qadx.ui.activity.topic.DailyPracticeActivity;
import com.talviria.qadx.ui.activity.topic.TheTestActivity;
import com.talviria.qadx.ui.activity.videopage.FlipVideoActivity;
import com.talviria.qadx.webview.MyWebViewActivity;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The app in one process from its launcher: a login by clicks, then each area's screens reached by clicks as the app joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class JourneyTest {

    /** Taps the text (past the app's one-second double-tap guard) and opens the screen it started. */
    private static <T extends Activity> T tap(Activity from, String text, Class<T> cls) {
        Ui.idle(1100);
        Ui.click(from, text);
        return Ui.next(from, cls);
    }

    /**
     * If id is not in from's current layout, findViewById returns null and performClick in the
     * overload below throws NullPointerException.
     */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> cls) {
        return tap(from, from.findViewById(id), cls);
    }

    /**
     * Used where a label is not unique, such as a tv_more taken from one section, or where the
     * view has no text to match.
     */
    private static <T extends Activity> T tap(Activity from, View view, Class<T> cls) {
        Ui.idle(1100);
        view.performClick();
        return Ui.next(from, cls);
    }

    /** Waits until the screen shows what the stand-in holds for it. */
    private static <T extends Activity> T shows(T screen, String... texts) {
        // On timeout the AssertionError is rethrown with the screen's simple class name and its
        // current texts, and the original error is kept as the cause.
        try {
            Ui.until(() -> Ui.shows(screen, texts));
        } catch (AssertionError e) {
            throw new AssertionError(screen.getClass().getSimpleName() + " shows " + Ui.texts(screen), e);
        }
        return screen;
    }

    @Test
    public void everyAreaRunsFromTheLauncherByClicks() {
        StandIn.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launch intent must resolve to LoginActivity, so the journey starts where a
        // person starting the app would.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Ui.create(LoginActivity.class, launch);
        // The captcha view gets a tag once its image has loaded. That tag is the key that
        // captchaCode needs to return the code the server expects.
        StandIn.waitFor(() -> login.findViewById(R.id.iv_captcha).getTag() != null);
        Ui.type(login, R.id.et_account, "13800000001");
        Ui.type(login, R.id.et_pwd, "Qadx@2024");
        Ui.type(login, R.id.et_idcard, "011234");
        Ui.type(login, R.id.et_captcha_code, StandIn.server().captchaCode((String) login.findViewById(R.id.iv_captcha).getTag()));
        login.findViewById(R.id.login_check).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // Login ends in an organisation-choice dialog. The test waits for it to show and for both
        // rows to be laid out, then picks the first row.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView orgs = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> orgs.getChildCount() == 2);
        orgs.getChildAt(0).performClick();
        MainActivity main = shows(Ui.next(login, MainActivity.class), "您有 2 个学习任务待完成", "直播课程");
        // the update check opens its screen by itself
        assertTrue(Ui.started(main, UpdateType7Activity.class).hasExtra(AppUpdateUtils.EXTRA_DOWNLOAD_INFO));

        // Home: the grid, the sections
        shows(tap(shows(tap(main, "课程中心", CurriculumListActivity.class), "安全生产基础"), "安全生产基础", CurriculumDetailsActivity.class), "第一章 基础知识");
        // The practice grid item leads to the exercises screen, which shows the daily practice
        // entry.
        shows(tap(main, "练习", AnswerExercisesActivity.class), "每日一练");
        shows(tap(shows(tap(main, "讲师", AllLecturerActivity.class), "陈明"), "陈明", AttentionDetailActivity.class), "陈明");
        shows(tap(main, "我的任务", MyCourseActivity.class), "安全生产基础");
        // the masters' other tabs name 陈明 too: his row is the one with his introduction
        String master = "陈明，高级安全工程师，从事安全培训十余年。";
        // The row is found by the master's introduction, not by his name, because other tabs show
        // the name too.
        shows(tap(shows(tap(main, "大师", GreatMasterActivity.class), master), master, LntroductionOfTheMasterActivity.class), "陈明");
        shows(tap(shows(tap(main, "视频", VideoListActivity.class), "火灾预防"), "火灾预防", VideoDetailsActivity.class), "火灾预防");
        // A news item opens WebViewActivity, whose URL must lie under the server's h5/news/ path.
        assertTrue(Ui.loadedUrl(tap(shows(tap(main, "行业资讯", NewsListActivity.class), "应急管理部发布新规"), "应急管理部发布新规", WebViewActivity.class))
                .startsWith(StandIn.server().url() + "h5/news/"));
        // userId=1 is the id of the user logged in above.
        assertTrue(Ui.loadedUrl(tap(main, "安全猫", MyWebViewActivity.class)).startsWith(StandIn.server().url() + "h5/saas/entrance?userId=1"));
        shows(tap(main, "消防专项提升", ProjectDetailsActivity.class), "消防安全知识");
        shows(tap(main, "违章作业的代价", FlipVideoActivity.class), "违章作业的代价");
        // These tv_more views are taken from named sections, because every section uses the same
        // id.
        shows(tap(main, Ui.section(main, "NewRecommendedLearningFragment").findViewById(R.id.tv_more), RecommendLearningActivity.class), "安全生产概述");
        shows(tap(main, Ui.section(main, "ProjectFragment").findViewById(R.id.tv_more), ProjectListActivity.class), "消防专项提升");
        shows(tap(main, Ui.section(main, "VideosFragment").findViewById(R.id.tv_more), MicroVideoListActivity.class), "高处坠落警示");

        // Task tab
        main.findViewById(R.id.rb_task).performClick();
        // Switching tabs is complete once the exam-type label of a pending task is shown.
        shows(main, "任务类型：考试");
        Ui.drain(main);
        shows(tap(main, "安全生产基础", CurriculumDetailsActivity.class), "第一章 基础知识");
        shows(tap(main, "安全知识考试", TheTestActivity.class), "安全知识考试");
        Activity classes = shows(tap(main, "我的培训", MyTrainActivity.class), "2024年度安全培训班");
        shows(tap(classes, "2024年度安全培训班", TrainDetailsActivity.class), "电子讲义");
        // The evaluation is opened from the training screen, and its screen names the class and
        // the first rating question.
        shows(tap(classes, "去评价", CommentTeacherActivity.class), "消防专项培训班", "板书/课件满意度？");
        shows(tap(main, "全部 >", TaskListActivity.class), "安全知识考试");
        // Clearing lastEnteredRoom first means the wait below passes only for a room entered by
        // this tap, and the next line expects room code ma1001.
        LiveSDKWithUI.lastEnteredRoom = null;
        Ui.click(shows(tap(main, "我的直播", MyLiveCourseActivity.class), "安全生产月直播课"), "安全生产月直播课");
        Ui.until(() -> LiveSDKWithUI.lastEnteredRoom != null);
        assertEquals("ma1001", LiveSDKWithUI.lastEnteredRoom.code);
        shows(tap(main, "我的考试", ExaminationListActivity.class), "安全知识考试");
        shows(tap(main, "我的成绩", MyGradesActivity.class), "消防安全考试");
        // The practice screen is kept and reused for all three practice entries.
        Activity practice = tap(main, "我的练习", AnswerExercisesActivity.class);
        shows(tap(practice, "每日一练", DailyPracticeActivity.class), "每日一练");
        shows(tap(practice, "每周练习", AnswerExercisesWeeklyActivity.class), "未答题");
        shows(tap(practice, "专项练习", AnswerExercisesSpecialActivity.class), "安全生产题库");

        // Mine tab
        main.findViewById(R.id.rb_mine).performClick();
        shows(main, "张伟", "安全生产部");
        shows(tap(main, R.id.img_notice, AlertsActivity.class), "学习任务提醒");
        shows(tap(main, R.id.rl_archives, MyArchivesActivity.class), "DA0001");
        shows(tap(main, R.id.rl_certificate, MyCertificateActivity.class), "员工证书");
        Activity points = shows(tap(main, R.id.rl_my_pointse, MyPointsActivity.class), "积分明细");
        shows(tap(points, "排行榜", LeaderboardActivity.class), "张伟");
        shows(tap(points, "积分明细", TheIntegralSubsidiaryActivity.class), "个人分享"); // credited when the archive opened
        Activity spotChecks = shows(tap(main, R.id.rl_choice_exam, MyChoiceExamActivity.class), "应急救援考试");
        shows(tap(spotChecks, "创建抽考", CreateChoiceExamActivity.class), "试卷名称");
        shows(tap(main, R.id.rl_my_learning_record, LearningRecordActivity.class), "消防安全知识");
        shows(tap(main, R.id.rl_my_review_questions, ReviewQuestionsActivity.class), "应急预案多久演练一次？");
        assertTrue(Ui.loadedUrl(tap(shows(tap(main, R.id.rl_book, MyBookActivity.class), "安全生产模拟考"), "查看", MyWebViewActivity.class))
                .startsWith(StandIn.server().url() + "h5/"));
        shows(tap(main, R.id.tv_attention, AttentionActivity.class), "陈明");
        // This click starts no activity, so the same one-second wait as in tap is made by hand
        // before it.
        Ui.idle(1100);
        main.findViewById(R.id.tv_enterprise).performClick();
        // Item 1 of the organisation list dialog is the second organisation, whose name the home
        // page must then show.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        shows(main, "城建安全培训中心");
        // Settings showing the second organisation's name proves that the switch is kept beyond
        // the home page.
        Activity settings = shows(tap(main, R.id.img_setting, SettingActivity.class), "城建安全培训中心");
        shows(tap(settings, R.id.rl_about, AboutUsActivity.class), "版本号 V1.0.15");
        shows(tap(settings, "人脸识别照片", HumanFaceImageActivity.class), "人脸识别照片");
        Activity security = tap(settings, R.id.rl_account_security, AccountSecurityActivity.class);
        shows(tap(security, R.id.rl_update_pwd, UpdatePwdActivity.class), "修改密码");
        shows(tap(security, R.id.rl_phone, ReplacePhone.class), "13800000001");
        Activity again = tap(security, R.id.tv_exit, LoginActivity.class);
        // After leaving, the login screen still holds the account typed at the start.
        assertEquals("13800000001", Ui.text(again, R.id.et_account));
        TextView find = again.findViewById(R.id.tv_find_pwd);
        ((Spanned) find.getText()).getSpans(0, find.length(), ClickableSpan.class)[0].onClick(find);
        shows(Ui.next(again, ResetPwdActivity.class), "找回密码");
    }
}
