/*
 * Wraps a single BLE GATT connection in a bound service. onBind fetches the adapter, and
 * scanDevices runs a scan that a main-thread handler stops after ten seconds. connect opens a GATT
 * client whose callback marks the link connected and then starts service discovery. Writes and
 * notification changes look up a characteristic by service and characteristic UUID, and they
 * proceed only while the given address is the connected one. Scan results, connection changes,
 * discovery and descriptor-write outcomes and notified values are sent as package-limited
 * broadcasts, so listeners register makeIntentFilter() instead of callbacks.
 */
package com.zalvivik.zmwblelib;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * The BLE link to the controller, bound by DeviceManager: scans for devices, keeps one GATT
 * connection, writes command packets and enables the reply notifications. Every event goes out as
 * a "com.zimyway.mydoing.ble.*" broadcast (extras DEVICE, SCAN_RECORD, VALUE) that DeviceManager
 * turns into its own.
 */
public class DeviceBleService extends Service {
	private static final String TAG = DeviceBleService.class.getSimpleName();

	/**
	 * DEVICE_FOUND carries DEVICE and SCAN_RECORD, GATT_CONNECTED carries DEVICE and CHANGED
	 * carries VALUE. REQUEST_FAILED covers Bluetooth being unavailable, a refused scan, and a
	 * failed discovery or descriptor write.
	 */
	public static final String ACTION_DEVICE_FOUND = "com.zimyway.mydoing.ble.device_found";
	public static final String ACTION_SCAN_TIMEOUT = "com.zimyway.mydoing.ble.scaned_timeout";
	public static final String ACTION_GATT_CONNECTED = "com.zimyway.mydoing.ble.gatt_connected";
	public static final String ACTION_GATT_DISCONNECTED = "com.zimyway.mydoing.ble.gatt_disconnected";
	public static final String ACTION_SERVICE_DISCOVERED = "com.zimyway.mydoing.ble.service_discovered";
	public static final String ACTION_NOTIFICATION = "com.zimyway.mydoing.ble.characteristic_notification";
	public static final String ACTION_CHANGED = "com.zimyway.mydoing.ble.characteristic_changed";
	public static final String ACTION_REQUEST_FAILED = "com.zimyway.mydoing.ble.request_failed";

	/**
	 * 10 * 1000 = 10000 ms pass before scanTimeout stops the scan and broadcasts
	 * ACTION_SCAN_TIMEOUT.
	 */
	private static final long SCAN_PERIOD_MS = 10 * 1000;

	private final IBinder binder = new LocalBinder();
	/**
	 * Bound to the main looper, so the scan timeout runs on the main thread whichever thread
	 * started the scan.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Null until onBind runs, and stays null if there is no BluetoothManager; scanning and
	 * connecting then fail early.
	 */
	private BluetoothAdapter adapter;
	private BluetoothGatt gatt;
	/**
	 * Kept while disconnected so a reconnect to the same address reuses gatt; only close clears
	 * it.
	 */
	private String connectedAddress;
	/**
	 * Set only by the GATT callback, so it stays false after connect() returns until the link is
	 * actually up.
	 */
	private boolean connected;
	/**
	 * True only when startLeScan accepted the scan; a stop request is skipped while it is false.
	 */
	private boolean scanning;

	public class LocalBinder extends Binder {
		public DeviceBleService getService() {
			return DeviceBleService.this;
		}
	}

