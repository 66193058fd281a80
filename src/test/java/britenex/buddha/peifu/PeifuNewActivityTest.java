/*
 * Runs the new blessing tree screen and its ranking against a class-wide StandInServer. The first
 * test checks the manure count, the waiting-manure slot, the progress tip and the bag, all built
 * from GetPeifuInfo and ListMyManureWait. It then fertilizes once and checks that the AddPeifuLog
 * answer replaces those values and that its ErrMsg is toasted. The second test loads the ranking's
 * first page and pulls up to fetch the next.
 */
package britenex.buddha.peifu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Cultivating blessings: the tree's state from the server, fertilizing it, and the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class PeifuNewActivityTest {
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
    public void theTreeIsShownAndFertilizingSendsTheLogAndShowsTheServersWord() {
        MainApplication.userInfo = new UserInfo();
        server.answer("PeifuV2.GetPeifuInfo", "{\"AvailableManure\":300,\"CurrentStageId\":2,"
                + "\"CurrentStageRequireManure\":1200,\"CurrentStageUsedManure\":300,\"IsHaveBag\":1}");
        server.answer("PeifuV2.AddPeifuLog", "{\"Data\":{\"AvailableManure\":100,\"CurrentStageId\":2,"
                + "\"CurrentStageRequireManure\":1200,\"CurrentStageUsedManure\":600},\"ErrMsg\":\"施肥成功\"}");
        server.answer("PeifuV2.ListMyManureWait", "[{\"Id\":5,\"ManureNums\":10,\"Memo\":\"签到\",\"EndTime\":\"2099-01-01 00:00:00\"}]");
        PeifuNewActivity activity = Robolectric.buildActivity(PeifuNewActivity.class).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.fertilization_count);
        // The count shows AvailableManure, 300, through the my_fertilization format.
        waitFor(() -> activity.getString(R.string.my_fertilization, "300").equals(count.getText().toString()));
        waitFor(() -> Screens.find(activity.findViewById(R.id.manure_wait_layout1), "签到") != null); // the waiting manure's slot holds its name
        // The tip's 75% is the unused share of the stage, (1200 − 300) / 1200, and stage 2 is
        // shown with the name the test expects.
        assertEquals(activity.getString(R.string.peifu_process_tip, "75%", "小树"),
                ((TextView) activity.findViewById(R.id.process_tip)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lucky_bag).getVisibility());

        // Under 500 the fertilizer is sent at once, without the pouring animation.
        Screens.click(activity.findViewById(R.id.fertilization_layout));
        // The toast shows the answer's ErrMsg, even though the call succeeded.
        waitFor(() -> "施肥成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.calls("PeifuV2.AddPeifuLog").size());
        // The count follows the answer's AvailableManure, 100, and the tip drops to (1200 − 600) /
        // 1200 = 50%.
        assertEquals(activity.getString(R.string.my_fertilization, "100"), count.getText().toString());
        assertEquals(activity.getString(R.string.peifu_process_tip, "50%", "小树"),
                ((TextView) activity.findViewById(R.id.process_tip)).getText().toString());

        // Drains pending main-thread work left by the fertilizing before the rank button is
        // clicked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.peifu_rank));
        assertEquals(PeifuRankActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRankingListsItsFirstPageAndPullingUpAddsTheNext() {
        server.answer("PeifuV2.ListPeifuTop", "[{\"Name\":\"甲\",\"TotalFruit\":9,\"FaceImageCode\":\"\"},{\"Name\":\"乙\",\"TotalFruit\":7,\"FaceImageCode\":\"\"}]");
        PeifuRankActivity activity = Robolectric.buildActivity(PeifuRankActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("甲", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        // The first request sends 1 as its first param; the pull-up below must send 2.
        assertEquals(1, server.calls("PeifuV2.ListPeifuTop").get(0).params.get(0).getAsInt());

        View refresh = activity.findViewById(R.id.smart_refresh);
        // A press at y 400 released at y 100 drags the refresh layout upward by 300 pixels, which
        // triggers its load-more.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0));
        // The same two-row answer is served again for the next page, so the adapter grows from 2
        // to 4.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(2, server.calls("PeifuV2.ListPeifuTop").get(1).params.get(0).getAsInt());
    }
}
