/*
 * Covers the list screens for ancestor worship (JiSiRecord) and bath records (YuFoRecordActivity).
 * Each test sets the StandInServer's answer, builds the activity and waits for the adapter count.
 * Layout is forced before rows are tapped or long-pressed. The delete test swaps the list answer
 * before confirming, so the list shown afterwards comes from a second fetch.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.JiSiActivity;
import britenex.buddha.fotang.activity.JiSiRecord;
import britenex.buddha.fotang.activity.YuFoRecordActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The records of ancestor worship and of bathing the Buddha, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FoTangRecordsTest {
    /**
     * Started once for the class. Calls recorded by earlier tests stay in it.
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
    public void worshipRecordsAreListedAndATapGoesBackToWorship() {
        MainApplication.userInfo = new UserInfo();
        // A single record, with Id 4.
        server.answer("AncestorWorship.GetAncestorWorship", "[{\"Id\":4,\"ToUserName\":\"先祖张公\",\"FromUserName\":\"张三\",\"CreateTime\":\"2026-12-01\"}]");
        JiSiRecord activity = Robolectric.buildActivity(JiSiRecord.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The first parameter of the first list request must be 1.
        assertEquals(1, server.calls("AncestorWorship.GetAncestorWorship").get(0).params.get(0).getAsInt());
        // With one record, the no-data panel is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_layout).getVisibility());

        list.measure(0, 0);
        // Lays out the list so the first row has a view holder to tap.
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(Screens.find(row.findViewById(R.id.linear_layout), "先祖张公"));
        Screens.click(row.findViewById(R.id.linear_layout));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(JiSiActivity.class.getName(), next.getComponent().getClassName());
        // The started JiSiActivity receives the tapped row's position, here 0.
        assertEquals(0, next.getIntExtra("position", -1));
    }

    @Test
    public void aDeletedWorshipRecordLeavesOnlyTheRecordsTheServerStillHas() {
        MainApplication.userInfo = new UserInfo();
        // Two records, Id 4 and Id 5. Deleting is also answered.
        server.answer("AncestorWorship.GetAncestorWorship", "[{\"Id\":4,\"ToUserName\":\"先祖张公\",\"FromUserName\":\"张三\"},"
                + "{\"Id\":5,\"ToUserName\":\"先祖李公\",\"FromUserName\":\"张三\"}]");
        server.answer("AncestorWorship.DelAncestorWorshipLog", "{\"ResultMsg\":\"success\"}");
        JiSiRecord activity = Robolectric.buildActivity(JiSiRecord.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // A long press on the first row opens the confirmation dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout).performLongClick();
        // Changed before confirming, so the fetch that follows the delete returns only record 5.
        server.answer("AncestorWorship.GetAncestorWorship", "[{\"Id\":5,\"ToUserName\":\"先祖李公\",\"FromUserName\":\"张三\"}]");
        Screens.click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.sure)));
        // Waits for any change from two rows, then requires exactly the one record the server
        // still has.
        waitFor(() -> list.getAdapter().getItemCount() != 2);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void bathRecordsAreListedOrTheNoDataPanelShows() {
        MainApplication.userInfo = new UserInfo();
        // Two bath records, each with only a creation time.
        server.answer("BathBuddhaLog.GetMyBathBuddhaLog", "[{\"CreateTime\":\"2026-12-01 10:00:00\"},{\"CreateTime\":\"2026-12-02 10:00:00\"}]");
        YuFoRecordActivity activity = Robolectric.buildActivity(YuFoRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // common_tv is visible while records are listed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.common_tv).getVisibility());

        // An empty array for a second activity built against the same server.
        server.answer("BathBuddhaLog.GetMyBathBuddhaLog", "[]");
        YuFoRecordActivity empty = Robolectric.buildActivity(YuFoRecordActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.common_tv).getVisibility() == View.GONE); // shown until the empty answer is read
        // An empty answer shows the no-data panel.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
    }
}
