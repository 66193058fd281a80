package britenex.buddha.light;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.light.activity.LightMyRecordActivity;
import britenex.buddha.light.activity.VirtualLightMyRecordActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * My lamp records, of the temple's lamps and of the virtual lamps, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LightRecordsTest {
    /**
     * One record is shared by both tests; the temple-lamp screen is matched by its BlessContents
     * and the virtual screen by its Buddha name.
     */
    private static final String RECORD = "[{\"Id\":9,\"Buddha\":\"药师佛\",\"BuddhaName\":\"药师佛\",\"BlessContents\":\"愿众生安乐\","
            + "\"ToUserName\":\"王五\",\"Status\":1,\"StartTime\":\"2026-12-01 10:00:00\",\"EndTime\":\"2027-12-01 10:00:00\"}]";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls until some view on the activity's screen contains the text. Each pass measures and
     * lays out the decor view at 480 by 800 so the list rows exist, and clears the previous
     * matches first.
     */
    static void waitForText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    @Test
    public void myLampRecordsAreLoadedAndShown() {
        // A blank UserInfo stands for a logged-in user.
        MainApplication.userInfo = new UserInfo();
        server.answer("Light.MyLightOffer", RECORD);
        LightMyRecordActivity activity = Robolectric.buildActivity(LightMyRecordActivity.class).setup().get();
        waitForText(activity, "愿众生安乐");
        // The record request sends 1 as its first param.
        assertEquals(1, server.calls("Light.MyLightOffer").get(0).params.get(0).getAsInt());
    }

    @Test
    public void myVirtualLampRecordsAreLoadedAndShown() {
        MainApplication.userInfo = new UserInfo();
        server.answer("VirtualLight.MyLightOffer", RECORD);
        VirtualLightMyRecordActivity activity = Robolectric.buildActivity(VirtualLightMyRecordActivity.class).setup().get();
        // The virtual-lamp screen is found by the Buddha name rather than the blessing.
        waitForText(activity, "药师佛");
        assertEquals(1, server.calls("VirtualLight.MyLightOffer").get(0).params.get(0).getAsInt());
    }
}
