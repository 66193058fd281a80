/*
 * Exercises the good-deeds news list and the user's donation list against a local server started
 * once for the class. The news test checks the type sent, the rows and the article intent. The
 * donation tests check grouping by day, and that a failed page request is sent again on the next
 * pull.
 */
package britenex.buddha.donate;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.news.NewsDetail;

import buddha.server.StandInServer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Good deeds: the good-deed news are listed and open their article; the user's own donations are
 * grouped by day.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodDeedsTest {
    /**
     * Started before the first test and stopped after the last; each test sets the answers it
     * needs first.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theGoodDeedsAreListedAndOpenTheirArticle() {
        server.answer("News.ListByType", "[{\"Id\":41,\"NewsTypeId\":680,\"Title\":\"冬衣捐赠\",\"PubTime\":\"2026-12-01\"},{\"Id\":42,\"NewsTypeId\":680,\"Title\":\"助学\",\"PubTime\":\"2026-12-02\"}]");
        GoodDeedsActivity activity = Robolectric.buildActivity(GoodDeedsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list asks for news type 680, the NewsTypeId of both items served.
        assertEquals(680, server.calls("News.ListByType").get(0).params.get(0).getAsInt());
        // Measures and lays out the list on a 1080 by 1920 area, so its rows exist as children for
        // getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("冬衣捐赠", ((TextView) list.getChildAt(0).findViewById(R.id.good_deeds_title)).getText().toString());
        Screens.click(list.getChildAt(0).findViewById(R.id.linear_layout));
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), article.getComponent().getClassName());
        // The article intent carries news id 41 under the extra "sanskritSoundTypeId1" and the
        // title under "name".
        assertEquals(41, article.getIntExtra("sanskritSoundTypeId1", 0));
        assertEquals("冬衣捐赠", article.getStringExtra("name"));
    }

    @Test
    public void myDonationsAreGroupedByDay() {
        server.answer("UserCapital.ListMyShanyuan", "[{\"Id\":1,\"ConsumeTypeId\":38,\"CreateTime\":\"2026-12-01 08:00:00\"},{\"Id\":2,\"ConsumeTypeId\":38,\"CreateTime\":\"2026-12-01 20:00:00\"},{\"Id\":3,\"ConsumeTypeId\":38,\"CreateTime\":\"2026-12-03 09:00:00\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGoodDeedsActivity.class).putExtra("title_name", "我的善缘");
        MyGoodDeedsActivity activity = Robolectric.buildActivity(MyGoodDeedsActivity.class, intent).setup().get();
        assertEquals("我的善缘", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Three donations over two different days make two list items, so the wait passes only
        // when the same-day donations share one item.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aPageOfMyDonationsThatFailedIsAskedForAgain() {
        server.answer("UserCapital.ListMyShanyuan", "[{\"Id\":1,\"ConsumeTypeId\":38,\"CreateTime\":\"2026-12-01 08:00:00\"}]");
        MyGoodDeedsActivity activity = Robolectric.buildActivity(MyGoodDeedsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.smart_refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Calls made so far are counted, so the waits below check the count each pull reaches.
        int before = server.calls("UserCapital.ListMyShanyuan").size();

        // From here the call fails with a server error instead of answering.
        server.error("UserCapital.ListMyShanyuan", "服务器繁忙");
        pullUp(list, refresh);
        // Waits for both the failed call and the end of the activity's capitalDetailTask, so the
        // failure has been handled before the next step.
        waitFor(() -> server.calls("UserCapital.ListMyShanyuan").size() == before + 1 && Screens.ended(activity, "capitalDetailTask"));
        // The refresh layout must be back to None before a second pull-up can start loading.
        waitFor(() -> refresh.getState() == RefreshState.None);
        server.answer("UserCapital.ListMyShanyuan", "[{\"Id\":2,\"ConsumeTypeId\":38,\"CreateTime\":\"2026-11-20 08:00:00\"}]");
        pullUp(list, refresh);
        waitFor(() -> server.calls("UserCapital.ListMyShanyuan").size() == before + 2);
        // The retry's first parameter is 2, so the failed pull did not move the page past it.
        assertEquals(2, server.calls("UserCapital.ListMyShanyuan").get(before + 1).params.get(0).getAsInt());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /**
     * Scrolls the list to its end and pulls up there.
     */
    private static void pullUp(RecyclerView list, SmartRefreshLayout refresh) {
        // Scrolling by 10000 pixels reaches the end of a list this short.
        list.scrollBy(0, 10000);
        // An upward drag from y 400 to y 100, pressed at time 0 and released at 10 ms, is what the
        // refresh layout takes as a pull-up.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
    }

}
