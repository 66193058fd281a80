/*
 * @Before reopens clicks, replaces the stored lamps with two known ones, and opens the lamp screen
 * for hall 8 before each test. The first test reads the default day count and price, then picks
 * the second lamp and the first day option and watches the price follow. It then submits and
 * checks the request. The second test scripts a refusal and expects the recharge screen, and the
 * third empties storage and opens a fresh screen. text() reads views of the screen opened in
 * @Before.
 */
package britenex.buddha.memorial_hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.Screens;
import britenex.buddha.memorial_hall.activity.SelectHallLightActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Lighting a lamp in a hall, as the hall's home opens it with "hall_id": the stored lamps, their
 * price for the chosen days, and the lighting sent (or recharge when it is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectHallLightActivityTest {
    private static StandInServer server;
    /**
     * Set anew before each test; text() reads from it.
     */
    private SelectHallLightActivity light;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void open() throws Exception {
        Screens.enableClicks();
        TributeBeanDao lamps = new TributeBeanDao(RuntimeEnvironment.getApplication());
        // Cleared first so the screen lists exactly the two lamps inserted here.
        lamps.deleteAll();
        lamps.insert(lamp(21, "长明灯", 100, 1));
        lamps.insert(lamp(22, "莲花灯", 300, 2));
        light = Robolectric.buildActivity(SelectHallLightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectHallLightActivity.class).putExtra("hall_id", 8)).setup().get();
    }

    /**
     * Builds a lamp with the given id, name, price and order, always of tribute type 14.
     */
    private static TributeBean lamp(int id, String name, int price, int order) {
        TributeBean lamp = new TributeBean();
        lamp.setId(id);
        lamp.setName(name);
        lamp.setPrice(price);
        lamp.setOrder(order);
        lamp.setTributeTypeId(14);
        return lamp;
    }

    @Test
    public void theChosenLampIsPricedForItsDaysAndLit() {
        RecyclerView lamps = light.findViewById(R.id.recycler_view);
        assertEquals(2, lamps.getAdapter().getItemCount());
        // Before any choice, the first lamp and 49 days are selected.
        assertEquals("49天", text(R.id.light_day));
        assertEquals("18券", text(R.id.light_price)); // 100 × 49 × 0.36 / 100, rounded up

        assertNotNull(Screens.find(lamps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout), "莲花灯"));
        Screens.click(lamps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout));
        // At 49 days the price is 300 × 49 × 0.36 / 100 = 52.92, rounded up to 53.
        assertEquals("53券", text(R.id.light_price));
        RecyclerView days = light.findViewById(R.id.light_day_recycler_view);
        // Day option 0 is 7 days.
        Screens.click(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        assertEquals("7天", text(R.id.light_day));
        assertEquals("9券", text(R.id.light_price)); // 300 × 7 × 0.42 / 100, rounded up

        server.answer("MemorialHall.AddMemorialLogV2", "1");
        // Calls from earlier tests stay recorded on the shared server, so get(before) picks this
        // test's call.
        int before = server.calls("MemorialHall.AddMemorialLogV2").size();
        Screens.click(light.findViewById(R.id.submit_light_layout));
        Screens.waitFor(light::isFinishing);
        StandInServer.Call call = server.calls("MemorialHall.AddMemorialLogV2").get(before);
        // The parameters are the hall 8, the chosen lamp's id 22 and the 7 days.
        assertEquals(8, call.params.get(0).getAsInt());
        assertEquals(22, call.params.get(1).getAsInt());
        assertEquals(7, call.params.get(2).getAsInt());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedLightingSendsToRecharge() {
        // An answer of 0 counts as refused, so the screen toasts, starts recharge and stays open.
        server.answer("MemorialHall.AddMemorialLogV2", "0");
        // No lamp or day is chosen, so the defaults are submitted.
        Screens.click(light.findViewById(R.id.submit_light_layout));
        Screens.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(light.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        Intent recharge = shadowOf(light).getNextStartedActivity();
        assertEquals(RechargeHomeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge intent carries "from" 12.
        assertEquals(12, recharge.getIntExtra("from", 0));
        assertTrue(!light.isFinishing());
    }

    @Test
    public void withNoLampsStoredTheScreenStillOpens() {
        // The @Before screen was already opened with both lamps, so this second screen is built
        // after storage is emptied.
        new TributeBeanDao(RuntimeEnvironment.getApplication()).deleteAll();
        SelectHallLightActivity empty = Robolectric.buildActivity(SelectHallLightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectHallLightActivity.class).putExtra("hall_id", 8)).setup().get();
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    private String text(int id) {
        return ((TextView) light.findViewById(id)).getText().toString();
    }
}
