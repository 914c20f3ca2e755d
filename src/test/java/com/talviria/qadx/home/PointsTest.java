/*
 * Checks the points the server records for the logged-in user: for opening the home page, for time
 * online, and for reading a news item. The RxJava computation scheduler is replaced by a
 * TestScheduler, so online time passes only through advanceTimeBy, and the @After method restores
 * the real schedulers. points sums the server's point records for user 1 and one task name, and
 * each check compares that sum with a baseline taken after login.
 */
package com.talviria.qadx.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talviria.qadx.MainActivity;
import com.talviria.qadx.StandIn;
import com.talviria.qadx.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Job 2: points credited for being online and for reading news, as the home page times them. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @After
    public void realClock() {
        // Without this reset, the TestScheduler handler would stay installed for the tests that
        // run later.
        RxJavaPlugins.reset();
    }

    /** Points of Zhang's records for this task (the server's, as the points screens read them). */
    private static int points(String task) {
        int sum = 0;
        for (JsonElement e : StandIn.server().records("pointRecords")) {
            JsonObject r = e.getAsJsonObject();
            // A record counts only when both its user id is 1 and its task name matches exactly,
            // and then its integralValue is added.
            if (r.get("userId").getAsInt() == 1 && r.get("taskName").getAsString().equals(task)) sum += r.get("integralValue").getAsInt();
        }
        return sum;
    }

    @Test
    public void loginPointsOnOpeningAndStudyTimePointsAfter15And30MinutesOnline() {
        StandIn.reset();
        TestScheduler clock = new TestScheduler();
        // The handler is installed before login and before the home page opens, so timers created
        // from then on run on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        StandIn.loginZhang();
        // Baselines are taken after login, so only points credited while the home page is open are
        // counted.
        int login = points("每日登录"), online = points("学习时长");
        Ui.openMain();
        Ui.until(() -> points("每日登录") == login + 2);

        // After 14 minutes nothing is credited. One more minute reaches 15 for +1, and 15 more
        // reach 30 for +2.
        clock.advanceTimeBy(14, TimeUnit.MINUTES);
        Ui.settle();
        assertEquals(online, points("学习时长"));
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        Ui.until(() -> points("学习时长") == online + 1);
        clock.advanceTimeBy(15, TimeUnit.MINUTES);
        Ui.until(() -> points("学习时长") == online + 2);
        // only twice: no more at 45 and 60 minutes
        clock.advanceTimeBy(30, TimeUnit.MINUTES);
        Ui.settle();
        assertEquals(online + 2, points("学习时长"));
        assertEquals(login + 2, points("每日登录"));
    }

    @Test
    public void readingANewsItemOfTheHomePageEarnsReadingPoints() {
        StandIn.reset();
        StandIn.loginZhang();
        MainActivity main = Ui.openMain();
        Ui.drain(main);
        Ui.click(main, "应急管理部发布新规");
        Intent news = Ui.started(main, WebViewActivity.class);
        // The news type travels as the String "1", while the id is an int extra.
        assertEquals("1", news.getStringExtra("type"));
        assertEquals(1, news.getIntExtra("id", 0));
        Ui.until(() -> points("阅读资讯") == 1);
        Ui.open(WebViewActivity.class, news);
    }
}
