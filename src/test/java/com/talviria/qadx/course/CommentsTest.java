package com.talviria.qadx.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.model.Curriculum;
import com.talviria.qadx.net.RetrofitService;
import com.talviria.qadx.ui.activity.CurriculumDetailsActivity;
import com.talviria.qadx.ui.activity.ReviewQuestionsActivity;
import com.talviria.qadx.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Job 3: course comments (the 评论 tab of a course) and my comments (ReviewQuestionsActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CommentsTest {

    @Before
    public void login() {
        StandIn.reset();
        StandIn.loginZhang();
    }

    /**
     * Opens the comment popup from the anchor, types the text and submits it; an empty text still
     * goes to the server.
     */
    private static void write(View anchorToClick, String text) {
        Ui.click(anchorToClick);
        View popup = Ui.popup();
        ((EditText) popup.findViewById(R.id.et_comment)).setText(text);
        Ui.click(popup.findViewById(R.id.tv_submit));
    }

    /** Confirms the delete dialog the app shows. */
    private static void confirmDelete() {
        // The confirm dialog is taken as the latest dialog shown, so it must be the one that was
        // just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Ui.click(confirm.findViewById(R.id.determine));
        // Every delete is expected to end with the success toast.
        Ui.toast("成功");
    }

    @Test
    public void courseCommentsAreListedWrittenRepliedAndDeleted() {
        CurriculumDetailsActivity a = StudyCourseTest.openFromCatalogue("安全生产基础");
        View screen = a.getWindow().getDecorView();
        Ui.shows(a, "评论");
        Ui.click(screen, "评论");
        Ui.shows(a, "讲得很清楚，案例实用。");
        assertTrue(Ui.texts(a).containsAll(java.util.List.of("希望增加更多视频。", "李娜", "同感！")));
        // Only the user's own comment shows a delete button; other people's rows keep it GONE.
        assertEquals(View.VISIBLE, Ui.row(screen, "讲得很清楚，案例实用。").findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, Ui.row(screen, "希望增加更多视频。").findViewById(R.id.delete).getVisibility());

        // An empty comment is refused with the server's message; a written one is listed.
        write(a.findViewById(R.id.card_view_bg), "");
        // The empty comment is refused, and its message comes from the server, not from a check in
        // the app.
        Ui.toast("评论内容不能为空");
        Ui.click(a.findViewById(R.id.card_view_bg));
        ((EditText) Ui.popup().findViewById(R.id.et_comment)).setText("案例很实用");
        // The counter shows the typed length against the limit: five characters give "5/100".
        assertEquals("5/100", ((TextView) Ui.popup().findViewById(R.id.tv_counter)).getText().toString());
        Ui.click(Ui.popup().findViewById(R.id.tv_submit));
        Ui.shows(a, "案例很实用");

        // Two replies make three: the row links to all of them, and a reply of mine can go.
        write(Ui.row(screen, "讲得很清楚，案例实用。").findViewById(R.id.comments), "补充一点");
        Ui.shows(a, "补充一点");
        write(Ui.row(screen, "讲得很清楚，案例实用。").findViewById(R.id.comments), "再补充");
        // One existing reply plus the two just written gives three, which the row's link shows.
        Ui.shows(a, "回复3>");
        Ui.click(screen, "回复3>");
        View replies = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.until(() -> Ui.texts(replies).containsAll(java.util.List.of("同感！", "补充一点", "再补充")));
        // Someone else's reply has no delete button in the replies dialog.
        assertEquals(View.GONE, Ui.row(replies, "同感！").findViewById(R.id.cancel_delete).getVisibility());
        Ui.click(Ui.row(replies, "再补充").findViewById(R.id.cancel_delete));
        confirmDelete();
        Ui.until(() -> !Ui.texts(replies).contains("再补充"));
        // After deleting one reply, the server keeps two of the three.
        assertEquals(2, StandIn.server().records("replies").size());

        // My own comment can be deleted.
        Ui.click(Ui.row(screen, "讲得很清楚，案例实用。").findViewById(R.id.delete));
        confirmDelete();
        Ui.until(() -> !Ui.texts(a).contains("讲得很清楚，案例实用。"));
    }

    @Test
    public void myCommentsShowMineWithTheirCourse() {
        // A comment on course 2 is posted straight through the API before the screen opens, so it
        // is already in the list when the screen loads.
        RetrofitService.getNetService().getCurriculumReview(JsonUtil.getRequestBody(Map.of("content", "灭火器讲解清楚",
                "courseId", 2, "snapshotId", "2", "userCourseId", ""))).blockingFirst();
        ReviewQuestionsActivity a = Ui.open(ReviewQuestionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewQuestionsActivity.class));
        View screen = a.getWindow().getDecorView();
        Ui.click(screen, "我的评论");
        Ui.shows(a, "《消防安全知识》");
        assertTrue(Ui.texts(a).containsAll(java.util.List.of("《安全生产基础》", "讲得很清楚，案例实用。", "灭火器讲解清楚")));
        // A comment by someone else on the same course stays out of "my comments".
        assertFalse(Ui.texts(a).contains("希望增加更多视频。"));

        Ui.click(screen, "《消防安全知识》");
        Curriculum course = (Curriculum) Ui.started(a, CurriculumDetailsActivity.class).getSerializableExtra("curriculum");
        // Tapping the course title opens the details screen for course id 2.
        assertEquals(2, course.getId());

        Ui.click(Ui.row(screen, "灭火器讲解清楚").findViewById(R.id.delete));
        confirmDelete();
        Ui.until(() -> !Ui.texts(a).contains("灭火器讲解清楚"));
    }
}
