/*
 * Runs the device-adding flow under Robolectric. A shadow Bluetooth adapter reports one device,
 * AddFacilityActivity lists it, and a tap registers it through the server's Device.AddDevice
 * method. The BLE service is created by hand and given to the application's shadow as the binder
 * for its ComponentName. A BlueToothBroadcast receiver is registered with DeviceManager's intent
 * filter, so that scan results can reach the screen as they do on a phone. The static user is set
 * by the test and cleared after it.
 */
package britenex.buddha.blue_tooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.Screens;
import britenex.buddha.utils.BlueToothBroadcast;

import buddha.server.StandInServer;

import com.zalvivik.zmwblelib.DeviceBleService;
import com.zalvivik.zmwblelib.DeviceManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a rosary device: opening the screen starts a BLE scan, the devices it reports (through
 * the receiver MainActivity registers) are listed, and a tapped one is added to the user's devices.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFacilityActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        MainApplication.userInfo = null;
    }

    @Test
    public void aFoundDeviceIsListedAndAdded() {
        UserInfo user = new UserInfo();
        // The user's code is also handed, as bytes, to the broadcast receiver below.
        user.setCode("U20240501");
        MainApplication.userInfo = user;
        // Sets the server's reply to the add request so that the tap can complete.
        server.answer("Device.AddDevice", "9");
        Application app = RuntimeEnvironment.getApplication();
        ShadowBluetoothAdapter bluetooth = shadowOf(BluetoothAdapter.getDefaultAdapter());
        // Enabled so that the scan the screen starts is accepted by the shadow adapter.
        bluetooth.setEnabled(true);
        // as on a phone: the BLE service binds with its own binder, and MainActivity's receiver listens
        DeviceBleService ble = Robolectric.buildService(DeviceBleService.class).create().get();
        // Without this mapping, a bindService call for DeviceBleService would get no binder from
        // Robolectric, and the screen could not reach the service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceBleService.class), ble.onBind(new Intent(app, DeviceBleService.class)));
        app.registerReceiver(new BlueToothBroadcast(app, user.getCode().getBytes()), DeviceManager.buildIntentFilter());
        AddFacilityActivity add = Robolectric.buildActivity(AddFacilityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFacilityActivity.class)).setup().get();

        // opening the screen starts the scan; the scan sees the rosary
        Screens.waitFor(() -> !bluetooth.getLeScanCallbacks().isEmpty());
        // The MAC address is the source of the seven-digit number that is shown and sent later.
        BluetoothDevice rosary = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(rosary).setName("PSL-LX01");
        // Hands the device to the scan callback the screen registered, as if the scan had seen it
        // with a signal of -50.
        bluetooth.getSingleLeScanCallback().onLeScan(rosary, -50, new byte[20]);
        RecyclerView found = (RecyclerView) add.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> found.getAdapter().getItemCount() == 1);
        // The row is read from its view holder, which exists only once the list has been laid out;
        // the wait above ensures that.
        View row = found.findViewHolderForAdapterPosition(0).itemView;
        // DDEEFF + CCBBAA = 27962025, kept to seven digits
        assertEquals(add.getString(R.string.device_name, "7962025"), ((TextView) row.findViewById(R.id.device_mac_id)).getText().toString());

        // The tap sends the add request; on success the screen shows a toast and finishes.
        Screens.click(row.findViewById(R.id.layout));

        Screens.waitFor(add::isFinishing);
        assertEquals("添加设备成功", ShadowToast.getTextOfLatestToast());
        // Parameter positions: 0 is the device name, 1 the seven-digit number, 4 the MAC address,
        // and position 2 is sent as an empty string.
        StandInServer.Call sent = server.calls("Device.AddDevice").get(0);
        assertEquals("PSL-LX01", sent.params.get(0).getAsString());
        assertEquals("7962025", sent.params.get(1).getAsString());
        assertEquals("AA:BB:CC:DD:EE:FF", sent.params.get(4).getAsString());
        assertTrue(sent.params.get(2).getAsString().isEmpty());
    }
}
