/*
 * Checks the journey screen's step flow and exchange-page retry, each against a StandInServer. In
 * the first test a step-counter sensor is registered, StepService is created so it listens, and
 * two readings are sent before the screen opens. The screen must show the day's steps, send them
 * with Qujing.AddQujingLog and show the route position from the reply. The second test checks that
 * a failed exchange page is asked for again with the same page number.
 */
package britenex.buddha.xiyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.xiyou.util.StepService;

import buddha.server.StandInServer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Journey to the West: today's steps, counted by the step service from the step counter, are
 * sent as the day's journey and the route position the server answers is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WestwardActivityTest {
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
    public void countedStepsAreSentAndTheRouteShown() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(SensorManager.class));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The counter must be registered before the service is created so the service finds it
        // when it starts listening.
        sensors.addSensor(counter);
        Robolectric.buildService(StepService.class).create();
        // the counter counts from boot: the day's first reading is its base
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setTimestamp(1).setValues(new float[]{5000}).build());
        // 5320 minus the base of 5000 gives 320 steps for the day.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setTimestamp(2).setValues(new float[]{5320}).build());
        // The reply is queued before the screen opens, because the screen sends the day's log
        // while starting.
        server.answer("Qujing.AddQujingLog", "{\"AreaId\":5,\"CurrentAreaTotalSteps\":1200,\"CurrentAreaBaseSteps\":3000,\"ToNextAreaSteps\":1800,\"TotalSteps\":40000}");

        WestwardActivity westward = Robolectric.buildActivity(WestwardActivity.class,
                new Intent(app, WestwardActivity.class)).setup().get();

        // Today's count is shown straight away from the service's readings; it does not wait for
        // the server.
        assertEquals("320", ((TextView) westward.findViewById(R.id.today_steps)).getText().toString());
        TextView next = (TextView) westward.findViewById(R.id.next_city);
        String toNext = westward.getString(R.string.next_city, 1800);
        // The next-city text uses ToNextAreaSteps (1800), and it only appears after the log reply
        // is read.
        Screens.waitFor(() -> toNext.contentEquals(next.getText()));
        // The same 320 steps are sent as parameter 0 of the log call.
        assertEquals(320, server.calls("Qujing.AddQujingLog").get(0).params.get(0).getAsInt());
        // total_steps shows the area's CurrentAreaTotalSteps (1200), not TotalSteps (40000).
        assertEquals("1200", ((TextView) westward.findViewById(R.id.total_steps)).getText().toString());
        // Area 5 gives 18 here, while the group test's area 8 gives 15.
        assertEquals(westward.getString(R.string.remaining_city, 5, 18), ((TextView) westward.findViewById(R.id.current_city)).getText().toString());
    }

    @Test
    public void anExchangePageThatFailedIsAskedForAgain() {
        server.answer("PeifuV2.ListPeifuExchangeLog", "[{\"Id\":1,\"ItemName\":\"念珠\",\"Nums\":2,\"FruitNums\":40,\"CreateTime\":\"2024-05-01 10:20\"}]");
        ExchangeRecordActivity exchanges = Robolectric.buildActivity(ExchangeRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExchangeRecordActivity.class)).setup().get();
        RecyclerView list = exchanges.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = exchanges.findViewById(R.id.smart_refresh);
        // A single row shows that page 1 has loaded.
        Screens.waitFor(() -> list.getChildCount() == 1);

        // This call fails with a server error, so page 2's first request gets no rows.
        server.error("PeifuV2.ListPeifuExchangeLog", "服务繁忙");
        ExchangeRecordActivityTest.pullUp(list, refresh);
        // The second pull waits until the failed load has ended and the refresh layout is back at
        // None, so it starts from an idle layout.
        Screens.waitFor(() -> Screens.ended(exchanges, "loadTask") && refresh.getState() == RefreshState.None);
        server.answer("PeifuV2.ListPeifuExchangeLog", "[{\"Id\":2,\"ItemName\":\"香囊\",\"Nums\":1,\"FruitNums\":10,\"CreateTime\":\"2024-05-02 09:00\"}]");
        ExchangeRecordActivityTest.pullUp(list, refresh);
        // The record from the retry becomes the second row.
        Screens.waitFor(() -> list.getChildCount() == 2);
        // Call 2 is the retry; page 2 is asked for again, so a failed page does not move the page
        // number forward.
        assertEquals(2, server.calls("PeifuV2.ListPeifuExchangeLog").get(2).params.get(0).getAsInt());
    }
}
