/*
 * Drives ChaoDuActivity against a class-wide server primed with ExcessLog.GetExcessLog records,
 * using the local TributeBeanDao table for tributes. Tests wait until the pager's adapter holds
 * one page per record plus one. They then check the page chosen by the "position" extra, the
 * tribute grid filled from Tribute.GetTributes, or the parameters of UserCapital.PostUserConsumeV2
 * after a tribute is picked and confirmed. Tests that touch the tribute table empty it at the
 * start and at the end, so stored rows do not carry over.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.ChaoDuActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The deliverance hall: one altar per deliverance record from the server plus an empty one,
 * opened on the record its caller chose.
 */
@RunWith(RobolectricTestRunner.class)
public class ChaoDuActivityTest {
    /**
     * Started once for the class and shared by all tests.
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
    public void theAltarsOfTheRecordsAreShownOnTheChosenOne() {
        MainApplication.userInfo = new UserInfo();
        server.answer("ExcessLog.GetExcessLog", "{\"Rows\":[{\"Id\":1,\"ToUserName\":\"张三\",\"FromUserName\":\"李四\"},"
                + "{\"Id\":2,\"ToUserName\":\"王五\",\"FromUserName\":\"李四\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChaoDuActivity.class).putExtra("position", 1);
        ChaoDuActivity activity = Robolectric.buildActivity(ChaoDuActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Two records give three pages: one altar for each record plus the empty one.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // "position" 1 opens on the second record.
        assertEquals(1, pager.getCurrentItem());
        // On a record's altar the tribute grid is shown and the start button is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tribute_recycler_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.chaodu_start_btn).getVisibility());
    }

    @Test
    public void tributesFetchedAfterTheHallOpensFillTheGrid() {
        MainApplication.userInfo = new UserInfo();
        TributeBeanDao tributes = new TributeBeanDao(RuntimeEnvironment.getApplication());
        // Emptied so that the grid can only be filled from the server reply.
        tributes.deleteAll();
        server.answer("ExcessLog.GetExcessLog", "{\"Rows\":[{\"Id\":1,\"ToUserName\":\"张三\",\"FromUserName\":\"李四\"}]}");
        server.answer("Tribute.GetTributes", "[{\"Id\":28,\"Name\":\"金元宝\",\"TributeTypeId\":7}]");
        ChaoDuActivity activity = Robolectric.buildActivity(ChaoDuActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.tribute_recycler_view);
        // The one tribute in the reply gives one grid item.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        tributes.deleteAll();
    }

    @Test
    public void aTributeIsPaidForTheRecordOfTheShownAltar() {
        MainApplication.userInfo = new UserInfo();
        TributeBeanDao tributes = new TributeBeanDao(RuntimeEnvironment.getApplication());
        tributes.deleteAll();
        TributeBean gold = new TributeBean();
        gold.setId(28);
        gold.setName("金元宝");
        gold.setPrice(300);
        gold.setConsumeTypeId(5);
        gold.setTributeTypeId(7);
        // The tribute is stored before the hall opens, with price 300 and consume type 5, so the
        // grid has it at position 0.
        tributes.insert(gold);
        server.answer("ExcessLog.GetExcessLog", "{\"Rows\":[{\"Id\":1,\"ToUserName\":\"张三\",\"FromUserName\":\"李四\"},"
                + "{\"Id\":2,\"ToUserName\":\"王五\",\"FromUserName\":\"李四\"}]}");
        // An available balance of 3000 covers the price of 300.
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":3000}");
        server.answer("UserCapital.PostUserConsumeV2", "{\"ConsumeId\":9,\"ResultCode\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChaoDuActivity.class).putExtra("position", 1);
        ChaoDuActivity activity = Robolectric.buildActivity(ChaoDuActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.tribute_recycler_view);
        // Clicking the first grid cell opens the tribute's confirmation dialog.
        Screens.click(grid.findViewHolderForAdapterPosition(0).itemView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.pager_tribute_confirm_btn));
        waitFor(() -> !server.calls("UserCapital.PostUserConsumeV2").isEmpty());
        StandInServer.Call paid = server.calls("UserCapital.PostUserConsumeV2").get(0);
        // Consume type 5 is the first parameter. The seventh, at index 6, is the ToUserName of the
        // shown altar, 王五 from record 2, because position 1 was chosen.
        assertEquals(5, paid.params.get(0).getAsInt());
        assertEquals("王五", paid.params.get(6).getAsString());
        tributes.deleteAll();
    }
}
