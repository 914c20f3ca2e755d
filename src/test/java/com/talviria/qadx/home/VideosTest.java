/*
 * Follows micro videos from the home page's video section into FlipVideoActivity, the category
 * list and search, checking both the screens and the server's playVolume counts. plays reads a
 * video's count from the server records, so each test takes a value first and then polls until it
 * has risen by exactly one, which shows a play was reported.
 */
package com.talviria.qadx.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.talviria.qadx.*;
import com.talviria.qadx.ui.activity.videopage.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 5: micro videos from the home page's section, their category list and search. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * Ids are taken as 1-based positions, so id 1 reads element 0; this holds only while the
     * microVideos records are stored in id order.
     */
    static int plays(int id) {
        return StandIn.server().records("microVideos").get(id - 1).getAsJsonObject().get("playVolume").getAsInt();
    }

    @Test
    public void aVideoOfTheHomeSectionPlaysInTheFlipScreenAndCountsAPlay() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        Ui.until(() -> Ui.texts(main).contains("违章作业的代价"));
        int before = plays(1);
        Ui.click(main, "违章作业的代价");
        // The video id travels as a string extra, so id 1 arrives as "1".
        Intent flip = Ui.started(main, FlipVideoActivity.class);
        assertEquals("1", flip.getStringExtra("SourceId"));
        // The count rises before the player activity is even created, so the play is reported from
        // the tap, not from playback.
        Ui.until(() -> plays(1) == before + 1);

        FlipVideoActivity player = Ui.open(FlipVideoActivity.class, flip);
        Ui.until(() -> Ui.texts(player).contains("违章作业的代价"));
        // A position from 00:01 to 00:09 over a two-digit duration shows that playback started and
        // advanced.
        Ui.until(() -> Ui.texts(player).stream().anyMatch(s -> s.matches("00:0[1-9]/\\d\\d:\\d\\d")));
    }

    @Test
    public void allOpensTheCategoriesWhoseVideosFlipAndSearchFindsByName() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        Ui.until(() -> Ui.texts(main).contains("违章作业的代价"));
        // 更多 does nothing until the categories have come: tap until it opens the list
        View more = Ui.section(main, "VideosFragment").findViewById(R.id.tv_more);
        // Earlier intents are drained, so peekNextStartedActivity below sees only what tapping 更多
        // starts.
        Ui.drain(main);
        Ui.until(() -> {
            more.performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        MicroVideoListActivity list = Ui.next(main, MicroVideoListActivity.class);
        Ui.until(() -> Ui.texts(list).contains("高处坠落警示"));
        List<String> t = Ui.texts(list);
        assertTrue(t.toString(), t.containsAll(List.of("微视频", "安全警示", "操作示范", "违章作业的代价", "高处坠落警示", "视频时长：01:15")));
        // The first category's list leaves out 灭火器使用.
        assertFalse(t.contains("灭火器使用"));

        int before = plays(3);
        Ui.click(list, "高处坠落警示");
        FlipVideoActivity flip = Ui.next(list, FlipVideoActivity.class);
        Ui.until(() -> plays(3) == before + 1);
        ViewPager2 pages = flip.findViewById(R.id.view_pager2);
        // The pager opens on the tapped video at index 1; paging back to index 0 must count one
        // play for video 1.
        assertEquals(1, pages.getCurrentItem());
        int first = plays(1);
        pages.setCurrentItem(0);
        Ui.until(() -> plays(1) == first + 1 && Ui.texts(flip).contains("违章作业的代价"));

        Ui.click(list, "搜索");
        SearchActivity search = Ui.next(list, SearchActivity.class);
        // Before anything is typed, the search screen already lists a title.
        assertTrue(Ui.texts(search).contains("山东一蛋糕店房发上爆炸"));
        ((EditText) search.findViewById(R.id.search_content)).setText("坠落");
        Ui.until(() -> Ui.texts(search).contains("高处坠落警示"));
        assertFalse(Ui.texts(search).contains("违章作业的代价") || Ui.texts(search).contains("山东一蛋糕店房发上爆炸"));
        ((EditText) search.findViewById(R.id.search_content)).setText("没有这个");
        // A query that matches nothing shows the empty-state text.
        Ui.until(() -> Ui.texts(search).contains("暂无数据"));
    }
}
