/*
 * Opens the memorial hall's entry screen and the public hall list the way the app does, with no
 * extras. Each test sets the server's replies for MemorialHall.ListHall and ListMyMemorialNote,
 * waits for the RecyclerView adapters to fill, and then reads rows by id. Taps are checked through
 * the next activity Robolectric records as started, including the "data" extra that carries the
 * chosen hall. The static user is cleared after every test.
 */
package britenex.buddha.memorial_hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.memorial_hall.activity.EditMemorialHallActivity;
import britenex.buddha.memorial_hall.activity.MemorialHallHomeActivity;
import britenex.buddha.memorial_hall.activity.MyMemorialHallActivity;
import britenex.buddha.memorial_hall.activity.PublicSacrificeActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The memorial hall's entry screen as the home, study and practice tabs open it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class MemorialHallActivityTest {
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

    /**
     * setup drives the activity through create, start and resume, so its loads have begun by the
     * time this returns.
     */
    private static MemorialHallActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemorialHallActivity.class);
        return Robolectric.buildActivity(MemorialHallActivity.class, intent).setup().get();
    }

    @Test
    public void showsTwoRecommendedHallsAndMyMessages() {
        // Three halls are returned, but the recommended list must hold only the first two.
        server.answer("MemorialHall.ListHall", "{\"Rows\":["
                + "{\"Id\":7,\"HallName\":\"慈父纪念馆\",\"WorshipNums\":12,\"Dead1\":{\"UserName\":\"张公\",\"Birthday\":\"1930-01-02\",\"DeadDay\":\"2000-03-04\"}},"
                + "{\"Id\":8,\"HallName\":\"慈母纪念馆\",\"WorshipNums\":3,\"Dead1\":{\"UserName\":\"李氏\",\"Birthday\":\"1932-05-06\",\"DeadDay\":\"2010-07-08\"}},"
                + "{\"Id\":9,\"HallName\":\"第三馆\",\"WorshipNums\":1,\"Dead1\":{\"UserName\":\"王公\",\"Birthday\":\"1940-01-01\",\"DeadDay\":\"2020-01-01\"}}]}");
        server.answer("MemorialHall.ListMyMemorialNote", "{\"Rows\":[{\"Id\":1,\"HallId\":7,\"Name\":\"小明\",\"Contents\":\"永远怀念\",\"CreateTime\":\"2024-05-01 10:20:30\"}]}");
        MemorialHallActivity activity = open();
        RecyclerView halls = (RecyclerView) activity.findViewById(R.id.recommended_recycler_view);
        RecyclerView notes = (RecyclerView) activity.findViewById(R.id.message_recycler_view);

        // Both lists load off the main thread, so the test waits until each adapter has its
        // expected count before reading rows.
        Screens.waitFor(() -> halls.getAdapter().getItemCount() == 2 && notes.getAdapter().getItemCount() == 1);
        StandInServer.Call list = server.calls("MemorialHall.ListHall").get(0);
        // ListHall's first two params must be 200 and then 1.
        assertEquals(200, list.params.get(0).getAsInt());
        assertEquals(1, list.params.get(1).getAsInt());
        assertEquals(activity.getString(R.string.memorial_hall), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Rows keep the reply's order: position 0 is the first hall and position 1 the second.
        assertEquals("慈父纪念馆", ((TextView) halls.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hall_name)).getText().toString());
        assertEquals("慈母纪念馆", ((TextView) halls.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hall_name)).getText().toString());
        assertEquals("永远怀念", ((TextView) notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void rowsLeadToMyHallsThePublicHallAndANewHall() {
        MemorialHallActivity activity = open();

        Screens.click(activity.findViewById(R.id.my_memorial_hall_layout));
        // getNextStartedActivity takes each recorded start off the queue, so every check reads the
        // start caused by the click just before it.
        assertEquals(MyMemorialHallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Screens.click(activity.findViewById(R.id.public_hall_layout));
        assertEquals(PublicSacrificeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Screens.click(activity.findViewById(R.id.create_hall_layout));
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditMemorialHallActivity.class.getName(), create.getComponent().getClassName());
        // No "data" extra, so EditMemorialHallActivity opens in create mode.
        assertNull(create.getSerializableExtra("data"));

        Screens.click(activity.findViewById(R.id.return_image));
        // The return image closes the entry screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecommendedHallOpensItsHomeWithTheHall() {
        // A user with no fields filled is enough here; no code is set.
        MainApplication.userInfo = new UserInfo();
        server.answer("MemorialHall.ListHall", "{\"Rows\":[{\"Id\":7,\"HallName\":\"慈父纪念馆\",\"Dead1\":{\"UserName\":\"张公\",\"Birthday\":\"1930-01-02\",\"DeadDay\":\"2000-03-04\"}}]}");
        MemorialHallActivity activity = open();
        RecyclerView halls = (RecyclerView) activity.findViewById(R.id.recommended_recycler_view);
        Screens.waitFor(() -> halls.getAdapter().getItemCount() == 1);

        android.view.View row = halls.findViewHolderForAdapterPosition(0).itemView;
        // The hall's name is inside the clickable layout, so the tap lands on the row that shows
        // it.
        assertNotNull(Screens.find(row.findViewById(R.id.linear_layout), "慈父纪念馆"));
        Screens.click(row.findViewById(R.id.linear_layout));

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemorialHallHomeActivity.class.getName(), home.getComponent().getClassName());
        // The hall goes in the "data" extra as a DtoMemorialHallBean, and its id matches the row's
        // Id 7.
        assertEquals(7, ((DtoMemorialHallBean) home.getSerializableExtra("data")).getId());
        // Opening a hall leaves the entry screen open beneath it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePublicHallListsItsHallsAndOpensOne() {
        MainApplication.userInfo = new UserInfo();
        server.answer("MemorialHall.ListHall", "{\"Rows\":[{\"Id\":9,\"HallName\":\"公祭馆\",\"WorshipNums\":30,\"CreateTime\":\"2024-05-01 10:20:30\","
                + "\"Dead1\":{\"UserName\":\"英烈\",\"Birthday\":\"1920-01-01\",\"DeadDay\":\"1950-10-01\"}}]}");
        PublicSacrificeActivity hall = Robolectric.buildActivity(PublicSacrificeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublicSacrificeActivity.class)).setup().get();
        RecyclerView halls = (RecyclerView) hall.findViewById(R.id.memorial_hall_recycle_view);
        Screens.waitFor(() -> halls.getAdapter().getItemCount() == 1);
        // Reads the latest ListHall call, because earlier tests' calls stay recorded on the shared
        // server.
        StandInServer.Call list = server.calls("MemorialHall.ListHall").get(server.calls("MemorialHall.ListHall").size() - 1);
        assertEquals(200, list.params.get(0).getAsInt());
        android.view.View row = halls.findViewHolderForAdapterPosition(0).itemView;
        // hall_name shows the departed's UserName, not the HallName from the reply.
        assertEquals("英烈", ((TextView) row.findViewById(R.id.hall_name)).getText().toString());
        // The WorshipNums count 30 is shown as plain text.
        assertEquals("30", ((TextView) row.findViewById(R.id.worship_num)).getText().toString());

        Screens.click(row.findViewById(R.id.linear_layout));

        Intent home = shadowOf(hall).getNextStartedActivity();
        assertEquals(MemorialHallHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(9, ((DtoMemorialHallBean) home.getSerializableExtra("data")).getId());
    }
}
