/*
 * Opens MyMemorialHallActivity with no extras; every test sees the same MemorialHall.ListMyHall
 * reply, set once when the server starts. Tests wait for the single hall row and check how its
 * name and dates are shown. They then tap it with and without a logged-in user. With a user, the
 * hall home opens and a ClickHall call follows; without one, a toast appears and the login screen
 * opens.
 */
package britenex.buddha.memorial_hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.memorial_hall.activity.MemorialHallHomeActivity;
import britenex.buddha.memorial_hall.activity.MyMemorialHallActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The user's own memorial halls, opened from the memorial hall's entry screen with no extras.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMemorialHallActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Set once for the class, so both tests load the same single hall.
        server.answer("MemorialHall.ListMyHall", "{\"Rows\":[{\"Id\":7,\"HallName\":\"慈父纪念馆\",\"WorshipNums\":12,\"CreateTime\":\"2024-05-01 10:20:30\","
                + "\"Dead1\":{\"UserName\":\"张公\",\"Birthday\":\"1930-01-02\",\"DeadDay\":\"2000-03-04\"}}]}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    /**
     * Waits for the list to hold one row and returns that row's view; it does not tap it.
     */
    private static View openFirstHall(MyMemorialHallActivity activity) {
        RecyclerView halls = (RecyclerView) activity.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> halls.getAdapter().getItemCount() == 1);
        return halls.findViewHolderForAdapterPosition(0).itemView;
    }

    private static MyMemorialHallActivity open() {
        return Robolectric.buildActivity(MyMemorialHallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMemorialHallActivity.class)).setup().get();
    }

    @Test
    public void listsMyHallsAndOpensOneCountingTheVisit() {
        MainApplication.userInfo = new UserInfo();
        MyMemorialHallActivity activity = open();
        View row = openFirstHall(activity);
        // ListMyHall's first param is 1.
        assertEquals(1, server.calls("MemorialHall.ListMyHall").get(0).params.get(0).getAsInt());
        assertEquals("张公", ((TextView) row.findViewById(R.id.hall_name)).getText().toString());
        // Both dates are rewritten with dots in place of dashes and joined by a dash.
        assertEquals("1930.01.02-2000.03.04", ((TextView) row.findViewById(R.id.birth_time)).getText().toString());
        // Years since death are taken from the current year, so the expected text stays right in
        // any year it runs.
        assertEquals("离世" + (Calendar.getInstance().get(Calendar.YEAR) - 2000) + "年", ((TextView) row.findViewById(R.id.death_time)).getText().toString());

        Screens.click(row.findViewById(R.id.main_linear_layout));

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemorialHallHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(7, ((DtoMemorialHallBean) home.getSerializableExtra("data")).getId());
        // ClickHall is sent after the home is started and finishes off the main thread, so the
        // test polls for it before checking the hall id.
        Screens.waitFor(() -> !server.calls("MemorialHall.ClickHall").isEmpty());
        assertEquals(7, server.calls("MemorialHall.ClickHall").get(0).params.get(0).getAsInt());
    }

    @Test
    public void withoutLoginAHallLeadsToLogin() {
        // No user is set, yet the list still loads; only the tap on a hall needs a login.
        MyMemorialHallActivity activity = open();
        Screens.click(openFirstHall(activity).findViewById(R.id.main_linear_layout));

        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        // The toast shows no_login, and LoginActivity is started in place of the hall's home.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
