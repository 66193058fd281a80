/*
 * Tests FacilityActivity, which lists the logged-in user's devices from Device.ListDevice and can
 * unbind one through Device.UpdateDeviceStatus. Before each test clicks are enabled and a user is
 * placed in the static MainApplication.userInfo, and after each test that user is cleared. open
 * builds a fresh, fully set-up activity every time. One test covers a list with a device in it;
 * the other covers an empty list, where the screen hides the list and shows its add entry.
 */
package britenex.buddha.blue_tooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.Screens;

import buddha.server.StandInServer;

import org.junit.After;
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
 * The rosary devices of the signed-in user (device management).
 */
@RunWith(RobolectricTestRunner.class)
public class FacilityActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        Screens.enableClicks();
        UserInfo user = new UserInfo();
        user.setCode("U20240501");
        MainApplication.userInfo = user;
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    /**
     * The device list arrives from the server after this returns, so callers wait before reading
     * it.
     */
    private static FacilityActivity open() {
        return Robolectric.buildActivity(FacilityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FacilityActivity.class)).setup().get();
    }

    @Test
    public void listsTheUsersDevicesAndUnbindsABoundOne() {
        // One device with Id 5, Equantity 80 and Status 2; these values feed the name, battery and
        // unbind checks below.
        server.answer("Device.ListDevice", "[{\"Id\":5,\"DeviceName\":\"念珠\",\"DeviceNo\":\"N001\",\"DeviceAddress\":\"00:11:22:33:44:55\",\"Equantity\":80,\"Status\":2,\"Version\":\"1.2\"}]");
        server.answer("Device.UpdateDeviceStatus", "true");
        FacilityActivity facility = open();
        RecyclerView devices = (RecyclerView) facility.findViewById(R.id.recycler_view);
        // The list and the add view only settle once the reply has arrived.
        Screens.waitFor(() -> devices.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, facility.findViewById(R.id.layout).getVisibility());
        assertEquals(View.GONE, facility.findViewById(R.id.add_facility).getVisibility());
        View row = devices.findViewHolderForAdapterPosition(0).itemView;
        // Name and number are joined by one space: 念珠 and N001 give "念珠 N001".
        assertEquals("念珠 N001", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        // Equantity 80 is shown as a percentage, "80%".
        assertEquals("80%", ((TextView) row.findViewById(R.id.battery)).getText().toString());
        TextView unbind = (TextView) row.findViewById(R.id.unbundling_facility);
        assertEquals(facility.getString(R.string.delete_facility), unbind.getText().toString());

        Screens.click(unbind);

        // The status update is answered asynchronously; its success toast marks the point where
        // the call has been recorded.
        Screens.waitFor(() -> "状态更新成功".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Call update = server.calls("Device.UpdateDeviceStatus").get(0);
        // The update sends the device's Id, 5, first and the new status, 0, second.
        assertEquals(5, update.params.get(0).getAsInt());
        assertEquals(0, update.params.get(1).getAsInt());
    }

    @Test
    public void withNoDeviceItOffersToAddOne() {
        // An empty list switches the screen to the layout with no devices.
        server.answer("Device.ListDevice", "[]");
        FacilityActivity facility = open();
        View devices = facility.findViewById(R.id.layout);
        Screens.waitFor(() -> devices.getVisibility() == View.GONE);
        View add = facility.findViewById(R.id.add_facility);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.VISIBLE, facility.findViewById(R.id.user_layout).getVisibility());

        // With no devices, the add entry leads to AddFacilityActivity.
        Screens.click(add);
        assertEquals(AddFacilityActivity.class.getName(), shadowOf(facility).getNextStartedActivity().getComponent().getClassName());
    }
}
