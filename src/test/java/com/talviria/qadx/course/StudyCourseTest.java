/*
 * Exercises studying a course in CurriculumDetailsActivity as the catalogue opens it. The tests
 * cover resuming a video from its last position, saving studied time, showing a handout,
 * downloading and reading a document, starting a practice, limiting seeks and repeated face
 * checks. Before each test StandIn is reset, Zhang logged in and the static
 * DWMediaPlayer.durationMs set to 600 000, so every video runs 10:00. After each test it is set
 * back to 5 minutes, the length VideoTest waits for. Idling the main looper advances its clock,
 * which is how playback positions and timers move in these tests.
 */
package com.talviria.qadx.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.CurriculumListActivity;
import com.talviria.qadx.ui.activity.living.SFacePreActivity;
import com.talviria.qadx.ui.activity.topic.DailyPracticeActivity;
import com.talviria.qadx.ui.fragment.MediaPlayerFragment;
import com.talviria.qadx.webview.X5WebViewActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Job 2: studying a course in CurriculumDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StudyCourseTest {

    @Before
    public void login() {
        StandIn.reset();
        StandIn.loginZhang();
        // 600 000 ms makes the saved totalTime 600 and the time label end in "/10:00".
        DWMediaPlayer.durationMs = 600_000;
    }

    @After
    public void restore() {
        // Restores the 5-minute duration; VideoTest waits for "/05:00", which a leftover 10-minute
        // value would break.
        DWMediaPlayer.durationMs = 5 * 60 * 1000;
    }

    /** The course as the catalogue opens it. */
    static CurriculumDetailsActivity openFromCatalogue(String name) {
        // Opens the catalogue with sourceId -1, waits until the named course shows and clicks it.
        // It then opens the details activity from the intent that click started.
        CurriculumListActivity list = Ui.open(CurriculumListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CurriculumListActivity.class).putExtra("sourceId", -1));
        Ui.shows(list, name);
        Ui.click(list.getWindow().getDecorView(), name);
        return Ui.next(list, CurriculumDetailsActivity.class);
    }

    private static void idle(int ms) {
        // idleFor runs the main-looper tasks that fall due within the given simulated
        // milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String time(CurriculumDetailsActivity a) {
        // tv_time_info reads as played/total, for example "05:09/10:00".
        return ((TextView) a.findViewById(R.id.tv_time_info)).getText().toString();
    }

    @Test
    public void studyingACourse() throws Exception {
        CurriculumDetailsActivity a = openFromCatalogue("安全生产基础");
        View screen = a.getWindow().getDecorView();
        Ui.shows(a, "1.1 概述视频");
        assertTrue(Ui.texts(a).containsAll(java.util.List.of("目录", "详情", "资料", "评论", "第一章 基础知识", "1.2 图文讲义")));

        // The video offers to go on from the 5 minutes played before; studied time is saved on pause.
        Ui.click(screen, "1.1 概述视频");
        Ui.shows(a, "上次播放到");
        assertTrue(Ui.texts(a).contains("05:00"));
        Ui.click(screen, "跳转播放");
        idle(10_000);
        // After the jump to 5:00 and 10 s of idling, the pattern accepts 05:09 to 05:19 rather
        // than exactly 05:10. On failure, the first argument prints the text that was shown.
        assertTrue(time(a), time(a).matches("05:(09|1\\d)/10:00"));
        Ui.click(a.findViewById(R.id.iv_play_pause));
        // Pausing leads to the save; until waits for exactly one studyTimes record to reach the
        // server.
        Ui.until(() -> StandIn.server().records("studyTimes").size() == 1);
        // The record nests its fields under context.extensions. Outline 102 is the clicked video,
        // totalTime is the 600-second length, and playedTime is at least 309: the 300 resumed
        // seconds plus at least 9 played.
        JsonObject saved = StandIn.server().records("studyTimes").get(0).getAsJsonObject().getAsJsonObject("context").getAsJsonObject("extensions");
        assertEquals(102, saved.get("courseOutlineId").getAsInt());
        assertEquals(600, saved.get("totalTime").getAsInt());
        assertTrue(saved.get("playedTime").getAsInt() >= 309);
        assertTrue(StandIn.server().records("learnPositions").get(0).getAsJsonObject().get("playedTime").getAsInt() >= 309);
        // The comma after the 1 keeps a taskId such as 10 or 12 from passing as taskId 1.
        assertTrue(StandIn.server().records("studyRecords").toString().contains("\"taskId\":1,"));

        // The handout shows in the book pane and the player goes.
        Ui.click(screen, "1.2 图文讲义");
        Ui.until(() -> a.findViewById(R.id.book_container).getVisibility() == View.VISIBLE);
        // tv_book is a WebView fed through loadDataWithBaseURL, so the shadow holds the handout's
        // HTML.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.tv_book)).getLastLoadDataWithBaseURL().data.contains("安全第一"));
        // findFragmentByTag returning null shows the player fragment was removed.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("MediaPlayerFragment"));

        // The document is downloaded from the stand-in's URL and read in X5WebViewActivity.
        Ui.click(screen, "1.3 安全生产法规文档");
        X5WebViewActivity doc = Ui.next(a, X5WebViewActivity.class);
        DownloadManager downloads = (DownloadManager) doc.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request was queued for the document.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Takes the request at index 0 if there is one, otherwise the one at index 1.
        DownloadManager.Request asked = shadowOf(downloads).getRequest(0) != null ? shadowOf(downloads).getRequest(0) : shadowOf(downloads).getRequest(1);
        assertEquals(StandIn.server().url() + "obs-view/doc/13.pdf", shadowOf(asked).getUri().toString());
        assertTrue(Ui.texts(doc).contains("正在下载中..."));
        // The download ends (the file where the request put it, then the system's broadcast): the reader takes the PDF.
        Ui.finishDownload(shadowOf(asked));
        // idle runs everything already posted to the main looper, including the completion
        // broadcast's handling, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        // A TbsReaderView as the first child of X5TbsView shows the file was handed to the reader.
        assertTrue(((ViewGroup) doc.findViewById(R.id.X5TbsView)).getChildAt(0) instanceof TbsReaderView);
        assertFalse(Ui.texts(doc).contains("正在下载中..."));
        // A document downloaded before (a docx) opens in the reader at once, with no second download.
        Files.write(new File(doc.getExternalFilesDir("ppt"), "rules.docx").toPath(), new byte[]{'P', 'K', 3, 4});
        // Ui.create builds the activity straight from the intent, whose URL ends in the file name
        // written above.
        X5WebViewActivity word = Ui.create(X5WebViewActivity.class, Ui.intent(X5WebViewActivity.class).putExtra("data", StandIn.server().url() + "obs-view/doc/rules.docx"));
        assertTrue(((ViewGroup) word.findViewById(R.id.X5TbsView)).getChildAt(0) instanceof TbsReaderView);
        // The count stays at 1, so the docx was read from the existing file rather than downloaded
        // again.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // The practice opens natively (the server's switch is 2), with the study statement.
        Ui.click(screen, "1.4 课后练习");
        Intent practice = Ui.started(a, DailyPracticeActivity.class);
        assertEquals("1", practice.getStringExtra("practiceId"));
        assertEquals(2, practice.getIntExtra("path", 0));
        // Matching the quoted key together with its value checks the courseOutlineId field for
        // 1.4, not just any 105 in the statement.
        assertTrue(practice.getStringExtra("json").contains("\"courseOutlineId\":105"));
    }

    @Test
    public void thePlayerCannotSeekPastWhatWasPlayed() {
        CurriculumDetailsActivity a = openFromCatalogue("安全生产基础");
        Ui.shows(a, "1.1 概述视频");
        Ui.click(a.getWindow().getDecorView(), "1.1 概述视频");
        Ui.shows(a, "上次播放到");
        // The fragment is fetched by its tag so its SeekBar listener methods can be called
        // directly, with setProgress between the start and stop calls standing for a drag.
        MediaPlayerFragment player = (MediaPlayerFragment) a.getSupportFragmentManager().findFragmentByTag("MediaPlayerFragment");
        SeekBar bar = a.findViewById(R.id.seek_bar);
        // 90 % is 9:00, past the 5:00 played: it lands on 5:00.
        player.onStartTrackingTouch(bar);
        bar.setProgress(90);
        player.onStopTrackingTouch(bar);
        idle(1000);
        // Starting from the 5:00 clamp, one idled second leaves the label between 05:00 and 05:09.
        assertTrue(time(a), time(a).matches("05:0\\d/10:00"));
        // Back to 20 % (2:00) is allowed.
        player.onStartTrackingTouch(bar);
        bar.setProgress(20);
        player.onStopTrackingTouch(bar);
        idle(1000);
        // Starting from 2:00, the same idled second leaves the label between 02:00 and 02:09.
        assertTrue(time(a), time(a).matches("02:0\\d/10:00"));
    }

    @Test
    public void theFaceIsCheckedAgainEveryFaceTimeIntervalMinutes() {
        CurriculumDetailsActivity a = openFromCatalogue("职业健康防护");
        Ui.shows(a, "1.1 概述视频");
        // Each wait is 61 000 ms, one second beyond a minute, before a SFacePreActivity start is
        // expected.
        idle(61_000);
        Ui.started(a, SFacePreActivity.class);
        // A passed check (-3) starts the next interval; a failed one (-1) ends the study.
        LiveEventBus.get("reproduction", Integer.class).post(-3);
        idle(61_000);
        Ui.started(a, SFacePreActivity.class);
        LiveEventBus.get("reproduction", Integer.class).post(-1);
        Ui.toast("认证失败");
        // After the failed check, the toast shows and the details activity is finishing.
        assertTrue(a.isFinishing());
    }
}
