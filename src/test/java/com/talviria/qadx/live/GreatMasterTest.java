/*
 * Exercises the skill-master screens: GreatMasterActivity's four tabs and its three filters, a
 * master's introduction, asking a question with a picture, and deleting one's own questions.
 * Before each test the server is reset and 张伟 logs in. pick waits until a filter has a click
 * listener, clicks it, and taps a row of the newest popup window's ListView, so a filter's choices
 * must have arrived before any row is picked. Lists reload asynchronously, so each step waits with
 * a settle predicate on the shown rows, and server records are checked where the outcome is
 * stored.
 */
package com.talviria.qadx.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.ui.activity.*;
import com.talviria.qadx.ui.activity.greatmaster.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

/** Skill masters: their tabs and filters, a master's introduction, asking a master with pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Ui.TALL)
public class GreatMasterTest {

    @Before
    public void login() throws Exception {
        StandIn.reset();
        StandIn.loginZhang();
        Ui.freshTaps();
    }

    /** Opens a filter (it opens once its choices have come) and picks the row at the position of its popup list. */
    private static void pick(View filter, int position) {
        // Waits for the listener, because the popup only appears once the choices have come;
        // clicking earlier would leave getLatestPopupWindow pointing at an older popup or none.
        Ui.settle(filter::hasOnClickListeners);
        filter.performClick();
        // The newest popup is the one just opened, and its content view is taken to be the
        // ListView of choices.
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performItemClick needs a row view, so one is built from the adapter at that position,
        // and the position also serves as the row id.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
    }

    @Test
    public void theMastersTabsFiltersAndAMastersIntroduction() {
        // the home grid's 技能大师 entry
        GreatMasterActivity masters = Ui.create(GreatMasterActivity.class, Ui.intent(GreatMasterActivity.class));
        View recommend = Ui.page(masters, 0);
        RecyclerView found = Ui.list(masters, 0);
        // With no filter, the recommended list holds all three masters.
        Ui.settle(() -> Ui.rows(found).size() == 3);
        assertTrue(Ui.shows(found, "陈明") && Ui.shows(found, "刘芳") && Ui.shows(found, "孙丽"));
        // unit 安全培训学院, then industry 能源, then its speciality 电力
        pick(recommend.findViewById(R.id.org_id), 1);
        // settle waits for 刘芳 to go, because the list reloads after each pick rather than at once.
        Ui.settle(() -> !Ui.shows(found, "刘芳"));
        assertTrue(Ui.shows(recommend, "安全培训学院") && Ui.shows(found, "陈明") && Ui.shows(found, "孙丽"));
        pick(recommend.findViewById(R.id.industry_id), 1);
        Ui.settle(() -> !Ui.shows(found, "孙丽"));
        assertTrue(Ui.shows(recommend, "能源") && Ui.shows(found, "陈明"));
        pick(recommend.findViewById(R.id.professional), 1);
        // Picking 电力 brings 孙丽 back and drops 陈明, so a later filter can add rows back as well as
        // remove them.
        Ui.settle(() -> Ui.shows(found, "孙丽") && !Ui.shows(found, "陈明"));
        assertTrue(Ui.shows(recommend, "电力"));

        Ui.tab(masters, 1);
        Ui.settle(() -> Ui.shows(Ui.page(masters, 1), "三分钟学安全") && Ui.shows(Ui.page(masters, 1), "应急小课堂"));
        Ui.tab(masters, 2);
        Ui.settle(() -> Ui.rows(Ui.list(masters, 2)).size() == 3);
        // everyone's questions, without the asking form
        Ui.tab(masters, 3);
        Ui.settle(() -> Ui.rows(Ui.list(masters, 3)).size() == 3);
        assertEquals(View.GONE, Ui.page(masters, 3).findViewById(R.id.ask_questions).getVisibility());

        Ui.tab(masters, 0);
        Ui.row(found, "孙丽").findViewById(R.id.whole_article).performClick();
        // The whole-article tap starts the introduction screen, which is created from the intent
        // masters started.
        LntroductionOfTheMasterActivity master = Ui.create(LntroductionOfTheMasterActivity.class, Ui.started(masters));
        Ui.settle(() -> Ui.shows(master, "孙丽，电气安全讲师，专注电力作业安全。"));
        assertTrue(Ui.shows(master, "孙丽") && Ui.shows(master, "电力") && Ui.shows(master, "带电作业") && Ui.shows(master, "0571-88000004"));
        // the intro is the refresh layout's content, with the certificate; no library message in its place
        View intro = Ui.page(master, 0);
        assertEquals(1, ((ViewGroup) intro.findViewById(R.id.tv_qualification)).getChildCount());
        assertTrue(Ui.texts(master).stream().noneMatch(t -> t.contains("SmartRefreshLayout")));
        // her one field is white text on a chip of another colour
        ViewGroup fields = intro.findViewById(R.id.good_at_field);
        assertEquals(1, fields.getChildCount());
        TextView field = (TextView) fields.getChildAt(0);
        assertEquals(Color.WHITE, field.getCurrentTextColor());
        // The chip's colour is read from its GradientDrawable fill and must not be the white of
        // its text.
        assertNotEquals(Color.WHITE, ((GradientDrawable) field.getBackground()).getColor().getDefaultColor());
    }

    /**
     * Robolectric's native graphics mode gives real bitmap handling for the picked picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void askAMasterWithAPicture() throws Exception {
        // 刘芳's tabs hold only her class, her room and the questions to her
        LntroductionOfTheMasterActivity master = Ui.create(LntroductionOfTheMasterActivity.class, Ui.intent(LntroductionOfTheMasterActivity.class)
                .putExtra("relationId", "2").putExtra("userId", "12").putExtra("industryName", "建筑").putExtra("expertiseName", "风险辨识"));
        // 刘芳 is opened directly with relationId 2 and userId 12, and each of her tabs lists only
        // her own items: one class, one room and one question.
        Ui.tab(master, 1);
        Ui.settle(() -> Ui.shows(Ui.page(master, 1), "应急小课堂"));
        assertFalse(Ui.shows(Ui.page(master, 1), "三分钟学安全"));
        Ui.tab(master, 2);
        Ui.settle(() -> Ui.shows(Ui.list(master, 2), "消防演练回顾"));
        assertEquals(1, Ui.rows(Ui.list(master, 2)).size());
        Ui.tab(master, 3);
        View answers = Ui.page(master, 3);
        Ui.settle(() -> Ui.shows(Ui.list(master, 3), "应急预案多久演练一次？"));
        assertEquals(1, Ui.rows(Ui.list(master, 3)).size());
        answers.findViewById(R.id.submit).performClick();
        // An empty question is refused with this toast.
        assertEquals("请填写问题", Ui.toast());

        // the gallery hands back the picked (compressed) file, as PictureSelector does
        answers.findViewById(R.id.add_images).performClick();
        // The request intent is kept so that the result below is delivered to the same request the
        // screen started.
        Intent gallery = shadowOf(master).getNextStartedActivityForResult().intent;
        // The decoded bytes are written as question.png and later compared with the file the
        // server stores.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4saACK2IYWhIA93p4AQ7AWOIAAAAASUVORK5CYII=");
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "question.png");
        Files.write(picked.toPath(), png);
        // The path and the compressed path name the same file, so whichever one the app reads, the
        // same bytes are uploaded.
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressed(true);
        media.setCompressPath(picked.getPath());
        // Delivers RESULT_OK with PictureSelector's own result extras, built from a one-item list.
        shadowOf(master).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        RecyclerView chosen = answers.findViewById(R.id.recycler_view_image_view);
        // The picked picture appears as one thumbnail in the chosen-image list.
        Ui.settle(() -> chosen.getChildCount() == 1);

        ((EditText) answers.findViewById(R.id.problem)).setText("防火门需要常闭吗？");
        answers.findViewById(R.id.submit).performClick();
        Ui.settle(() -> Ui.shows(Ui.list(master, 3), "防火门需要常闭吗？"));
        assertEquals("提交成功", Ui.toast());
        // After a successful submit, the chosen pictures are cleared.
        assertEquals(0, chosen.getChildCount());
        // Index 3 is the fourth teacherQa record, the one just added, and its teachersId 2 matches
        // the relationId the screen was opened with.
        JsonObject asked = StandIn.server().records("teacherQa").get(3).getAsJsonObject();
        assertEquals(2, asked.get("teachersId").getAsInt());
        String url = asked.getAsJsonArray("questionResource").get(0).getAsJsonObject().get("qaImg").getAsString();
        // The stored qaImg URL is fetched over HTTP to show the uploaded file is byte-identical to
        // the one picked.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }

        Ui.row(Ui.list(master, 3), "防火门需要常闭吗？").findViewById(R.id.student_figure_a).performClick();
        Intent show = Ui.started(master);
        // Tapping the question's picture opens the viewer with that one URL as its img list, and
        // the viewer labels it 1/1.
        assertEquals(List.of(url), show.getStringArrayListExtra("img"));
        assertTrue(Ui.shows(Ui.create(PicturesShowMainActivity.class, show), "1/1"));
    }

    @Test
    public void myQuestionsDeleteOnlyTheUnanswered() {
        // the Mine tab's rlMyReviewQuestions
        ReviewQuestionsActivity mine = Ui.create(ReviewQuestionsActivity.class, Ui.intent(ReviewQuestionsActivity.class));
        RecyclerView questions = Ui.list(mine, 0);
        Ui.settle(() -> Ui.rows(questions).size() == 2);
        // An answered question has its delete button hidden.
        assertEquals(View.GONE, Ui.row(questions, "有限空间作业前需要检测哪些气体？").findViewById(R.id.delete).getVisibility());
        assertTrue(Ui.shows(mine, "氧气含量、可燃气体和有毒气体（如硫化氢、一氧化碳）。"));

        Ui.row(questions, "应急预案多久演练一次？").findViewById(R.id.delete).performClick();
        // The dialog's determine button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        Ui.settle(() -> !Ui.shows(mine, "应急预案多久演练一次？"));
        assertEquals("成功", Ui.toast());
        // The deleted question's server record is removed, leaving two teacherQa records.
        assertEquals(2, StandIn.server().records("teacherQa").size());
    }
}
