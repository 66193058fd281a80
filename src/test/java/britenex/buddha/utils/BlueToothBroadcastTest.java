/*
 * Feeds BlueToothBroadcast the broadcast and service binding it gets from the BLE library and
 * checks what follows. What the broadcast posts on the default EventBus is collected through
 * onMessage. The first test sends a device-info intent and reads the device number; the second
 * binds the library's service, waits for a scan, stops it, and checks isScanning.
 */
package britenex.buddha.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;

import britenex.buddha.Screens;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.entity.EventBusMessage;

import com.zalvivik.zmwblelib.DeviceBleService;
import com.zalvivik.zmwblelib.bean.BLEDeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The device manager's broadcasts as the rosary screens receive them.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueToothBroadcastTest {
    /**
     * Filled synchronously by onMessage while this instance is registered.
     */
    private final List<EventBusMessage> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(EventBusMessage message) {
        posted.add(message);
    }

    @After
    public void unregister() {
        // Runs after every test so that the registration from the first test does not outlive it.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theDeviceInfoGivesTheNumberTheScanGaveTheSameDevice() {
        BLEDeviceInfo info = new BLEDeviceInfo();
        info.setEnabled(true);
        info.setValues(new int[]{0xAA, 0xBB, 0xCC, 0xDD, 0x0A, 0xFF});
        // Registered just before the broadcast, so posted.get(0) is the message this broadcast
        // sends.
        EventBus.getDefault().register(this);

        // onReceive is called directly, with the library's device-info action and the
        // BleDeviceInfo extra.
        new BlueToothBroadcast(RuntimeEnvironment.getApplication()).onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.zalvivik.zmwblelib.devicemanager.device_read_info").putExtra("BleDeviceInfo", info));

        // a scan of AA:BB:CC:DD:0A:FF gives DD0AFF + CCBBAA = 27903657, kept to seven digits
        assertEquals("7903657", ((BluetoothDeviceBean) posted.get(0).getContent()).getDeviceNo());
    }

    @Test
    public void aStoppedScanIsNotReportedAsRunningWhileTheServiceStaysBound() {
        Application app = RuntimeEnvironment.getApplication();
        // The default adapter must report enabled, or the service has nothing to scan with.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceBleService ble = Robolectric.buildService(DeviceBleService.class).create().get();
        // Bindings to DeviceBleService are handed this service's binder, so the broadcast binds to
        // the real service built above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceBleService.class), ble.onBind(new Intent(app, DeviceBleService.class)));
        BlueToothBroadcast broadcast = new BlueToothBroadcast(app);

        // as the add-device screen does: binding the BLE service starts a scan, then the scan is stopped
        broadcast.stopConnection();
        // The scan starts after the binding connects, so the test waits for it before stopping it.
        Screens.waitFor(broadcast::isScanning);
        broadcast.stopScan();

        assertFalse(broadcast.isScanning());
        // Releasing frees the binding so it does not carry into later tests.
        broadcast.release();
    }
}