	/**
	 * Covers all eight action constants, for receivers of this service's broadcasts.
	 */
	public static IntentFilter makeIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_DEVICE_FOUND);
		filter.addAction(ACTION_SCAN_TIMEOUT);
		filter.addAction(ACTION_GATT_CONNECTED);
		filter.addAction(ACTION_GATT_DISCONNECTED);
		filter.addAction(ACTION_SERVICE_DISCOVERED);
		filter.addAction(ACTION_NOTIFICATION);
		filter.addAction(ACTION_CHANGED);
		filter.addAction(ACTION_REQUEST_FAILED);
		return filter;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The adapter is fetched again on each bind, and a missing BluetoothManager leaves it
		// null.
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		adapter = manager != null ? manager.getAdapter() : null;
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Once no client is bound, the scan is stopped and the GATT client closed.
		close();
		return super.onUnbind(intent);
	}

	public boolean isBluetoothAvailable() {
		return adapter != null && adapter.isEnabled();
	}

	/**
	 * Each advertisement is forwarded as it arrives with no deduplication, so one device can be
	 * reported many times.
	 */
	private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			Intent intent = new Intent(ACTION_DEVICE_FOUND);
			intent.putExtra("DEVICE", device);
			intent.putExtra("SCAN_RECORD", scanRecord);
			broadcast(intent);
		}
	};

	private final Runnable scanTimeout = new Runnable() {
		@Override
		public void run() {
			scanDevices(false);
			broadcast(new Intent(ACTION_SCAN_TIMEOUT));
		}
	};

	/** Starts (for ten seconds) or stops a scan for BLE devices. */
	public void scanDevices(boolean enable) {
		// Checked first, so even a stop request, including the one in close, broadcasts
		// ACTION_REQUEST_FAILED when Bluetooth is off.
		if (!isBluetoothAvailable()) {
			broadcast(new Intent(ACTION_REQUEST_FAILED));
			return;
		}
		try {
			if (enable) {
				// Removing the pending timeout first makes a repeated start restart the ten-second
				// window.
				handler.removeCallbacks(scanTimeout);
				handler.postDelayed(scanTimeout, SCAN_PERIOD_MS);
				// The timeout is already posted; if startLeScan refuses, scanning stays false and
				// the timeout only broadcasts ACTION_SCAN_TIMEOUT.
				scanning = adapter.startLeScan(scanCallback);
			} else if (scanning) {
				handler.removeCallbacks(scanTimeout);
				scanning = false;
				adapter.stopLeScan(scanCallback);
			}
		} catch (SecurityException e) {
			Log.e(TAG, "scan not permitted", e);
			broadcast(new Intent(ACTION_REQUEST_FAILED));
		}
	}

	public boolean isScanning() {
		return scanning;
	}

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				connected = true;
				Intent intent = new Intent(ACTION_GATT_CONNECTED);
				intent.putExtra("DEVICE", g.getDevice());
				broadcast(intent);
				// Discovery starts right after the connected broadcast, and characteristics can
				// only be found after ACTION_SERVICE_DISCOVERED.
				g.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				connected = false;
				broadcast(new Intent(ACTION_GATT_DISCONNECTED));
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			broadcast(new Intent(status == BluetoothGatt.GATT_SUCCESS ? ACTION_SERVICE_DISCOVERED : ACTION_REQUEST_FAILED));
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
			// Answers setCharacteristicNotification's descriptor write; ACTION_NOTIFICATION is
			// sent for disabling as well as enabling.
			broadcast(new Intent(status == BluetoothGatt.GATT_SUCCESS ? ACTION_NOTIFICATION : ACTION_REQUEST_FAILED));
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
			Intent intent = new Intent(ACTION_CHANGED);
			intent.putExtra("VALUE", characteristic.getValue());
			broadcast(intent);
		}
	};

	/** Connects to the device with this address (closing any other connection first). */
	public boolean connect(String address) {
		if (!isBluetoothAvailable() || address == null) {
			return false;
		}
		try {
			// Same address and an existing client: that client is asked to reconnect instead of a
			// new one being created.
			if (gatt != null && address.equals(connectedAddress)) {
				return gatt.connect();
			}
			// Any other address closes the old client first, so at most one GATT client exists at
			// a time.
			close();
			BluetoothDevice device = adapter.getRemoteDevice(address);
			// The outcome arrives later in gattCallback, so a true result here only means the
			// attempt started.
			gatt = device.connectGatt(this, false, gattCallback);
			connectedAddress = address;
			return gatt != null;
		} catch (IllegalArgumentException | SecurityException e) {
			Log.e(TAG, "cannot connect " + address, e);
			return false;
		}
	}

	public boolean isConnected(String address) {
		return connected && address != null && address.equals(connectedAddress);
	}

	public String getConnectedAddress() {
		// Returns null while a connection is pending or lost, even though connectedAddress is
		// kept.
		return connected ? connectedAddress : null;
	}

	/**
	 * Keeps the client; the disconnected broadcast comes through the callback.
	 */
	public void disconnect() {
		if (gatt != null) {
			try {
				gatt.disconnect();
			} catch (SecurityException e) {
				Log.e(TAG, "cannot disconnect", e);
			}
		}
	}

	/**
	 * Clears the state at once, without waiting for a disconnected callback.
	 */
	public void close() {
		scanDevices(false);
		if (gatt != null) {
			try {
				gatt.close();
			} catch (SecurityException e) {
				Log.e(TAG, "cannot close", e);
			}
			gatt = null;
		}
		connected = false;
		connectedAddress = null;
	}

	private BluetoothGattCharacteristic findCharacteristic(String address, UUID serviceUuid, UUID characteristicUuid) {
		if (gatt == null || !isConnected(address)) {
			return null;
		}
		// getService finds nothing before discovery completes, so an early lookup yields null.
		BluetoothGattService service = gatt.getService(serviceUuid);
		return service != null ? service.getCharacteristic(characteristicUuid) : null;
	}

	public boolean writeCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
		if (gatt == null || characteristic == null || !isConnected(address)) {
			return false;
		}
		try {
			// True only means the write was queued; onCharacteristicWrite is not handled, so no
			// broadcast follows a write.
			return gatt.writeCharacteristic(characteristic);
		} catch (SecurityException e) {
			Log.e(TAG, "cannot write", e);
			return false;
		}
	}

	public boolean writeCharacteristicValue(String address, UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		BluetoothGattCharacteristic characteristic = findCharacteristic(address, serviceUuid, characteristicUuid);
		if (characteristic == null) {
			return false;
		}
		characteristic.setValue(value);
		return writeCharacteristic(address, characteristic);
	}

	public boolean setCharacteristicNotification(String address, UUID serviceUuid, UUID characteristicUuid, boolean enable) {
		BluetoothGattCharacteristic characteristic = findCharacteristic(address, serviceUuid, characteristicUuid);
		if (characteristic == null) {
			return false;
		}
		try {
			// The local flag routes notifications to onCharacteristicChanged; the descriptor write
			// below tells the peer to send them.
			gatt.setCharacteristicNotification(characteristic, enable);
			BluetoothGattDescriptor descriptor = characteristic.getDescriptor(DeviceUUID.clientConfigDescriptorUuid);
			// The local flag is already set at this point, yet false is returned.
			if (descriptor == null) {
				return false;
			}
			descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			return gatt.writeDescriptor(descriptor);
		} catch (SecurityException e) {
			Log.e(TAG, "cannot enable notification", e);
			return false;
		}
	}

	private void broadcast(Intent intent) {
		// Limiting the intent to this package keeps the broadcasts inside the app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
}
