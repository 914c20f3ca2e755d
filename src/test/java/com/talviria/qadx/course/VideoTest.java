/*
 * Checks VideoListActivity and VideoDetailsActivity for both video and audio. After StandIn is
 * reset and Zhang logged in, pick opens the list for a type, checks its three section titles,
 * clicks a named item and opens the details screen from the intent the click started. The tests
 * then read TextViews on that screen. A third test builds the details intent by hand for id 99 and
 * checks the toast, the title and that no player fragment is added.
 */
package com.talviria.qadx.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.model.VideoListBean;
import com.talviria.qadx.ui.activity.VideoDetailsActivity;
import com.talviria.qadx.ui.activity.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 5: featured videos and audio (VideoListActivity) played in VideoDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VideoTest {

    @Before
    public void login() {
        StandIn.reset();
        StandIn.loginZhang();
    }

    /**
     * type is VideoDetailsActivity.TYPE_VIDEO or TYPE_AUDIO; the three section titles must be on
     * screen before the item is clicked.
     */
    private static VideoDetailsActivity pick(String type, String name) {
        VideoListActivity list = Ui.open(VideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("type", type));
        Ui.shows(list, name);
        assertTrue(Ui.texts(list).containsAll(java.util.List.of("热门推荐", "最新发布", "最近学习")));
        Ui.click(list.getWindow().getDecorView(), name);
        return Ui.next(list, VideoDetailsActivity.class);
    }

    /**
     * Reads a view's text by id; callers pass only TextView ids.
     */
    private static String text(VideoDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aFeaturedVideoPlaysAndAnotherIsPickedFromTheGrid() {
        VideoDetailsActivity a = pick(VideoDetailsActivity.TYPE_VIDEO, "火灾预防");
        // The "/05:00" total relies on DWMediaPlayer.durationMs holding the 5-minute value that
        // StudyCourseTest's restore sets back.
        Ui.until(() -> text(a, R.id.tv_time_info).endsWith("/05:00"));
        assertEquals("火灾预防要点", text(a, R.id.tv_profiles));
        assertEquals("暂无备注", text(a, R.id.tv_remarks));
        assertEquals("VID0021", text(a, R.id.tv_title_back));
        Ui.shows(a, "安全生产概述");
        // Clicking another row on the same screen switches the material in place. The title
        // changes at once, while the code is waited for below.
        Ui.click(Ui.row(a.getWindow().getDecorView(), "安全生产概述"));
        assertEquals("安全生产概述", text(a, R.id.tv_title));
        Ui.until(() -> "VID0011".equals(text(a, R.id.tv_title_back)));
    }

    @Test
    public void audioPlaysWithoutPictureOrDefinitions() {
        VideoDetailsActivity a = pick(VideoDetailsActivity.TYPE_AUDIO, "应急广播");
        Ui.until(() -> "AUD0032".equals(text(a, R.id.tv_title_back)));
        Ui.shows(a, "安全早班会");
        // Audio shows the R.id.iv_audio_gif view and hides the definition switch.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_audio_gif).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_definition).getVisibility());
    }

    @Test
    public void aMaterialThatIsGoneShowsTheServersMessage() {
        // As actionStart(MainFunc2) builds it: an id, no sourceId.
        VideoListBean bean = new VideoListBean();
        // The bean has an id and a name but no sourceId, and the id 99 is one the server's answer
        // reports as missing.
        bean.setId(99);
        bean.setName("已下架的视频");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("bean", bean).putExtra("type", VideoDetailsActivity.TYPE_VIDEO);
        VideoDetailsActivity a = Ui.open(VideoDetailsActivity.class, intent);
        // The toast carries the server's message, including the requested materialId.
        Ui.toast("数据不存在: materialId=99");
        assertEquals("已下架的视频", text(a, R.id.tv_title));
        // An empty R.id.media_container means no player fragment was added; the title still comes
        // from the bean.
        assertEquals(null, a.getSupportFragmentManager().findFragmentById(R.id.media_container));
    }
}
