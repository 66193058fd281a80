/*
 * Checks three temple list screens against a class-wide server: the bookable list and the activity
 * a tap opens, the user's booked list with its price line and the feedback screen it leads to, and
 * the feedback screen's empty state. RecyclerViews are measured and laid out by hand before rows
 * are looked up, because findViewHolderForAdapterPosition only returns rows that have been laid
 * out. The last test needs no server, since its feedback comes in the intent.
 */
package britenex.buddha.temple;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Temple lists: the activities to book, my booked activities and an activity's feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class TempleListsTest {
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
    public void moreOrderListsTheActivitiesAndOpensTheTappedOne() {
        // Set fresh as in the other tests, because the static field is shared.
        MainApplication.userInfo = new UserInfo();
        server.answer("Temple.ListActive", "[{\"Id\":7,\"Title\":\"法会\",\"ButtonTxt\":\"报名\",\"BeginTime\":\"2026-12-20 09:00:00\","
                + "\"EndTime\":\"2026-12-21 17:00:00\"},{\"Id\":8,\"Title\":\"禅修\",\"ButtonTxt\":\"报名\",\"BeginTime\":\"2026-12-22 09:00:00\","
                + "\"EndTime\":\"2026-12-23 17:00:00\"}]");
        MoreOrderActivity activity = Robolectric.buildActivity(MoreOrderActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.order_recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        StandInServer.Call call = server.calls("Temple.ListActive").get(0);
        // The first parameter is expected to be -1 and the third 10; the second is not checked.
        assertEquals(-1, call.params.get(0).getAsInt());
        assertEquals(10, call.params.get(2).getAsInt());

        // A forced layout 2000 pixels tall leaves room for both rows, so position 1 has a view
        // holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        Screens.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveDetail.class.getName(), next.getComponent().getClassName());
        // The second row's Id, 8, is passed on as the "Id" int extra.
        assertEquals(8, next.getIntExtra("Id", 0));
    }

    @Test
    public void myActivitiesAreListedAndATapShowsItsFeedback() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Temple.ListMyActive", "[{\"Title\":\"浴佛法会\",\"ToUserName\":\"王五\",\"ConsumeMoney\":2000,"
                + "\"BeginTime\":\"2026-12-20 09:00:00\",\"EndTime\":\"2026-12-21 17:00:00\",\"OrderTime\":\"2026-12-01\","
                + "\"ListFeedback\":[{\"Contents\":\"法会圆满\",\"PicUrl\":\"\",\"InfoTypeId\":1}]}]");
        MyActive activity = Robolectric.buildActivity(MyActive.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The request's first parameter is expected to be 1.
        assertEquals(1, server.calls("Temple.ListMyActive").get(0).params.get(0).getAsInt());
        // With one row, the no-data panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("浴佛法会", ((TextView) row.findViewById(R.id.active_title)).getText().toString());
        // ConsumeMoney 2000 shows as "20" followed by a unit character, the same divide-by-100 as
        // the sign-up price.
        assertEquals("20券", ((TextView) row.findViewById(R.id.consumeMoney)).getText().toString());
        Screens.click(row.findViewById(R.id.linear));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveFeedBack.class.getName(), next.getComponent().getClassName());

        // Built from the very intent the tap started, so the feedback list reaches the new screen
        // only through its extras.
        ActiveFeedBack feedback = Robolectric.buildActivity(ActiveFeedBack.class, next).setup().get();
        RecyclerView feeds = (RecyclerView) feedback.findViewById(R.id.recycler_view);
        // The one feedback entry is counted right after setup, with no wait.
        assertEquals(1, feeds.getAdapter().getItemCount());
        feeds.measure(0, 0);
        feeds.layout(0, 0, 480, 2000);
        assertEquals("法会圆满", ((TextView) feeds.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.active_feed_content)).getText().toString());
    }

    @Test
    public void feedbackWithoutEntriesShowsTheNoDataPanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveFeedBack.class)
                .putExtra("ListFeedback", "[]").putExtra("title", "法会");
        ActiveFeedBack activity = Robolectric.buildActivity(ActiveFeedBack.class, intent).setup().get();
        // With "[]" in the extra the panel is expected to be visible and the list gone; the
        // "title" extra is supplied as well.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }
}
