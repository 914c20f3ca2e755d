/*
 * Drives the news screen against StandIn's server. NewsListActivity is opened for source 1, and
 * the test waits with Ui.settle for its tabs and for the rows of each tab's list. A tapped row is
 * then followed into WebViewActivity, whose loaded URL and fetched HTML are checked. Each test
 * starts from StandIn.reset() and a fresh login, because the login's token is part of the article
 * URL.
 */
package com.talviria.qadx.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Industry news: the categories as tabs, their lists, an article's H5 page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Ui.TALL)
public class NewsTest {

    @Before
    public void login() {
        // Reset comes before the login so each test sees the same server data; the login then
        // supplies the token checked in the article URL.
        StandIn.reset();
        StandIn.loginZhang();
    }

    /** The news list of a category tab (its "全部" sub-page). */
    private static RecyclerView list(NewsListActivity news, int tab) {
        // Pager fragments are found by tag "f" plus their position, which is ViewPager2's
        // FragmentStateAdapter default, so tab 1 is "f1". Inside it, the child pager's first page
        // "f0" is the 全部 sub-page. requireView throws when that fragment has no view yet.
        return news.getSupportFragmentManager().findFragmentByTag("f" + tab).getChildFragmentManager()
                .findFragmentByTag("f0").requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void aCategoryOfTheHomeGridAndAllNewsListTheirNewsAndOpenAnArticle() throws Exception {
        // the home grid's 行业资讯 entry: NewsListActivity.actionStart(context, sourceId 1)
        NewsListActivity news = Ui.create(NewsListActivity.class, Ui.intent(NewsListActivity.class).putExtra("sourceId", 1));
        TabLayout tabs = news.findViewById(R.id.tab_news);
        // The tabs appear only after the categories are loaded, so the test waits for all three
        // before reading their texts.
        Ui.settle(() -> tabs.getTabCount() == 3);
        assertEquals(Arrays.asList("全部", "行业资讯", "公司新闻"),
                Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        // sourceId 1 preselects the second tab, 行业资讯, not 全部.
        assertEquals(1, tabs.getSelectedTabPosition());
        // Category 1 holds two articles. The first row carries both a title and its second line,
        // while the company news item from the other category must not appear.
        Ui.settle(() -> Ui.rows(list(news, 1)).size() == 2);
        assertTrue(Ui.rows(list(news, 1)).get(0).containsAll(Arrays.asList("应急管理部发布新规", "新版安全生产条例解读")));
        assertFalse(Ui.shows(list(news, 1), "公司开展消防演练"));
        // 全部 lists every category's news; the cover's skeleton has given way to the picture
        tabs.getTabAt(0).view.performClick();
        // 全部 merges every category, so it shows three rows: the two above plus the company news
        // item.
        Ui.settle(() -> Ui.rows(list(news, 0)).size() == 3);
        assertTrue(Ui.shows(list(news, 0), "公司开展消防演练") && Ui.shows(list(news, 0), "应急管理部发布新规"));
        // The cover view only becomes an AppCompatImageView once the picture replaces the
        // skeleton, so waiting on its class proves the image arrived.
        Ui.settle(() -> news.findViewById(R.id.img) instanceof AppCompatImageView);

        // Ui.started then pops the intent this tap launched; its type "1" and id 2 identify the
        // article.
        Ui.row(list(news, 1), "夏季高温作业防护").performClick();
        Intent article = Ui.started(news);
        assertEquals("1", article.getStringExtra("type"));
        assertEquals(2, article.getIntExtra("id", 0));
        // Creating the page from that very intent checks that its extras alone build the URL
        // h5/news/{id}?fromType={type}&token=…, so id 2 and type 1 give
        // h5/news/2?fromType=1&token= plus the login's token.
        WebViewActivity page = Ui.create(WebViewActivity.class, article);
        String url = shadowOf(Ui.web(page)).getLastLoadedUrl();
        assertEquals(StandIn.server().url() + "h5/news/2?fromType=1&token=" + BaseApplication.getContext().getToken(), url);
        assertTrue(Ui.shows(page, "资讯详情"));
        // the page the web view loads is that article's own
        try (InputStream in = new URL(url).openStream()) {
            // The shadow WebView only records the URL it was asked to load, so the page body is
            // read straight from the server.
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h3>夏季高温作业防护</h3>") && html.contains("<p>防暑降温七项措施</p>"));
        }
    }
}
