/*
 * Checks the temple activity screen while logged out, with a local server primed for both lists it
 * loads. The first test waits for one activity and one temple and checks the ListActive request
 * parameters. It then opens ActiveDetail with the activity's id and shows that the more link leads
 * to LoginActivity with a toast. The second test serves a temple without a LogoUrl field and
 * checks that its name is still shown.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.temple.ActiveDetail;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The temples' activities, as the home tab opens them (no extras), logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class TempleActiveActivityTest {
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
    public void listsTheActivitiesAndTemplesOpensOneAndMyActivitiesAskForLogin() {
        server.answer("Temple.ListActive", "[{\"Id\":31,\"Title\":\"观音法会\",\"TurnTypeId\":2,\"BeginTime\":\"2026-12-20 08:00:00\","
                + "\"EndTime\":\"2026-12-21 17:00:00\",\"ButtonTxt\":\"报名\",\"SignUpNums\":8}]");
        server.answer("Temple.ListTemple", "[{\"Id\":7,\"Title\":\"天台山\",\"LogoUrl\":\"\",\"TotalClick\":12}]");
        TempleActiveActivity activity = Robolectric.buildActivity(TempleActiveActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.order_recycle_view);

        RecyclerView temples = (RecyclerView) activity.findViewById(R.id.temples_location);
        // The two lists load separately and asynchronously, so the wait covers both.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && temples.getAdapter().getItemCount() == 1);
        StandInServer.Call call = server.calls("Temple.ListActive").get(0);
        // Only the first ListActive call is checked, and its first three parameters must be
        // exactly 100, 1 and 20.
        assertEquals(100, call.params.get(0).getAsInt());
        assertEquals(1, call.params.get(1).getAsInt());
        assertEquals(20, call.params.get(2).getAsInt());
        // Measuring and laying out by hand creates the first row's view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        // The button text comes straight from ButtonTxt.
        assertEquals("报名", ((TextView) item.findViewById(R.id.order_tv)).getText().toString());
        Screens.click(item.findViewById(R.id.linear));
        // The started intent is read from the shadow instead of actually launching the detail
        // screen.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(31, detail.getIntExtra("Id", 0));

        Screens.click(activity.findViewById(R.id.ll_more));
        // Logged out, the more link goes to login instead of opening a list.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Runs the work still posted to the main thread before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTempleWithoutALogoIsListed() {
        // LogoUrl is left out entirely, not set empty, to cover an absent field.
        server.answer("Temple.ListTemple", "[{\"Id\":8,\"Title\":\"普陀山\",\"TotalClick\":5}]");
        TempleActiveActivity activity = Robolectric.buildActivity(TempleActiveActivity.class).setup().get();
        RecyclerView temples = (RecyclerView) activity.findViewById(R.id.temples_location);
        waitFor(() -> temples.getAdapter().getItemCount() == 1);
        temples.measure(0, 0);
        // A 400-pixel height is enough to lay out the single row.
        temples.layout(0, 0, 1080, 400);
        View item = temples.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("普陀山", ((TextView) item.findViewById(R.id.temple_name)).getText().toString());
    }
}
