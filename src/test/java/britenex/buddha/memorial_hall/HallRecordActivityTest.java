/*
 * Opens the hall record screen for hall 7 and answers the record list with two entries. It waits
 * for both rows, then checks the request's parameters, that the empty-state layout is hidden, and
 * how each row shows the giver, the tribute and its time span.
 */
package britenex.buddha.memorial_hall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.memorial_hall.activity.HallRecordActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A hall's sacrifice records, opened from the hall's home with its "hall_id".
 */
@RunWith(RobolectricTestRunner.class)
public class HallRecordActivityTest {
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
    public void showsTheHallsOfferingsWithTheirTimes() {
        // Only the second entry carries an EndTime, and the rows checked below show how each shape
        // is formatted.
        server.answer("MemorialHall.ListMemorialLog", "{\"ListMemorialLog\":["
                + "{\"Id\":1,\"Name\":\"小明\",\"TributeId\":60,\"TributeName\":\"鲜花\",\"CreateTime\":\"2024-05-01 10:20:00\"},"
                + "{\"Id\":2,\"Name\":\"小红\",\"TributeId\":10,\"TributeName\":\"长明灯\",\"CreateTime\":\"2024-05-02 08:00:00\",\"EndTime\":\"2024-05-09 08:00:00\"}]}");
        HallRecordActivity records = Robolectric.buildActivity(HallRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HallRecordActivity.class).putExtra("hall_id", 7)).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recycler_view);

        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        StandInServer.Call call = server.calls("MemorialHall.ListMemorialLog").get(0);
        assertEquals(7, call.params.get(0).getAsInt());
        // The second request parameter is 1.
        assertEquals(1, call.params.get(1).getAsInt());
        // With rows present, the no-data layout is hidden.
        assertEquals(View.GONE, records.findViewById(R.id.no_data_layout).getVisibility());
        View flowers = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小明", ((TextView) flowers.findViewById(R.id.content)).getText().toString());
        assertEquals("鲜花", ((TextView) flowers.findViewById(R.id.tribute_name)).getText().toString());
        // "2024-05-01 10:20:00" shows as "05月01日 10:20", so the year and the seconds are dropped.
        assertEquals("05月01日 10:20", ((TextView) flowers.findViewById(R.id.create_time)).getText().toString());
        View lamp = list.findViewHolderForAdapterPosition(1).itemView;
        // With an EndTime, start and end are formatted the same way and joined with "-".
        assertEquals("05月02日 08:00-05月09日 08:00", ((TextView) lamp.findViewById(R.id.create_time)).getText().toString());
    }
}
