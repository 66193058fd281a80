/*
 * Sets the static MainApplication.userInfo so the screen runs as a logged-in user, then starts
 * MeritCenterActivity. It checks that the week's ranking served by StandInServer is shown by name
 * and value, and that the rows are written to the MeritBeanDao cache. Rows are located with find,
 * which walks the whole decor view by id and text. The @After hook clears the static user, so
 * later tests start logged out.
 */
package britenex.buddha.fragment;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.MeritBeanDao;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.lifo.MeritCenterActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The merit ranking pages, as the merit centre (opened from the merit screen, no extras) shows them to a logged-in
 * user: the week's ranking first, kept in the local cache.
 */
@RunWith(RobolectricTestRunner.class)
public class MeritFragmentTest {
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
    public void showsTheWeeksRankingAndCachesIt() {
        // Two rows with distinct names and values. The first row's value, 880, is read back below.
        server.answer("Merit.ListWeekTop", "{\"PageCount\":1,\"Rows\":[{\"MeritValue\":880,\"Sex\":1,\"Name\":\"妙音\",\"FaceImageCode\":\"\",\"Code\":\"u-3\"},"
                + "{\"MeritValue\":640,\"Sex\":2,\"Name\":\"清远\",\"FaceImageCode\":\"\",\"Code\":\"u-4\"}]}");
        // Set before the activity is built, since the activity reads this global user.
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u-1");
        MeritCenterActivity activity = Robolectric.buildActivity(MeritCenterActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        // Both names must be on screen, which shows that both rows were bound, not just the first.
        waitFor(() -> find(root, R.id.tv_item_merit_name, "妙音") != null && find(root, R.id.tv_item_merit_name, "清远") != null);
        // The first parameter of the first recorded ranking call is expected to be 1.
        assertEquals(1, server.calls("Merit.ListWeekTop").get(0).params.get(0).getAsInt());
        // The value view is looked up under the name view's parent, so it must be a sibling of the
        // name in the same row. 880 is the value served for that name.
        TextView value = (TextView) ((View) find(root, R.id.tv_item_merit_name, "妙音").getParent()).findViewById(R.id.tv_item_merit_value);
        assertEquals("880", value.getText().toString());

        // Both served rows must be stored in the cache under type 0.
        List<MeritBean> cached = new MeritBeanDao(activity).queryByType(0);
        assertEquals(2, cached.size());
        // Drains work still posted on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void logOut() {
        // Runs after each test even when the test fails, so the static login never carries over to
        // the next test.
        MainApplication.userInfo = null;
    }

    /**
     * Depth-first search for a TextView whose id and exact text both match. It checks the view
     * itself, then each child in order, and returns the first match or null.
     */
    private static TextView find(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
