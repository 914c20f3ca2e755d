/*
 * Robolectric tests of a user's training classes: the list in MyTrainActivity, both kinds of class
 * details, the student card, rating a finished class, and downloading a handout. Each test logs in
 * through login() and builds screens with create from intents that carry the extras the list would
 * pass. It then waits with settle for asynchronous loads before reading texts. Screens a click
 * leads to are checked through the started intents (opened, next, startedForResult), and server
 * effects through StandIn.server(). The rating test feeds the result back with receiveResult to
 * check that the list reloads and the rating becomes read-only.
 */
package com.talviria.qadx.train;

import static com.talviria.qadx.train.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.talviria.qadx.*;
import com.talviria.qadx.model.*;
import com.talviria.qadx.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

/** Training classes: my classes, a class's details with its tabs, handouts, the student card, rating a class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class TrainClassesTest {

    @Before
    public void login() {
        // Runs before loginZhang so every test starts from the same server data; the student card
        // test logs in again as another account.
        StandIn.reset();
        StandIn.loginZhang();
    }

    @Test
    public void myClassesListEachClassAndOpenItAsItsWaySays() {
        // the Task tab's grid: startActivity(new Intent(getActivity(), MyTrainActivity.class))
        MyTrainActivity activity = create(MyTrainActivity.class, intent(MyTrainActivity.class));
        // Waits until exactly two class rows show text.
        RecyclerView list = rows(activity, activity.findViewById(R.id.recycler_view_train), 2);
        // These texts are compared in order; the ongoing class shows its way 面授 and no rating
        // link.
        assertEquals(Arrays.asList("2024年度安全培训班", "2024年度安全培训班，线上线下结合。", "面授", "进行中"), rows(list).get(0));
        // The finished class adds 去评价, the link the rating test clicks.
        assertEquals(Arrays.asList("消防专项培训班", "消防专项培训班，线上线下结合。", "线上", "去评价", "已结束"), rows(list).get(1));
        row(list, "2024年度安全培训班").performClick();
        // The way 面授 opens TrainDetailsActivity with id 1; the online class opens
        // OldTrainDetailsActivity with id 2.
        assertEquals(1, opened(activity, TrainDetailsActivity.class).getIntExtra("id", 0));
        row(list, "消防专项培训班").performClick();
        assertEquals(2, opened(activity, OldTrainDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void faceToFaceClassShowsOfflinePlansHandoutsTasksAndTheStudentCard() {
        // MyTrainAdapter: a class of way 2 opens TrainDetailsActivity with its id and way
        TrainDetailsActivity activity = create(TrainDetailsActivity.class, intent(TrainDetailsActivity.class).putExtra("id", 1).putExtra("type", 2));
        // The tab titles and the way label appear only after the details load.
        settle(activity, () -> shows(activity, "线上任务", "面授"));
        // The validity runs from ten days ago to twenty days ahead, with 12 hours in total.
        assertTrue(shows(activity, "线下培训", "电子讲义", "2024年度安全培训班", "2024年度安全培训班，线上线下结合。",
                "有效期：" + day(-10) + " ～ " + day(20) + "\n总学时：12学时"));
        assertNull(alert()); // no certificate earned yet
        // Tab 0 lists the offline plans in the view recyc.
        RecyclerView plans = rows(activity, tab(activity, 0, R.id.recyc), 2);
        assertTrue(row(plans, 0, "现场消防演练", "地点：一号厂区", "学时：2"));
        // Only the date of the second plan's time line is fixed (five days ahead); the rest of
        // that line is not checked.
        assertTrue(rows(plans).get(1).get(1).startsWith("时间：" + day(5)));
        RecyclerView handouts = rows(activity, tab(activity, 1, R.id.recyc), 2);
        assertEquals(Arrays.asList(List.of("第一讲课件"), List.of("第二讲课件")), rows(handouts));
        // The task tab is only waited on until it shows three rows; ClassTasksTest checks its
        // content.
        rows(activity, tab(activity, 2, R.id.recycler_view), 3);

        // an offline plan: its handouts and its lecturer
        tab(activity, 0, R.id.recyc);
        // plans is the tab-0 list fetched earlier, which is still valid after switching back to
        // tab 0.
        row(plans, "急救技能实操").performClick();
        OfflineTrainDetailActivity plan = next(activity, OfflineTrainDetailActivity.class);
        // The plan screen's own tab 0 lists one handout.
        RecyclerView planNotes = rows(plan, tab(plan, 0, R.id.recyc), 1);
        assertTrue(shows(plan, "第二讲课件", "急救技能实操", "学时: 2", "地点: 培训中心二楼", "查看讲义", "讲师介绍"));
        row(planNotes, "第二讲课件").performClick();
        // The handout's server path reaches PdfActivity under the extra "data".
        assertEquals(url("obs-view/doc/note2.pdf"), opened(plan, PdfActivity.class).getStringExtra("data"));

        click(activity, R.id.ivCard);
        StudentCardActivity card = next(activity, StudentCardActivity.class);
        settle(card, () -> shows(card, "张伟", "2024年度安全培训班", "有效期：" + day(-10) + " ～ " + day(20) + "\n培训单位：华东能源集团培训部"));
        // This account has a photo, so the photo is shown and the upload control is hidden.
        assertTrue(card.findViewById(R.id.iv).isShown());
        assertFalse(card.findViewById(R.id.llAdd).isShown());
    }

    @Test
    public void aStudentCardWithoutPhotoTakesAnUploadedOneInchPhoto() {
        StandIn.login("13800000003", "Wang#2024", "033456"); // 王强: no one-inch photo in his archive
        // Card id 3 is this account's class.
        StudentCardActivity card = create(StudentCardActivity.class, intent(StudentCardActivity.class).putExtra("id", 3));
        settle(card, () -> shows(card, "王强", "上传一寸照", "施工安全培训班"));
        assertFalse(card.findViewById(R.id.iv).isShown());
        click(card, R.id.llAdd);
        // llAdd opens the gallery for a result; pickPicture answers it and waits until the upload
        // request reaches the server.
        pickPicture(card);
        settle(card, () -> card.findViewById(R.id.iv).isShown() && !card.findViewById(R.id.llAdd).isShown());
        // A fresh screen still shows the photo, so it was stored on the server, not only in the
        // first screen.
        StudentCardActivity again = create(StudentCardActivity.class, intent(StudentCardActivity.class).putExtra("id", 3));
        settle(again, () -> shows(again, "王强") && again.findViewById(R.id.iv).isShown());
    }

    @Test
    public void onlineClassShowsItsCertificateTasksAndRecommendedCourses() {
        // Class 2 with way 1 is finished and has a certificate, which shows the alert once the
        // details load.
        OldTrainDetailsActivity activity = create(OldTrainDetailsActivity.class, intent(OldTrainDetailsActivity.class).putExtra("id", 2).putExtra("type", 1));
        settle(activity, () -> alert() != null);
        assertTrue(shows(activity, "学习任务", "推荐学习", "消防专项培训班", "线上"));
        assertTrue(texts(alert().getWindow().getDecorView()).containsAll(List.of("提示", "恭喜您完成本次培训，获得培训证书！", "去看看", "关闭")));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The alert's positive button leads to MyCertificateActivity.
        opened(activity, MyCertificateActivity.class);
        assertTrue(row(rows(activity, tab(activity, 0, R.id.recycler_view), 1), 0, "消防安全知识", "已完成", "100%", "去学习"));
        // Tab 1 shows the recommended courses; clicking one passes its Curriculum to
        // CurriculumDetailsActivity.
        RecyclerView recommended = rows(activity, tab(activity, 1, R.id.recycler_view), 2);
        assertTrue(row(recommended, 0, "安全生产基础", "安全生产法律法规与基本常识") && row(recommended, 1, "消防安全知识"));
        row(recommended, "安全生产基础").performClick();
        assertEquals("安全生产基础", ((Curriculum) opened(activity, CurriculumDetailsActivity.class).getSerializableExtra("curriculum")).getName());
    }

    @Test
    public void aFinishedClassIsRatedOnceAllFiveQuestionsHaveStars() {
        MyTrainActivity classes = create(MyTrainActivity.class, intent(MyTrainActivity.class));
        RecyclerView list = rows(classes, classes.findViewById(R.id.recycler_view_train), 2);
        // The rating link sits inside the row, so it is clicked directly.
        row(list, "消防专项培训班").findViewById(R.id.tvComment).performClick();
        IntentForResult rate = startedForResult(classes);
        // 110 is the request code under which the list later receives the result.
        assertEquals(110, rate.requestCode);
        // The screen is built from the captured intent, because Robolectric records the start
        // without launching it.
        CommentTeacherActivity activity = create(CommentTeacherActivity.class, rate.intent);
        RecyclerView questions = rows(activity, activity.findViewById(R.id.recyc), 5);
        assertTrue(shows(activity, "消防专项培训班", "板书/课件满意度？", "您觉得老师的教学效果如何？", "提交"));
        // stars[2] = 3 is checked at the end as the stored teachingMethod.
        int[] stars = {5, 4, 3, 4, 5};
        // Only four of the five questions get stars, so the first submit must be refused.
        for (int i = 0; i < 4; i++) {
            ((RatingBar) questions.getChildAt(i).findViewById(R.id.ratingBar)).setRating(stars[i]);
        }
        click(activity, R.id.tvComment);
        assertEquals("请完成全部教师评论项后再提交", toast());
        ((RatingBar) questions.getChildAt(4).findViewById(R.id.ratingBar)).setRating(stars[4]);
        click(activity, R.id.tvComment);
        settle(activity, activity::isFinishing);
        assertEquals("评论成功", toast());
        // RESULT_OK is what makes the list reload once the result is delivered.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The third question is stored as teachingMethod, so the stored value is stars[2] = 3.
        assertEquals(3, StandIn.server().records("evaluations").get(1).getAsJsonObject().get("teachingMethod").getAsInt());

        // back on the list: it reloads, and the rating is shown read-only
        shadowOf(classes).receiveResult(rate.intent, Activity.RESULT_OK, null);
        // The reload replaces the link text with 已评价.
        settle(classes, () -> texts(row(list, "消防专项培训班")).contains("已评价"));
        row(list, "消防专项培训班").findViewById(R.id.tvComment).performClick();
        // The second open reuses the same request flow; startedForResult also empties the plain
        // start list.
        CommentTeacherActivity view = create(CommentTeacherActivity.class, startedForResult(classes).intent);
        RecyclerView shown = view.findViewById(R.id.recyc);
        // The ratings load asynchronously; the last bar reaching 5 signals they are in place.
        settle(view, () -> ((RatingBar) shown.getChildAt(4).findViewById(R.id.ratingBar)).getRating() == 5);
        for (int i = 0; i < 5; i++) {
            assertTrue(((RatingBar) shown.getChildAt(i).findViewById(R.id.ratingBar)).getRating() == stars[i]);
        }
        // isIndicator means the bars cannot be changed any more.
        assertTrue(((RatingBar) shown.getChildAt(0).findViewById(R.id.ratingBar)).isIndicator());
        click(view, R.id.tvComment);
        // In read-only mode the button reads 关闭 and closes the screen.
        assertTrue(shows(view, "关闭") && view.isFinishing());
    }

    /** A handout: the test plays the download service; pdfium is native, so the run ends at PDFView. */
    @Test
    public void aHandoutIsDownloadedFromItsUrlAndHandedToThePdfView() throws Exception {
        // HandoutFragment: putExtra("data", transformPath(handout.getUrl()))
        String url = url("obs-view/doc/note1.pdf");
        // Creating the screen starts the download at once; the test then plays the download
        // service through its shadow.
        PdfActivity activity = create(PdfActivity.class, intent(PdfActivity.class).putExtra("data", url));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // Request 0 is this handout's download; request 1 is made by the failing case below.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(url, request.getUri().toString());
        // The file is named after the URL's last segment and stored under the directory type
        // PdfActivity uses.
        File file = new File(activity.getExternalFilesDir(PdfActivity.dirType), "note1.pdf");
        assertEquals(file.getPath(), request.getDestination().getPath());
        // finishDownload (from the base Ui) completes the request.
        finishDownload(request);
        // Exactly one PDFView log entry marks that the viewer was handed the file.
        settle(() -> ShadowLog.getLogsForTag("PDFView").size() == 1);
        // The first bytes show the server really delivered a PDF.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "US-ASCII").startsWith("%PDF-"));
        // PDFView got the downloaded file's Uri; opening it fails only here (no download provider)
        assertTrue(ShadowLog.getLogsForTag("PDFView").get(0).throwable.getMessage().contains(manager.getUriForDownloadedFile(0).toString()));

        PdfActivity empty = create(PdfActivity.class, intent(PdfActivity.class).putExtra("data", ""));
        // An empty path is refused with a toast.
        assertEquals("路径为空", toast());
        // The request count is still 1, so the empty path made no download request.
        assertEquals(1, downloads.getRequestCount());
        assertFalse(empty.findViewById(R.id.btn).isShown());

        // a failed download takes the progress away again
        PdfActivity failed = create(PdfActivity.class, intent(PdfActivity.class).putExtra("data", url("obs-view/doc/none.pdf")));
        View progress = failed.findViewById(R.id.progress_container);
        // The progress appears once the second download is queued.
        settle(progress::isShown);
        ShadowDownloadManager.ShadowRequest lost = shadowOf(downloads.getRequest(1));
        // A failure is signalled as DownloadManager does: the status is set, then
        // ACTION_DOWNLOAD_COMPLETE is broadcast with the request's id.
        lost.setStatus(DownloadManager.STATUS_FAILED);
        failed.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, lost.getId()));
        settle(() -> !progress.isShown());
    }
}
