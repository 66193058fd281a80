package britenex.buddha.keepingGoodHealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.lifo.Screens;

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

        Screens.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return shows(list, "春季养生") && shows(list, "素食调养");
        });
        assertEquals(660, server.calls("News.ListByType").get(0).params.get(0).getAsInt());
        assertEquals(1, server.calls("News.ListByType").get(0).params.get(1).getAsInt());

        Screens.click(health.findViewById(R.id.delete_btn));
        assertEquals(View.GONE, health.findViewById(R.id.science_daily_layout).getVisibility());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
