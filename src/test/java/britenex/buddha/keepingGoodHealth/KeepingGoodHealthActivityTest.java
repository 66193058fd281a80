/*
 * Scripts two articles as the answer to News.ListByType, opens the health screen and polls until
 * both titles appear in the list. It then checks the request's parameters and that tapping the
 * delete button hides the banner layout. The list is measured and laid out inside each poll
 * because the answer arrives asynchronously, and rows exist only after a layout pass that follows
 * the data being bound.
 */
package britenex.buddha.keepingGoodHealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.Screens;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Keeping good health: the health articles (news type 660).
 */
@RunWith(RobolectricTestRunner.class)
public class KeepingGoodHealthActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clicksOn() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void showsTheHealthArticlesAndHidesTheBanner() {
        server.answer("News.ListByType", "[{\"Id\":1,\"Title\":\"春季养生\",\"PubTime\":\"2024-03-01 08:00:00\"},"
                + "{\"Id\":2,\"Title\":\"素食调养\",\"PubTime\":\"2024-03-02 08:00:00\"}]");
        KeepingGoodHealthActivity health = Robolectric.buildActivity(KeepingGoodHealthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KeepingGoodHealthActivity.class)).setup().get();
        View list = health.findViewById(R.id.recycler);

        // EXACTLY specs give the list a fixed 1080 by 1920 size on every pass, so rows bound since
        // the previous poll are created and can be found by their text.
        Screens.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return Screens.find(list, "春季养生") != null && Screens.find(list, "素食调养") != null;
        });
        // The first parameter is the news type the screen requests; the second is expected to be
        // 1.
        assertEquals(660, server.calls("News.ListByType").get(0).params.get(0).getAsInt());
        assertEquals(1, server.calls("News.ListByType").get(0).params.get(1).getAsInt());

        // The banner's visibility is checked right after the click, so hiding it must happen
        // synchronously in the click handler.
        Screens.click(health.findViewById(R.id.delete_btn));
        assertEquals(View.GONE, health.findViewById(R.id.science_daily_layout).getVisibility());
    }
}
