/*
 * Runs the collection editor against a StandInServer. It loads two collections, checks that Delete
 * with nothing ticked opens no dialog, then ticks the second row and confirms the delete. The
 * reload after the delete answers an empty list, and the test waits for the screen to close. The
 * delete request carries the ticked id, and a success toast follows. The find helper walks the
 * dialog's views to locate a text.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Editing the collections, as the collections screen's edit button opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class EditMyCollectionsActivityTest {
    /**
     * Started once for the class and stopped after it.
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
    public void deletesTheTickedCollectionAndClosesWhenNoneAreLeft() {
        // Two collections with ids 11 and 12; only the second is ticked and deleted below.
        server.answer("MyCollection.GetMyCollection", "[{\"Id\":11,\"Title\":\"金刚经讲记\",\"CreateTime\":\"2026-12-01 08:00:00\"},"
                + "{\"Id\":12,\"Title\":\"心经浅释\",\"CreateTime\":\"2026-12-02 08:00:00\"}]");
        // The batch delete reports success with a bare true.
        server.answer("MyCollection.DeleteBatch", "true");
        EditMyCollectionsActivity activity = Robolectric.buildActivity(EditMyCollectionsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        StandInServer.Call load = server.calls("MyCollection.GetMyCollection").get(0);
        // The load sends 1 and 15 as its first two parameters.
        assertEquals(1, load.params.get(0).getAsInt());
        assertEquals(15, load.params.get(1).getAsInt());

        // With nothing ticked, Delete shows no confirmation dialog, as the null check right after
        // shows.
        Screens.click(activity.findViewById(R.id.delete));
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());

        // The list is measured and laid out on a 1080 by 1920 frame so both rows get view holders;
        // without this, position 1 could have none.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("心经浅释", ((TextView) second.findViewById(R.id.collection_title)).getText().toString());
        // Tapping the row's layout ticks it for deletion.
        Screens.click(second.findViewById(R.id.layout));
        Screens.click(activity.findViewById(R.id.delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(find(confirm.getWindow().getDecorView(), activity.getString(R.string.delete_collect_record)) != null);
        // This is set before the confirm tap so that the reload after the delete sees no
        // collections left, which is what makes the screen close.
        server.answer("MyCollection.GetMyCollection", "[]");
        Screens.click(find(confirm.getWindow().getDecorView(), activity.getString(R.string.confirm)));

        waitFor(activity::isFinishing);
        // Only the ticked id, 12, is sent, as a string.
        assertEquals("12", server.calls("MyCollection.DeleteBatch").get(0).params.get(0).getAsString());
        assertEquals(activity.getString(R.string.reply_delete_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches depth first for the first TextView whose text equals the given string, and returns
     * null when none matches. It does not check whether the view is shown.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
