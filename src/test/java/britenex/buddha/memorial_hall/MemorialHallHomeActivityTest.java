/*
 * Opens MemorialHallHomeActivity with a hall that carries only its id. The test checks that the
 * page fills from MemorialHall.GetHall and loads the memorial log. It then sends one offering from
 * the tribute table and opens the lamp page. The tribute table is emptied and given a single row
 * first, so the offering dialog's first entry is known. A MediaPlayer info provider is installed,
 * because the page plays music on open. The static user is cleared after the test.
 */
package britenex.buddha.memorial_hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.Screens;
import britenex.buddha.memorial_hall.activity.MemorialHallHomeActivity;
import britenex.buddha.memorial_hall.activity.SelectHallLightActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A memorial hall's home, as the hall lists open it with the hall as "data": the departed shown
 * from the server, an offering picked from the stored tributes and sent, the lamp page opened.
 */
@RunWith(RobolectricTestRunner.class)
public class MemorialHallHomeActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    @Test
    public void showsTheDepartedTakesAnOfferingAndOpensTheLamps() throws Exception {
        Screens.enableClicks();
        UserInfo me = new UserInfo();
        me.setCode("u1");
        MainApplication.userInfo = me;
        TributeBeanDao tributes = new TributeBeanDao(RuntimeEnvironment.getApplication());
        // Clears stored tributes so the single incense below is the dialog's first and only entry.
        tributes.deleteAll();
        TributeBean incense = new TributeBean();
        incense.setId(41);
        incense.setName("清香");
        incense.setTributeTypeId(10);
        incense.setDuration(120);
        tributes.insert(incense);
        server.answer("MemorialHall.GetHall", "{\"Id\":7,\"ClassId\":100,\"UserNums\":12,"
                + "\"Dead1\":{\"UserName\":\"张三\",\"Birthday\":\"1940-01-02\",\"DeadDay\":\"2020-03-04\"}}");
        // Gives every media source a length of 3000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // the hall's music
        DtoMemorialHallBean hall = new DtoMemorialHallBean();
        // Only the id is set; the name, years and count on screen must come from the GetHall
        // reply.
        hall.setId(7);
        MemorialHallHomeActivity home = Robolectric.buildActivity(MemorialHallHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemorialHallHomeActivity.class).putExtra("data", hall)).setup().get();

        TextView name = home.findViewById(R.id.user_name);
        // getText returns a CharSequence, so contentEquals compares it with the expected name.
        Screens.waitFor(() -> "张三".contentEquals(name.getText()));
        assertEquals(7, server.calls("MemorialHall.GetHall").get(0).params.get(0).getAsInt());
        // Only the years of the birth and death dates are kept, joined by a dash.
        assertEquals("1940-2020", ((TextView) home.findViewById(R.id.create_time)).getText().toString());
        // UserNums 12 is shown with "人" after it.
        assertEquals("12人", ((TextView) home.findViewById(R.id.join_club)).getText().toString());
        // Opening the page loads the memorial log once.
        Screens.waitFor(() -> server.calls("MemorialHall.ListMemorialLog").size() == 1);

        server.answer("MemorialHall.AddMemorialLogV2", "1");
        Screens.click(home.findViewById(R.id.left_hall_flower));
        Dialog offerings = ShadowDialog.getLatestDialog();
        RecyclerView rows = offerings.findViewById(R.id.recycler_view);
        // The dialog nests lists: row 0 of the outer list holds its own RecyclerView of tributes,
        // whose first child is the incense.
        RecyclerView incenseRow = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        assertEquals("清香", ((TextView) incenseRow.getChildAt(0).findViewById(R.id.tribute_name)).getText().toString());
        Screens.click(incenseRow.getChildAt(0).findViewById(R.id.submit));
        // A second ListMemorialLog call shows that the log is reloaded after the offering is sent.
        Screens.waitFor(() -> server.calls("MemorialHall.ListMemorialLog").size() == 2);
        StandInServer.Call offered = server.calls("MemorialHall.AddMemorialLogV2").get(0);
        // AddMemorialLogV2 gets the hall id 7, the tribute's id 41, and then 1.
        assertEquals(7, offered.params.get(0).getAsInt());
        assertEquals(41, offered.params.get(1).getAsInt());
        assertEquals(1, offered.params.get(2).getAsInt());

        Screens.click(home.findViewById(R.id.light_layout));
        Intent lamps = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectHallLightActivity.class.getName(), lamps.getComponent().getClassName());
        // The lamp page gets only the hall's id, as the int extra "hall_id", not the whole hall.
        assertEquals(7, lamps.getIntExtra("hall_id", 0));
    }
}
