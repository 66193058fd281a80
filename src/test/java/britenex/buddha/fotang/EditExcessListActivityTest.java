/*
 * Both tests share one StandInServer that the class starts and stops. Each test sets the server's
 * answers by method name, builds EditExcessListActivity and then reads back the calls the server
 * recorded. The first test deletes records through title_text1 and a confirmation dialog. The
 * second pulls the list up and checks that the next request asks for the following page.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.EditExcessListActivity;

import buddha.server.StandInServer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
 * Editing the deliverance records: the chosen records are deleted after a confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class EditExcessListActivityTest {
    /**
     * Shared by both tests. Its recorded calls build up across them, which is why the second test
     * counts the calls made before it starts.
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
    public void theChosenRecordsAreDeletedAfterConfirmingAndNoneChosenIsRefused() {
        // A non-null MainApplication.userInfo is set before the activity reads it.
        MainApplication.userInfo = new UserInfo();
        server.answer("ExcessLog.GetExcessLog", "[{\"Id\":31,\"FromUserName\":\"张三\",\"ToUserName\":\"亡者甲\"},"
                + "{\"Id\":32,\"FromUserName\":\"张三\",\"ToUserName\":\"亡者乙\"}]");
        server.answer("ExcessLog.DelExcessLogLogs", "{\"ResultCode\":0}");
        EditExcessListActivity activity = Robolectric.buildActivity(EditExcessListActivity.class).setup().get();
        RecyclerView records = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        // Runs the work queued on the main looper so the two rows are bound before view holders
        // are looked up.
        ShadowLooper.idleMainLooper();

        activity.onViewClicked(activity.findViewById(R.id.title_text1));
        confirm(activity.getString(R.string.confirm));
        // With no record chosen, confirming shows this toast and sends no delete request.
        assertEquals(activity.getString(R.string.please_select_excess_record), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("ExcessLog.DelExcessLogLogs").size());

        // Position 1 is the second record, with Id 32.
        View row = records.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(Screens.find(row.findViewById(R.id.layout), "亡者乙"));
        // Tapping the row's layout marks this record as chosen.
        Screens.click(row.findViewById(R.id.layout));
        activity.onViewClicked(activity.findViewById(R.id.title_text1));
        confirm(activity.getString(R.string.confirm));
        waitFor(() -> activity.getString(R.string.reply_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // Only record 32 was chosen, so the first parameter of the delete request is the string
        // "32".
        assertEquals("32", server.calls("ExcessLog.DelExcessLogLogs").get(0).params.get(0).getAsString());
    }

    @Test
    public void pullingUpAsksForTheNextPage() {
        MainApplication.userInfo = new UserInfo();
        server.answer("ExcessLog.GetExcessLog", "[{\"Id\":31,\"FromUserName\":\"张三\",\"ToUserName\":\"亡者甲\"}]");
        // Later requests are indexed from this count, so requests made by the other test do not
        // shift the index.
        int before = server.calls("ExcessLog.GetExcessLog").size();
        EditExcessListActivity activity = Robolectric.buildActivity(EditExcessListActivity.class).setup().get();
        RecyclerView records = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        // The first parameter of this activity's first list request, which is the page it asked
        // for.
        int shown = server.calls("ExcessLog.GetExcessLog").get(before).params.get(0).getAsInt();

        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.smart_refresh);
        // An upward drag on the refresh layout: down at y 400, then up at y 100 ten milliseconds
        // later.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
        // Two requests from this activity: the first load and the one caused by the drag.
        waitFor(() -> server.calls("ExcessLog.GetExcessLog").size() == before + 2);
        // The drag must ask for the page after the first one, that is, shown + 1.
        assertEquals(shown + 1, server.calls("ExcessLog.GetExcessLog").get(before + 1).params.get(0).getAsInt());
    }

    /**
     * Clicks the view whose text is word in the most recent dialog.
     */
    private static void confirm(String word) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(Screens.find(dialog.getWindow().getDecorView(), word));
    }
}
