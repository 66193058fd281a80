package britenex.buddha.light;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.light.activity.LightCouponActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The lamp coupons: the first tab lists all my coupons from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LightCouponActivityTest {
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
    public void theCouponsOfTheFirstTabAreLoadedAndShown() {
        // A blank UserInfo is enough to count as logged in here.
        MainApplication.userInfo = new UserInfo();
        // A single coupon whose Days is 7, which feeds the expected description text.
        server.answer("Light.MyLightCouponByStatus", "[{\"Id\":1,\"Days\":7,\"Status\":0,\"GetTime\":\"2026-12-01\",\"ExpireTime\":\"2026-12-31\"}]");
        LightCouponActivity activity = Robolectric.buildActivity(LightCouponActivity.class).setup().get();
        // The expected text is the light_coupon_desc string formatted with the coupon's Days, 7.
        String name = String.format(activity.getString(R.string.light_coupon_desc), 7);
        ArrayList<View> found = new ArrayList<>();
        // Each poll clears the result list, measures and lays out the decor view at 480 by 800 so
        // the pages and rows exist, then searches for views whose text contains the name, ignoring
        // case.
        waitFor(() -> {
            found.clear();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // anyMatch lets other calls to the same method carry other first params; at least one must
        // send -1.
        boolean allTab = server.calls("Light.MyLightCouponByStatus").stream().anyMatch(c -> c.params.get(0).getAsInt() == -1);
        assertEquals(true, allTab);
    }
}
