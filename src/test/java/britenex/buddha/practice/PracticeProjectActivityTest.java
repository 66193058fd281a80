/*
 * Opens the add-practice screen with no extras against a StandInServer. The first test gets two
 * unchosen items, checks the second row's title, taps it, and expects UpdateMyPraticeItem with its
 * OperTypeId and 1 before the screen finishes. The second test gets an empty list and expects the
 * list hidden and the no-data view shown.
 */
package britenex.buddha.practice;


import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * Adding a practice item, as the practice tab's add button opens it (no extras): the items not yet in the user's
 * practice list, one tap adds it and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeProjectActivityTest {
    /**
     * Shared by every test in the class: started before the first and stopped after the last.
     */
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
    public void showsTheItemsNotYetChosenAndAddsTheTappedOne() {
        server.answer("PracticeItemInfo.ListPracticeItemInfoExcludeMy", "[{\"OperTypeId\":1003,\"Title\":\"抄经\"},{\"OperTypeId\":1004,\"Title\":\"放生\"}]");
        // The update answers with a JSON empty string; only the call's parameters are checked.
        server.answer("PracticeItemInfo.UpdateMyPraticeItem", "\"\"");
        PracticeProjectActivity activity = Robolectric.buildActivity(PracticeProjectActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);

        // Layout only makes sense once both items are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A MeasureSpec of 0 is UNSPECIFIED with size 0; laying out at 1080 by 1920 then builds
        // the row holders, so position 1 can be looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is 放生, OperTypeId 1004.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("放生", ((TextView) second.findViewById(R.id.practice_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());

        // The row reacts to taps on its frame_layout, not on the title text.
        Screens.click(second.findViewById(R.id.frame_layout));
        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("PracticeItemInfo.UpdateMyPraticeItem").get(0);
        // The first parameter is the tapped item's OperTypeId, 1004, not the first item's 1003.
        assertEquals(1004, call.params.get(0).getAsInt());
        assertEquals(1, call.params.get(1).getAsInt());
    }

    @Test
    public void nothingLeftToAddShowsTheEmptyView() {
        server.answer("PracticeItemInfo.ListPracticeItemInfoExcludeMy", "[]");
        PracticeProjectActivity activity = Robolectric.buildActivity(PracticeProjectActivity.class).setup().get();

        // The list turns GONE once the empty answer is handled, so waiting on it keeps the no-data
        // check from running too early.
        waitFor(() -> activity.findViewById(R.id.recycler_view).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }
}
