/*
 * Runs the personal-archive screens under Robolectric on a w400dp-h1600dp screen, with StandIn
 * reset before each test. myArchive() fetches the archive through the archives() call and stores
 * it on the static MyArchivesActivity.archive, which the screen reads; then it opens the screen.
 * The tests follow rows into records and uploads, and walk the completion flow from
 * EditInfoActivity through work history, promotions, violations and other records back to
 * MainActivity. Section screens are built as controllers, so back() can stop and restart them to
 * reload their lists. Server effects are checked on the records StandIn's server keeps.
 */
package com.talviria.qadx.train;

import static com.talviria.qadx.train.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.content.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.google.gson.*;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talviria.qadx.*;
import com.talviria.qadx.model.*;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

import java.util.*;

/** The personal archive: viewing it with its images and records, completing it step by step, its sections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ArchiveTest {

    @Before
    public void reset() {
        // A reset before every test means stored() indexes and the list counts below start from
        // the same records each time.
        StandIn.reset();
    }

    /** As MineFragment.archives(): the archive is read and kept on MyArchivesActivity.archive, then shown. */
    private static MyArchivesActivity myArchive(String name) {
        // blockingFirst waits for the archive, so the static field is filled before create(); the
        // screen shows whatever that field holds.
        MyArchivesActivity.archive = RetrofitService.getNetService().archives().blockingFirst().getData();
        MyArchivesActivity activity = create(MyArchivesActivity.class, intent(MyArchivesActivity.class));
        settle(activity, () -> shows(activity, name));
        return activity;
    }

    /** The stand-in's archive record at index (张伟 0, 李娜 1). */
    private static JsonObject stored(int index) {
        // The server's archive records reflect saves made through the screens, so uploads and
        // edits are checked there rather than on screen.
        return StandIn.server().records("archives").get(index).getAsJsonObject();
    }

    @Test
    public void myArchiveShowsTheInfoAndReplacesTheIdCardImages() {
        StandIn.loginZhang();
        MyArchivesActivity activity = myArchive("张伟");
        assertTrue(shows(activity, "DA0001", "13800000001", "110101199001011234", "男", "汉族", "1990-01-01", "华东能源集团",
                "本科", "安全工程", "安全员", "群众", "工作经历", "培训记录", "学习记录", "考核记录", "晋升记录", "违纪记录", "我的证书"));
        // Image URLs are expected as the archive's paths joined onto the server's obs-view/ base.
        String files = url("obs-view/");
        click(activity, R.id.ivHead);
        // The head image starts ImagePreviewActivity with the full URL; creating it checks that
        // the screen builds from that intent.
        Intent preview = opened(activity, ImagePreviewActivity.class);
        assertEquals(files + "img/user1.png", preview.getStringExtra("url"));
        create(ImagePreviewActivity.class, preview);

        click(activity, R.id.rlIdcard);
        UploadCertificateActivity upload = next(activity, UploadCertificateActivity.class);
        // For the ID card row, the upload screen offers only the two ID sides and a save button,
        // not the education certificate.
        assertTrue(shows(upload, "身份证人像面", "身份证国徽面", "保存") && !shows(upload, "学历证书"));
        click(upload, R.id.ivFront);
        pickPicture(upload);
        click(upload, R.id.tvSave);
        settle(upload, upload::isFinishing);
        JsonObject images = stored(0).getAsJsonObject("idcardVO");
        // Only the front was replaced: its new URL points into company/file/, while the back keeps
        // its earlier image.
        assertTrue(images.get("idCardFrontImg").getAsString().startsWith(files + "company/file/"));
        assertEquals(files + "img/id-back.png", images.get("idCardBackImg").getAsString());
    }

    @Test
    public void myArchiveListsWorkHistoryTrainingStudyAssessmentAndPromotionRecords() {
        StandIn.loginZhang();
        MyArchivesActivity activity = myArchive("张伟");
        click(activity, R.id.rlWorkEx);
        WorkExperienceActivity work = next(activity, WorkExperienceActivity.class);
        RecyclerView jobs = rows(work, work.findViewById(R.id.recyc), 2);
        assertTrue(row(jobs, 0, "华东能源集团", "技术员", "2012-07 至 2016-06") && row(jobs, 1, "安全员", "2016-07 至 至今"));
        // Reached from my archive, the work history is read-only, so there is no save button.
        assertFalse(shows(work, "保存"));

        RecyclerView trainings = records(activity, R.id.rlTrainRecord);
        assertTrue(row(trainings, 0, "2024年度安全培训班", "面授", "安全培训", "华东能源集团培训部", "12", "未结业", "未颁发"));
        assertTrue(row(trainings, 1, "消防专项培训班", "线上"));
        RecyclerView studies = records(activity, R.id.rlStudyRecord);
        assertTrue(row(studies, 0, "安全生产基础", "学时：0.5", "学习进度：50%") && row(studies, 1, "消防安全知识", "学时：1", "学习进度：100%"));
        RecyclerView assessments = records(activity, R.id.rlAssessmentRecord);
        assertTrue(row(assessments, 0, "考核类型：年度安全考核", "考核单位：华东能源集团", "考核成绩：95", "考核结果：优秀",
                "考核时间：2023-12-20", "获得证书：安全生产培训合格证") && row(assessments, 1, "考核类型：岗位技能考核"));

        click(activity, R.id.rlPromotion);
        PromotionRecordActivity promotions = next(activity, PromotionRecordActivity.class);
        RecyclerView list = rows(promotions, promotions.findViewById(R.id.recycler_view), 2);
        assertTrue(row(list, 0, "晋升技术员 → 安全员", "注册安全工程师") && row(list, 1, "晋升安全员 → 安全主管", "高级安全工程师"));
        // Promotions from my archive are read-only too, with no delete or next step.
        assertFalse(shows(promotions, "删除") || shows(promotions, "下一步"));
    }

    /**
     * One ArchivesRecordActivity serves training, study and assessment records, chosen by the row
     * clicked on my archive.
     */
    private static RecyclerView records(MyArchivesActivity activity, int row) {
        activity.findViewById(row).performClick();
        ArchivesRecordActivity records = next(activity, ArchivesRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyc);
        settle(records, () -> rows(list).size() >= 2); // and the load-more footer
        return list;
    }

    @Test
    public void anIncompleteArchiveIsCompletedStepByStepBackToTheMainScreen() {
        StandIn.login("13800000002", "Init@1234", "02567X"); // 李娜: archive not complete (perfectStatus 0)
        // The archive is fetched and placed on the static field first, so the completion screens
        // opened below have it to read.
        ArchivesBean archive = MyArchivesActivity.archive = RetrofitService.getNetService().archives().blockingFirst().getData();
        assertEquals(0, archive.getPerfectStatus());
        EditInfoActivity info = create(EditInfoActivity.class, intent(EditInfoActivity.class)
                .putExtra("name", archive.getInfoVO().getName()).putExtra("phone", archive.getInfoVO().getPhone()));
        // Saving an untouched form is refused, and the first thing asked for is the head image.
        click(info, R.id.tvSave);
        assertEquals("请上传头像", toast());
        click(info, R.id.ivHead);
        pickPicture(info);
        type(info, R.id.etPost, "设备管理员");
        type(info, R.id.etTitle, "助理工程师");
        click(info, R.id.rlEducation);
        pick("本科");
        click(info, R.id.rlSex);
        pick("女");
        click(info, R.id.jobs);
        // The job picker is a dialog whose list loads later, so its two rows are awaited before
        // one is chosen.
        android.app.Dialog jobsDialog = ShadowDialog.getLatestDialog();
        RecyclerView jobs = jobsDialog.findViewById(R.id.recyclerView);
        settle(() -> rows(jobs).size() == 2);
        // The choose control in the matching row selects that job, and determine confirms it.
        row(jobs, "电工").findViewById(R.id.choose).performClick();
        jobsDialog.findViewById(R.id.determine).performClick();
        click(info, R.id.tvSave);

        UploadCertificateActivity images = next(info, UploadCertificateActivity.class);
        click(images, R.id.tvSave);
        // In this flow the save button reads next step, and saving without the ID images is
        // refused.
        assertTrue(shows(images, "下一步") && "请上传身份证正反面照片".equals(toast()));
        // Front, back and education images must all be picked before the step accepts saving.
        for (int id : new int[]{R.id.ivFront, R.id.ivBack, R.id.ivEducation}) {
            images.findViewById(id).performClick();
            pickPicture(images);
        }
        click(images, R.id.tvSave);

        // the work history, offered the first job of the archive
        WorkExperienceActivity work = next(images, WorkExperienceActivity.class);
        click(work, R.id.tvSave);
        // An empty work history is refused.
        assertEquals("请添加工作经历", toast());
        click(work, R.id.tvAdd);
        // tvAdd starts AddWorkExActivity for a result; the test creates it, saves its offered
        // entry, and hands the result back to the work screen with receiveResult.
        IntentForResult add = startedForResult(work);
        AddWorkExActivity entry = create(AddWorkExActivity.class, add.intent);
        click(entry, R.id.tvSave);
        shadowOf(work).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(entry).getResultIntent());
        // The returned entry shows the post typed on the info step.
        assertTrue(row(rows(work, work.findViewById(R.id.recyc), 1), 0, "华东能源集团", "设备管理员", "2019-03 至 至今"));
        click(work, R.id.tvSave);

        // promotions, violations, other records: each offers the next step
        PromotionRecordActivity promotions = next(work, PromotionRecordActivity.class);
        click(promotions, R.id.next_step);
        CriminalRecordsActivity violations = next(promotions, CriminalRecordsActivity.class);
        click(violations, R.id.next_step);
        OtherActivity other = next(violations, OtherActivity.class);
        click(other, R.id.next_step);
        // The last step starts MainActivity with type 1.
        assertEquals(1, opened(other, MainActivity.class).getIntExtra("type", 0));

        // MainActivity (type 1) reads the archive again: complete now, it opens as my archive
        MyArchivesActivity mine = myArchive("李娜");
        // The completed archive now shows the values entered along the way.
        assertTrue(shows(mine, "女", "本科", "设备管理员", "助理工程师", "工作经历"));
        // The chosen job is saved on the server record at index 1.
        assertTrue(stored(1).getAsJsonObject("infoVO").get("userJobs").toString().contains("电工"));
    }

    /** A section list as the archive's completion opens it (type 0); it reads its records in onStart. */
    private static <T extends Activity> ActivityController<T> section(Class<T> cls) {
        // The controller is returned rather than the activity, so back() can cycle its lifecycle
        // after a child screen saves.
        return keep(Robolectric.buildActivity(cls, intent(cls).putExtra("type", 0)).setup());
    }

    private static <T extends Activity> RecyclerView back(ActivityController<T> screen, int count) {
        // Pause and stop come before restart so that the list screen goes through its return path
        // and reads its records again before count rows are awaited.
        screen.pause().stop().restart().resume(); // restart() runs onStart itself
        return rows(screen.get(), screen.get().findViewById(R.id.recycler_view), count);
    }

    @Test
    public void promotionsViolationsAndOtherRecordsAreAddedAndPromotionsDeleted() {
        StandIn.loginZhang();
        ActivityController<PromotionRecordActivity> promotions = section(PromotionRecordActivity.class);
        click(promotions.get(), R.id.add_save);
        PromotionActivity promotion = next(promotions.get(), PromotionActivity.class);
        click(promotion, R.id.save);
        // Saving a promotion without a time is refused first.
        assertEquals("请选晋升时间", toast());
        click(promotion, R.id.time);
        pick();
        type(promotion, R.id.qualification, "安全主管 → 安全经理");
        type(promotion, R.id.professional, "注册安全工程师（高级）");
        click(promotion, R.id.save);
        settle(promotion, promotion::isFinishing);
        RecyclerView list = back(promotions, 3);
        // The new entry appends as row 2, shown with a prefix before the typed qualification.
        assertTrue(row(list, 2, "晋升安全主管 → 安全经理", "注册安全工程师（高级）"));
        // The matching row's delete control removes it; the list drops back to two rows and the
        // server's promotions no longer contain it.
        row(list, "晋升技术员 → 安全员").findViewById(R.id.delete).performClick();
        rows(promotions.get(), list, 2);
        assertFalse(StandIn.server().records("promotions").toString().contains("技术员 → 安全员"));

        ActivityController<CriminalRecordsActivity> violations = section(CriminalRecordsActivity.class);
        click(violations.get(), R.id.add_save);
        LllegalEditingActivity violation = next(violations.get(), LllegalEditingActivity.class);
        click(violation, R.id.time);
        pick();
        type(violation, R.id.accountability, "部门通报");
        click(violation, R.id.save);
        // Time and accountability alone are refused until the disciplinary content is given.
        assertEquals("请输入处分内容", toast());
        type(violation, R.id.disciplinary_action, "扣减绩效");
        type(violation, R.id.illegal, "有限空间作业未检测气体");
        click(violation, R.id.save);
        settle(violation, violation::isFinishing);
        // The list row shows the user's name alongside the typed fields.
        assertTrue(row(back(violations, 3), 2, "张伟", "有限空间作业未检测气体", "部门通报", "扣减绩效"));

        ActivityController<OtherActivity> others = section(OtherActivity.class);
        click(others.get(), R.id.add_save);
        EditOtherActivity other = next(others.get(), EditOtherActivity.class);
        click(other, R.id.save);
        // A title is the first required field for other records.
        assertEquals("请输入标题", toast());
        type(other, R.id.illegal, "应急演练");
        type(other, R.id.accountability, "担任消防演练现场指挥");
        click(other, R.id.save);
        settle(other, other::isFinishing);
        assertTrue(row(back(others, 3), 2, "应急演练", "担任消防演练现场指挥"));
    }

    @Test
    public void certificatesListByOwnerAndOneShowsItsDetailsAndQrCode() throws Exception {
        StandIn.loginZhang();
        MyCertificateActivity activity = create(MyCertificateActivity.class, intent(MyCertificateActivity.class));
        // Tab 0 lists certificates issued through training and exams, with their source and type.
        RecyclerView company = rows(activity, tab(activity, 0, R.id.recycler_view), 2);
        assertTrue(row(company, 0, "安全生产培训合格证", "证明来源：2024年度安全培训班", "证明类型：学时证明"));
        assertTrue(row(company, 1, "消防安全考试合格证明", "证明类型：考试通过证明"));
        RecyclerView own = rows(activity, tab(activity, 1, R.id.recycler_view), 1);
        // Only the own-certificates tab offers adding.
        assertTrue(shows(activity, "添加证书") && row(own, 0, "低压电工作业证", "查看证书"));

        // Tab 0 is selected again so its list is showing before one of its rows is clicked.
        tab(activity, 0, R.id.recycler_view);
        row(company, "安全生产培训合格证").findViewById(R.id.tvLook).performClick();
        CertificateDetailActivity detail = next(activity, CertificateDetailActivity.class);
        settle(detail, () -> shows(detail, "张伟", "安全生产培训合格证", "证书编号：AQ2024-0001", "完成全部培训课程并考试合格", "颁发机构：华东能源集团"));
        // The QR bitmap is taken from the ImageView's drawable and decoded with ZXing;
        // PURE_BARCODE tells the reader the image holds nothing but the code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.ivQrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The code must encode the certificate's QR URL on the server.
        assertEquals(url("obs-view/img/qr1.png"), code);
    }

    @Test
    public void aCertificateIsAddedOnceItsNameNumberDateAndIssuerAreGiven() {
        StandIn.loginZhang();
        // The screen is built as a controller so it can be restarted after the add screen
        // finishes.
        ActivityController<MyCertificateActivity> screen = keep(Robolectric.buildActivity(MyCertificateActivity.class, intent(MyCertificateActivity.class)).setup());
        MyCertificateActivity activity = screen.get();
        RecyclerView own = rows(activity, tab(activity, 1, R.id.recycler_view), 1);
        // The add button lives in tab 1's fragment view, so it is looked up there.
        fragment(activity, 1).requireView().findViewById(R.id.add_the_certificate).performClick();
        UploadTheCertificateActivity add = next(activity, UploadTheCertificateActivity.class);
        click(add, R.id.save);
        assertEquals("请选择证书名称", toast());
        settle(() -> add.findViewById(R.id.certificate_name).hasOnClickListeners()); // the names are read
        // The name field gets its click listener only once the names are read, so clicking earlier
        // would do nothing.
        click(add, R.id.certificate_name);
        pick("高处作业证");
        ((TextView) add.findViewById(R.id.card_number)).setText("GC-2024-0088");
        click(add, R.id.save);
        // With name and number given, the next refusal asks for the issue date.
        assertEquals("请选择频发时间", toast());
        click(add, R.id.certificate_the_date_of);
        pick();
        ((TextView) add.findViewById(R.id.institutions)).setText("应急管理局");
        click(add, R.id.save);
        settle(add, add::isFinishing);

        // back on my certificates, the list is read again
        screen.pause().stop().restart().resume();
        // After the restart, the new certificate appears as the second row of the own list.
        assertTrue(row(rows(activity, own, 2), 1, "高处作业证"));
    }
}
