/*
 * Drives a BLE step-counter controller as a process-wide singleton. initialize binds the service
 * and registers bleEventReceiver, and the bind callback starts scanning. The receiver dedups found
 * devices, auto-connects when one matches targetAddress, and rebroadcasts connection events as
 * this class's own actions. Each public command builds a 20-byte packet with an additive checksum
 * in byte 19 and writes it through writeCommand, which arms a command timeout. Replies arrive as
 * characteristic_changed and go through onPacketReceived, which cancels that timeout and
 * dispatches on the command byte to parsers that broadcast decoded results. connectedDevice,
 * scannedDevices, targetValues and fontDataList are shared between the command and reply paths.
 */
package com.zalvivik.zmwblelib;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.zalvivik.zmwblelib.bean.BLEDeviceGBKData;
import com.zalvivik.zmwblelib.bean.BLEDeviceInfo;
import com.zalvivik.zmwblelib.bean.BLEDeviceOption;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * There is a workflow about the connecting procedure:
 * 1. Begin scan devices
 * 2. Find the target device
 * 3. Stop scanning devices immediately
 * 4. Connect the target device
 * 5. Discover the services of connected device
 * 6. Enable the notification of data transform
 * 7. The data sending or receiving
 */
public class DeviceManager {
	private static final String TAG = DeviceManager.class.getSimpleName();

	public static final int FLAG_ON = 0x01;
	public static final int FLAG_OFF = 0x00;

	/**
	 * 10 s window armed by connectDevice and cancelled only when the receiver sees gatt_connected;
	 * on expiry connectTimeoutRunnable broadcasts device_connect_timeout.
	 */
	private static final int CONNECT_TIMEOUT_MS = 1000 * 10;
	/**
	 * 5 s window armed by every writeCommand; any accepted 20-byte packet cancels it, otherwise
	 * commandTimeoutRunnable broadcasts device_command_timeout.
	 */
	private static final int COMMAND_TIMEOUT_MS = 1000 * 5;

	/**
	 * Frame size of commands and notifications; onPacketReceived drops frames of any other length.
	 */
	private final static int PACKET_LENGTH = 20;
	private final static int MAX_FONT_COUNT = 40;

	/**
	 * Lower bound of the first double-byte range sendText queues for font upload: [0x8140, 0xB0A1)
	 * together with (0xF7FE, 0xFEFE].
	 */
	private final static int GBK_HAN_MIN = 0x8140;
	private final static int GBK_HAN_MAX_TAIL = 0xFEFE;
	private final static int GBK_SYMBOL_LIMIT = 0xB0A1;
	/**
	 * Also the exclusive upper bound of the middle range sendText accepts, [0xB100, 0xF7FE) with a
	 * trail byte below 0xA1.
	 */
	private final static int GBK_HIGH_LIMIT = 0xF7FE;

	private Context context = null;
	/**
	 * Null until onServiceConnected and again after onServiceDisconnected; several public methods
	 * dereference it without a check, so they need a bound service.
	 */
	private DeviceBleService bleService = null;
	/**
	 * Set from the gatt_connected broadcast; while null, isConnected returns false and no command
	 * is written.
	 */
	private BluetoothDevice connectedDevice = null;
	/**
	 * Devices accepted during the current scan. startScan clears it, isDeviceScanned uses it to
	 * drop repeat reports, and an empty list is what makes scaned_timeout rebroadcast as
	 * device_scan_timeout.
	 */
	private ArrayList<BluetoothDevice> scannedDevices = new ArrayList<>();

	private int pendingCommand = 0;

	/**
	 * Seven target values put together from two 0x0E replies: part 0 fills slots 0-4 and part 1
	 * fills slots 5-6 before the broadcast. This same array instance goes into every broadcast.
	 */
	private int[] targetValues = new int[7];

	/**
	 * Queue of glyphs that sendText fills and that the 0x09/0x0D handlers walk in order, sending
	 * two 15-byte halves per glyph.
	 */
	private List<BLEDeviceGBKData> fontDataList = new ArrayList<>();
	/**
	 * Address compared with each accepted scan result; a match stops the scan and connects.
	 */
	private String targetAddress;

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the singleton, so
	 * the first getInstance call must run on a looper thread such as the main thread.
	 */
	private Handler connectTimeoutHandler = new Handler();
	private Runnable connectTimeoutRunnable = new Runnable() {

		@Override
		public void run() {
			// Broadcast the timeout event
			Intent intent = new Intent(
					"com.zalvivik.zmwblelib.devicemanager.device_connect_timeout");
			// Uses the context stored by initialize, so initialize must have run before any
			// connect attempt.
			context.sendBroadcast(intent);
		}
	};

	private Handler commandTimeoutHandler = new Handler();
	private Runnable commandTimeoutRunnable = new Runnable() {

		@Override
		public void run() {
			// Broadcast the timeout event
			Intent intent = new Intent(
					"com.zalvivik.zmwblelib.devicemanager.device_command_timeout");
			context.sendBroadcast(intent);
		}
	};

	/**
	 * Holder idiom: the instance is built on first call, and JVM class initialisation makes that
	 * creation thread-safe.
	 */
	public static DeviceManager getInstance() {
		return DeviceHolder.instance;
	}

	private static class DeviceHolder {
		private static DeviceManager instance = new DeviceManager();
	}

	private DeviceManager() {

	}

	/**
	 * Connect the target device using its Bluetooth address and start the
	 * connect timeout
	 * 
	 * @param address
	 * @return
	 */
	public boolean connectDevice(String address) {
		// The timeout is armed before the attempt and only a gatt_connected broadcast cancels it.
		if (bleService != null) {
			startConnectTimeout();
			return bleService.connect(address);
		}

		// No bound service: nothing is armed and the call reports failure.
		return false;
	}

	/**
	 * Filter holding every action this manager may broadcast; callers register their own receiver
	 * with it to get scan, connection and parsed-reply events.
	 */
	public static IntentFilter buildIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();

		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.service_connected");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.service_disconnected");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_found");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_scan_timeout");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_connect");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_disconnect");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_service_discovered");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_enable_notify");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_request_failed");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_do_disconnect");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_connect_timeout");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_command_timeout");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_command_writed");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_command_fail");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_info");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_daysteps");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_30daysteps");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_realtime_steps_notify");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_warnvalue");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_filename");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_read_target_value");
		intentFilter
				.addAction("com.zalvivik.zmwblelib.devicemanager.device_channel_changed");

		return intentFilter;
	}

	/**
	 * Parse the day steps response from the remote device
	 * 
	 * @param packet
	 */
	private void handleDaySteps(byte[] packet) {
		// Five slots. Part 1 fills only the first two, so slots 2-4 stay zero in that broadcast.
		int[] daySteps = new int[5];

		// packet[1] selects the part. Part 0 holds five 3-byte big-endian counts in bytes 2-16 and
		// part 1 holds two in bytes 2-7. For example 0x00 0x27 0x10 decodes to 10000.
		if (packet[1] == 0) {
			daySteps[0] = ((packet[2] & 0xFF) << 16)
					| ((packet[3] & 0xFF) << 8) | (packet[4] & 0xFF);
			daySteps[1] = ((packet[5] & 0xFF) << 16)
					| ((packet[6] & 0xFF) << 8) | (packet[7] & 0xFF);
			daySteps[2] = ((packet[8] & 0xFF) << 16)
					| ((packet[9] & 0xFF) << 8) | (packet[10] & 0xFF);
			daySteps[3] = ((packet[11] & 0xFF) << 16)
					| ((packet[12] & 0xFF) << 8) | (packet[13] & 0xFF);
			daySteps[4] = ((packet[14] & 0xFF) << 16)
					| ((packet[15] & 0xFF) << 8) | (packet[16] & 0xFF);

			Intent intent = new Intent(
					"com.zalvivik.zmwblelib.devicemanager.device_read_daysteps");
			intent.putExtra("ResponseIndex", 0);
			intent.putExtra("DaySteps", daySteps);
			context.sendBroadcast(intent);
		} else if (packet[1] == 1) {
			daySteps[0] = ((packet[2] & 0xFF) << 16)
					| ((packet[3] & 0xFF) << 8) | (packet[4] & 0xFF);
			daySteps[1] = ((packet[5] & 0xFF) << 16)
					| ((packet[6] & 0xFF) << 8) | (packet[7] & 0xFF);

			Intent intent = new Intent(
					"com.zalvivik.zmwblelib.devicemanager.device_read_daysteps");
			intent.putExtra("ResponseIndex", 1);
			intent.putExtra("DaySteps", daySteps);
			context.sendBroadcast(intent);
		} else {
			// Any other part index is only logged, and listeners get no broadcast.
			Log.e(TAG, "Read day steps error");
		}
	}

	private void handleChannelChanged(byte[] packet) {
		// Signed byte widened to int, so an index of 0x80 or above arrives negative.
		byte index = packet[1];

		Intent intent = new Intent(
				"com.zalvivik.zmwblelib.devicemanager.device_channel_changed");
		intent.putExtra("ChannelIndex", (int) index);
		context.sendBroadcast(intent);
	}

	private void handleDeviceInfo(byte[] packet) {
		BLEDeviceInfo deviceInfo = new BLEDeviceInfo();
		deviceInfo.setEnabled(packet[1] == 1 ? true : false);

		int[] values = new int[6];
		// Six unsigned bytes from offsets 2-7, masked to the range 0-255.
		values[0] = packet[2] & 0xFF;
		values[1] = packet[3] & 0xFF;
		values[2] = packet[4] & 0xFF;
		values[3] = packet[5] & 0xFF;
		values[4] = packet[6] & 0xFF;
		values[5] = packet[7] & 0xFF;
		deviceInfo.setValues(values);

		// The model code is big-endian 16-bit from bytes 8-9. The step count in byte 10 is passed
		// as a signed byte without masking.
		deviceInfo.setModelFromCode(((packet[8] & 0xFF) << 8)
				| (packet[9] & 0xFF));
		deviceInfo.setStepCount(packet[10]);
		// Warn value is big-endian 16-bit from bytes 11-12, and the target value is one unsigned
		// byte from byte 13.
		deviceInfo.setWarnValue(((packet[11] & 0xFF) << 8)
				| (packet[12] & 0xFF));
		deviceInfo.setTargetValue(packet[13] & 0xFF);

		Intent intent = new Intent(
				"com.zalvivik.zmwblelib.devicemanager.device_read_info");
		intent.putExtra("BleDeviceInfo", deviceInfo);
		context.sendBroadcast(intent);
	}

	/**
	 * Receive the byte packet from remote device and convert to BLE_Command
	 * 
	 * @param packet
	 */
	private void onPacketReceived(byte[] packet) {
		// Frames that are null or not exactly 20 bytes are dropped before the timeout cancel, so a
		// pending command timeout keeps running.
		if (packet == null || packet.length != 20) {
			return;
		}

		// Any accepted frame cancels the command timeout, including unsolicited notifications such
		// as 0x0F and 0x1F.
		cancelCommandTimeout();
		// The top bit is masked off for dispatch, so 0x81 and 0x01 take the same branch.
		int command = packet[0] & 0x7F;
		switch (command) {
		case 0x01: // 设定通道数据
		case 0x03: // 设定RTC时间日期
		case 0x04: // 设定一周之内7天的目标步数
		case 0x07:
		case 0x08:
		case 0x0A:
			// handleCommandResult reads packet[0] again without the mask. A reply of 0x81 reaches
			// it as -127 and is reported as device_command_fail.
			handleCommandResult(packet);
			break;
		case 0x02:
			handleDeviceInfo(packet);
			break;
		case 0x05:
			handleDaySteps(packet);
			break;
		case 0x0C:
			handleFileName(packet);
			break;
		case 0x0B:
			handleWarnValue(packet);
			break;
		case 0x0E:
			handleTargetValue(packet);
			break;
		case 0x0F: // Stepper change ble_notify
			handleRealtimeSteps(packet);
			break;
		case 0x1F: // Channel change ble_notify
			handleChannelChanged(packet);
			break;
		case 0x09:
			handleFontReadStart(packet);
			break;
		case 0x0D:
			handleFontReadAck(packet);
			break;
		case 0x06: // read 30days history
			handleThirtyDaySteps(packet);
			break;
		// Bytes not listed above are tried as 30-day history parts: high nibble 1-7 is the channel
		// and low nibble 1-5 the part. For example 0x35 is channel 3, part 5. Anything else,
		// including bytes with the top bit set, is only logged.
		default:
			int highPart = (packet[0] & 0xF0) >> 4;
			int lowPart = (packet[0] & 0x0F);

			if (highPart >= 0x01 && highPart <= 0x07 && lowPart >= 0x01
					&& lowPart <= 0x05) {
				handleThirtyDaySteps(packet);
			} else {
				Log.d(TAG, "Unknow BLE command");
			}

			break;
		}
	}

	private void handleCommandResult(byte[] packet) {
		// Signed value of the raw first byte, with no 0x7F mask, so only an exact match counts as
		// written.
		int command = packet[0];
		Intent intent;

		if (command == 0x01 || command == 0x03 || command == 0x04
				|| command == 0x07 || command == 0x08 || command == 0x09
				|| command == 0x0A) {
			intent = new Intent(
					"com.zalvivik.zmwblelib.devicemanager.device_command_writed");
			// Listeners get the command byte as an int under BleCommandKey to match the reply to
			// its request.
			intent.putExtra("BleCommandKey", command);
		} else {
			intent = new Intent(
					"com.zalvivik.zmwblelib.devicemanager.device_command_fail");
		}

		context.sendBroadcast(intent);
	}

	private void handleFileName(byte[] packet) {
		int channelIndex = packet[1] & 0xFF;
		int responseIndex = packet[2] & 0xFF;
		// The name is bytes 3-16 of the frame, decoded as GBK with NUL padding removed.
		byte[] nameBytes = new byte[14];
		System.arraycopy(packet, 3, nameBytes, 0, nameBytes.length);

		// Stays null if the platform lacks GBK, and the broadcast still goes out with a null
		// FileName.
		String fileName = null;
		try {
			fileName = new String(nameBytes, "gbk");
			fileName = fileName.replaceAll("\0", "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent(
				"com.zalvivik.zmwblelib.devicemanager.device_read_filename");
		intent.putExtra("ChannelIndex", channelIndex);
		intent.putExtra("ResponseIndex", responseIndex);
		intent.putExtra("FileName", fileName);
		context.sendBroadcast(intent);

	}

	private void handleTargetValue(byte[] packet) {
		// The period index is read on both parts but reported only with part 1.
		byte perodIndex = packet[1];

		// Part 0 stores slots 0-4 silently, so listeners see nothing until part 1 arrives. If part
		// 1 comes alone, slots 0-4 keep earlier contents, which are zeros at first.
		if (packet[2] == 0) {
			targetValues[0] = ((packet[3] & 0xFF) << 16)
					| ((packet[4] & 0xFF) << 8) | (packet[5] & 0xFF);
			targetValues[1] = ((packet[6] & 0xFF) << 16)
					| ((packet[7] & 0xFF) << 8) | (packet[8] & 0xFF);
			targetValues[2] = ((packet[9] & 0xFF) << 16)
					| ((packet[10] & 0xFF) << 8) | (packet[11] & 0xFF);
			targetValues[3] = ((packet[12] & 0xFF) << 16)
					| ((packet[13] & 0xFF) << 8) | (packet[14] & 0xFF);
			targetValues[4] = ((packet[15] & 0xFF) << 16)
					| ((packet[16] & 0xFF) << 8) | (packet[17] & 0xFF);

		} else if (packet[2] == 1) {
			targetValues[5] = ((packet[3] & 0xFF) << 16)
					| ((packet[4] & 0xFF) << 8) | (packet[5] & 0xFF);
			targetValues[6] = ((packet[6] & 0xFF) << 16)
					| ((packet[7] & 0xFF) << 8) | (packet[8] & 0xFF);

			Intent intent = new Intent(
					"com.zalvivik.zmwblelib.devicemanager.device_read_target_value");
			intent.putExtra("Peroid", (int) perodIndex);
			intent.putExtra("TargetValue", targetValues);
			context.sendBroadcast(intent);
		} else {
			// Part indices other than 0 and 1 are only logged.
			Log.e(TAG, "Read day steps error");
		}
	}

	/**
	 * Read the six warn step values from the controller
	 * 
	 * @param packet
	 */
	private void handleWarnValue(byte[] packet) {
		// Six big-endian 16-bit values from bytes 1-12. For example 0x01 0xF4 decodes to 500.
		int[] warnValues = new int[6];

		warnValues[0] = ((packet[1] & 0xFF) << 8) | (packet[2] & 0xFF);
		warnValues[1] = ((packet[3] & 0xFF) << 8) | (packet[4] & 0xFF);
		warnValues[2] = ((packet[5] & 0xFF) << 8) | (packet[6] & 0xFF);
		warnValues[3] = ((packet[7] & 0xFF) << 8) | (packet[8] & 0xFF);
		warnValues[4] = ((packet[9] & 0xFF) << 8) | (packet[10] & 0xFF);
		warnValues[5] = ((packet[11] & 0xFF) << 8) | (packet[12] & 0xFF);

		Intent intent = new Intent(
				"com.zalvivik.zmwblelib.devicemanager.device_read_warnvalue");
		intent.putExtra("WarnValue", warnValues);
		context.sendBroadcast(intent);
	}

	private void handleThirtyDaySteps(byte[] packet) {
		// Channel comes from the high nibble and part from the low nibble of byte 0. When
		// dispatched as command 0x06 this gives channel 0, part 6.
		int channelIndex = (packet[0] >> 4) & 0x0F;
		int responseIndex = packet[0] & 0x0F;
		// Six 3-byte big-endian counts from bytes 1-18. With parts 1-5 that adds up to 30 values
		// per channel.
		int[] daySteps = new int[6];

		daySteps[0] = ((packet[1] & 0xFF) << 16) | ((packet[2] & 0xFF) << 8)
				| (packet[3] & 0xFF);
		daySteps[1] = ((packet[4] & 0xFF) << 16) | ((packet[5] & 0xFF) << 8)
				| (packet[6] & 0xFF);
		daySteps[2] = ((packet[7] & 0xFF) << 16) | ((packet[8] & 0xFF) << 8)
				| (packet[9] & 0xFF);
		daySteps[3] = ((packet[10] & 0xFF) << 16) | ((packet[11] & 0xFF) << 8)
				| (packet[12] & 0xFF);
		daySteps[4] = ((packet[13] & 0xFF) << 16) | ((packet[14] & 0xFF) << 8)
				| (packet[15] & 0xFF);
		daySteps[5] = ((packet[16] & 0xFF) << 16) | ((packet[17] & 0xFF) << 8)
				| (packet[18] & 0xFF);

		Intent intent = new Intent(
				"com.zalvivik.zmwblelib.devicemanager.device_read_30daysteps");

		intent.putExtra("ResponseIndex", responseIndex);
		intent.putExtra("ChannelIndex", channelIndex);
		intent.putExtra("DaySteps", daySteps);
		context.sendBroadcast(intent);
	}

	/**
	 * Process the realtime steps ble_notify from stepper controller
	 * 
	 * @param packet
	 */
	private void handleRealtimeSteps(byte[] packet) {
		// Byte 1 is the channel and bytes 2-4 a 24-bit big-endian count. The count is sent as a
		// single int under DaySteps.
		int steps = ((packet[2] & 0xFF) << 16) | ((packet[3] & 0xFF) << 8)
				| (packet[4] & 0xFF);
		int channelIndex = packet[1] & 0xFF;

		Intent intent = new Intent(
				"com.zalvivik.zmwblelib.devicemanager.device_realtime_steps_notify");
		intent.putExtra("ChannelIndex", channelIndex);
		intent.putExtra("DaySteps", steps);
		context.sendBroadcast(intent);
	}

	/**
	 * A 0x09 reply starts the glyph upload. With an empty queue the text command counts as done
	 * and is reported as a command_writed with key 9. Otherwise the first half (part 0) of the
	 * first queued glyph is sent.
	 */
	private void handleFontReadStart(byte[] packet) {
		if (fontDataList.size() == 0) {
			// read end
			Intent intent = new Intent(
					"com.zalvivik.zmwblelib.devicemanager.device_command_writed");
			intent.putExtra("BleCommandKey", 9);
			context.sendBroadcast(intent);
		} else {
			BLEDeviceGBKData gbkData = fontDataList.get(0);
			sendFontData(gbkData, 0);
		}

	}

	private void handleFontReadAck(byte[] packet) {
		// Byte 2 echoes the show index that sendFontData put in byte 2, and byte 3 is the device
		// status. Status 0 sends part 1 of that glyph, and any other status moves on to the next
		// glyph.
		int channelIndex = packet[2];
		int deviceStatus = packet[3];
		BLEDeviceGBKData gbkData = findFontData(channelIndex);

		if (deviceStatus == 0) {
			sendFontData(gbkData, 1);
		} else {
			// next font data
			int index = fontDataList.indexOf(gbkData) + 1;
			if (index >= fontDataList.size()) {
				// read end
				Intent intent = new Intent(
						"com.zalvivik.zmwblelib.devicemanager.device_command_writed");
				intent.putExtra("BleCommandKey", 9);
				context.sendBroadcast(intent);
			} else {
				sendFontData(fontDataList.get(index), 0);
			}
		}
	}

	/**
	 * Each write posts the runnable again. removeCallbacks in cancelCommandTimeout removes every
	 * pending post of it, so one reply clears them all.
	 */
	private void startCommandTimeout() {
		commandTimeoutHandler.postDelayed(commandTimeoutRunnable,
				COMMAND_TIMEOUT_MS);
	}

	private void startConnectTimeout() {
		connectTimeoutHandler.postDelayed(connectTimeoutRunnable,
				CONNECT_TIMEOUT_MS);
	}

	private void cancelCommandTimeout() {
		commandTimeoutHandler.removeCallbacks(commandTimeoutRunnable);
	}

	private void cancelConnectTimeout() {
		connectTimeoutHandler.removeCallbacks(connectTimeoutRunnable);
	}

	/**
	 * The physical write method, start the timeout referencing
	 * 
	 * @param address
	 * @param characteristic
	 * @return
	 */
	private boolean writeCharacteristic(String address,
			BluetoothGattCharacteristic characteristic) {
		// Arms the command timeout before handing the prepared characteristic to the service.
		startCommandTimeout();
		return bleService.writeCharacteristic(address, characteristic);
	}

	private boolean writeCommand(String address, UUID serverUuid,
			UUID characterisiticUuid, byte[] data) {
		startCommandTimeout();
		// The packet is formatted only for the debug log. The write itself passes the raw bytes.
		String result = DeviceBleUtils.formatBytes(data);

		Log.d(TAG, "写入的指令:" + result);
		return bleService.writeCharacteristicValue(address, serverUuid,
				characterisiticUuid, data);
	}

	/**
	 * Receives the service's broadcasts and turns them into this manager's actions. Found devices
	 * are filtered, gatt_connected saves connectedDevice, and notification payloads are parsed.
	 */
	private final BroadcastReceiver bleEventReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b = intent.getExtras();
			String action = intent.getAction();

			if ("com.zimyway.mydoing.ble.device_found".equals(action)) {
				BluetoothDevice device = b.getParcelable("DEVICE");
				byte[] scanRecord = b.getByteArray("SCAN_RECORD");

				// Skip if the devices have been found
				if (isDeviceScanned(device)) {
					return;
				}

				// Get controller information
				String deviceName = device.getName();
				int modelCode = 0;

				// Only devices whose advertised name contains the fixed marker are accepted.
				// Unnamed devices are neither listed nor broadcast.
				if (deviceName != null && deviceName.contains("PSL-LX")) {

					// Connect the target device if the address is correct
					if (device.getAddress().equals(targetAddress)) {
						// When the address matches, scanning stops and the connect timeout is
						// armed. The device is still listed and broadcast below.
						stopScan();
						connectDevice(targetAddress);
					}

					scannedDevices.add(device);
					// The model code is built from two BCD bytes at offsets 17 and 18 of the scan
					// record. For example 0x12 and 0x05 give 12*100+5 = 1205. Shorter records
					// report 0.
					if (scanRecord.length >= 20) {
						int deviceVersion = fromBcd(scanRecord[17]);
						int communityVersion = fromBcd(scanRecord[18]);

						modelCode = deviceVersion * 100 + communityVersion;
					}

					Intent intent2 = new Intent(
							"com.zalvivik.zmwblelib.devicemanager.device_found");
					intent2.putExtra("FoundDeviceKey", device);
					intent2.putExtra("ProductIdKey", modelCode);
					DeviceManager.this.context.sendBroadcast(intent2);
				}

			} else if ("com.zimyway.mydoing.ble.scaned_timeout".equals(action)) {
				// Reported only when no accepted device was seen during the scan.
				if (scannedDevices.size() <= 0) {
					Intent intent2 = new Intent(
							"com.zalvivik.zmwblelib.devicemanager.device_scan_timeout");
					DeviceManager.this.context.sendBroadcast(intent2);
				}
			} else if ("com.zimyway.mydoing.ble.gatt_connected".equals(action)) {
				// stop the connect timeout
				cancelConnectTimeout();

				// save the connected device
				BluetoothDevice device = (BluetoothDevice) b
						.getParcelable("DEVICE");

				// Later commands and isConnected take their address from this device.
				connectedDevice = device;
			} else if ("com.zimyway.mydoing.ble.gatt_disconnected"
					.equals(action)) {
				Intent intent2 = new Intent(
						"com.zalvivik.zmwblelib.devicemanager.device_disconnect");
				DeviceManager.this.context.sendBroadcast(intent2);
			} else if ("com.zimyway.mydoing.ble.service_discovered"
					.equals(action)) {
				// Broadcast the notification
				Intent intent2 = new Intent(
						"com.zalvivik.zmwblelib.devicemanager.device_service_discovered");
				// Carries the device saved at gatt_connected, or null if that event never arrived.
				intent2.putExtra("FoundDeviceKey", connectedDevice);
				DeviceManager.this.context.sendBroadcast(intent2);
			} else if ("com.zimyway.mydoing.ble.characteristic_notification"
					.equals(action)) {
				Intent intent2 = new Intent(
						"com.zalvivik.zmwblelib.devicemanager.device_enable_notify");
				DeviceManager.this.context.sendBroadcast(intent2);
			} else if ("com.zimyway.mydoing.ble.characteristic_changed"
					.equals(action)) {
				byte[] packet = intent.getByteArrayExtra("VALUE");

				// Notification payload bytes go to the dispatcher, which rejects any frame not
				// exactly 20 bytes long.
				onPacketReceived(packet);
			} else if ("com.zimyway.mydoing.ble.request_failed".equals(action)) {
				Intent intent2 = new Intent(
						"com.zalvivik.zmwblelib.devicemanager.device_request_failed");
				DeviceManager.this.context.sendBroadcast(intent2);
			}
		}
	};

	// Code to manage Service lifecycle.
	private final ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {
			// The cast relies on the service returning its LocalBinder in the same process.
			// Scanning starts as soon as the service is bound.
			bleService = ((DeviceBleService.LocalBinder) service).getService();
			startScan();
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			bleService = null;
		}
	};

	/**
	 * Linear search that matches by address string rather than by object identity.
	 */
	private boolean isDeviceScanned(BluetoothDevice device) {
		int i;
		int size = scannedDevices.size();

		for (i = 0; i < size; i++) {
			if (scannedDevices.get(i).getAddress().equals(device.getAddress())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Convert the controller defined bcd code to the real digit
	 * 
	 * @param bcd
	 * @return
	 */
	private byte fromBcd(byte bcd) {
		// Each nibble is one decimal digit. For example 0x25 gives 2*10+5 = 25, and a nibble above
		// 9 such as 0x1A gives 20.
		return (byte) (((bcd >> 4) & 0x0F) * 10 + (bcd & 0x0F));
	}

	/**
	 * Convert the real number to controller defined bcd code
	 * 
	 * @param value
	 * @return
	 */
	private byte toBcd(int value) {
		// Inverse of fromBcd for 0-99. For example 25 gives 2*16+5 = 0x25.
		return (byte) (((value / 10) * 16) + (value % 10));
	}

	/**
	 * Calculate the command byte packet's checksum
	 * 
	 * @param packet
	 * @return
	 */
	private byte checksum(byte[] packet) {
		// Adds bytes 0-18 and lets the byte wrap, which is a sum modulo 256. The last byte is left
		// out because it receives the result. For example 0x02 followed by zeros gives 0x02.
		byte result = 0;

		for (int i = 0; i < packet.length - 1; i++) {
			result += packet[i];
		}

		return result;
	}

	/**
	 * Returns the first queued glyph with this show index, or null when none matches.
	 */
	private BLEDeviceGBKData findFontData(int fontIndex) {
		BLEDeviceGBKData gbkData;

		for (int i = 0; i < fontDataList.size(); i++) {
			gbkData = fontDataList.get(i);
			if (gbkData.getShowIndex() == fontIndex) {
				return gbkData;
			}
		}
		return null;
	}

	/**
	 * Accepts only parts 0 and 1 while connected. It returns true even when reading the font asset
	 * throws, and in that case nothing is written.
	 */
	private boolean sendFontData(BLEDeviceGBKData gbkData, int curPacket) {
		if (gbkData == null
				|| (curPacket != 0 && curPacket != 1 || !isConnected())) {
			return false;
		}

		try {
			byte[] fontData = new byte[15];

			// 读取第几个汉字,第几个部分
			int offset = ((gbkData.getCode() >> 8) - 0x81) * 0xBF * 30
					+ ((gbkData.getCode() & 0xFF) - 0x40) * 30 + curPacket * 15;

			InputStream inputStream = context.getAssets().open(
					"GBK_15X16.bin");
			// The asset is reopened for every half-glyph and skipped forward to the offset.
			inputStream.skip(offset);

			// The number of bytes read limits the copy below. A -1 at end of stream copies nothing
			// and leaves zeros.
			int bytes = inputStream.read(fontData);

			inputStream.close();

			byte[] packet = new byte[20];

			// Layout: command 0x0D, target channel, show index, part number, 15 glyph bytes at
			// 4-18, checksum at 19.
			packet[0] = 0x0D; // command
			packet[1] = (byte) gbkData.getToChannel();
			packet[2] = (byte) gbkData.getShowIndex();
			packet[3] = (byte) curPacket;

			for (int i = 0; i < bytes; i++) {
				packet[i + 4] = fontData[i];
			}

			packet[19] = checksum(packet);

			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return true;
	}

	/**
	 * Needs a bound service once a device is saved. While connectedDevice is null it returns false
	 * without touching the service.
	 */
	public boolean isConnected() {
		if (connectedDevice != null) {
			return bleService.isConnected(connectedDevice.getAddress());
		}

		return false;
	}

	/**
	 * Dereferences bleService directly, so call it only after the bind.
	 */
	public boolean isAddressConnected(String address) {
		return bleService.isConnected(address);
	}

	/**
	 * Set the controller digitron displaying text
	 * 
	 * @param text
	 *            Only support 0-7 characters
	 * @param toChannel
	 *            The physical digitron index, 1-7
	 * @param lineIndex
	 *            Only support 0-1
	 * @return
	 */
	public boolean sendText(String text, int toChannel, int lineIndex) {
		if (toChannel < 1 || toChannel > 7 || lineIndex < 0 || lineIndex > 1) {
			return false;
		}

		// Only 0-7 characters are supported
		if (text != null && text.length() > 7) {
			return false;
		}

		// The glyph queue is emptied even when not connected, so a later 0x09 reply finds nothing
		// to upload.
		fontDataList.clear(); // prepared the text font

		if (isConnected()) {
			byte[] packet = new byte[PACKET_LENGTH];
			// Text bytes start at offset 3, after the command, channel and line bytes.
			int startIndex = 3;

			packet[0] = 0x09;
			packet[1] = (byte) toChannel;
			packet[2] = (byte) lineIndex;

			if (text == null || text.length() == 0) {
				// Make this channel displaying empty text

			} else {
				byte[] gbkBytes;
				int byteCount;
				int charWidth;
				int gbkCode;
				BLEDeviceGBKData gbkData;

				try {
					gbkBytes = text.getBytes("gbk");

					charWidth = 0;
					byteCount = 0;
					for (int i = 0; i < gbkBytes.length; i++) {
						// A byte below 0x80 counts as single-byte ASCII only when no lead byte is
						// waiting for its trail byte.
						if (((gbkBytes[i] & 0xFF) < 0x80) && (byteCount == 0)) // ascii
						{
							// sent as the 0xA3xx double byte form
							packet[startIndex++] = 0x00 - 93;
							packet[startIndex++] = (byte) (gbkBytes[i] + 128);

							gbkCode = 0xA300 | (gbkBytes[i] + 128);

							gbkData = new BLEDeviceGBKData();
							gbkData.setToChannel(toChannel);
							gbkData.setShowIndex((lineIndex * 7) + charWidth);
							gbkData.setCode(gbkCode);
							fontDataList.add(gbkData);
						} else { // double bytes
							packet[startIndex++] = gbkBytes[i];
							// An odd count means only the lead byte has been seen, so continue
							// waits for the trail byte and skips the position step below.
							byteCount++;
							if (byteCount % 2 != 0) {
								continue;
							}

							// Lead and trail bytes make a 16-bit code, for example 0xB0 0xA1 gives
							// 0xB0A1.
							gbkCode = ((gbkBytes[i - 1] & 0xFF) << 8)
									| (gbkBytes[i] & 0xFF);
							// Codes in the two outer ranges are queued for font upload. Codes
							// outside all accepted ranges are still written to the packet but get
							// no glyph.
							if ((gbkCode >= GBK_HAN_MIN && gbkCode < GBK_SYMBOL_LIMIT)
									|| (gbkCode > GBK_HIGH_LIMIT && gbkCode <= GBK_HAN_MAX_TAIL)) {
								gbkData = new BLEDeviceGBKData();
								gbkData.setToChannel(toChannel);
								gbkData.setShowIndex((lineIndex * 7) + charWidth);
								gbkData.setCode(gbkCode);
								fontDataList.add(gbkData);
							} else if (gbkCode >= 0xB100
									&& gbkCode < GBK_HIGH_LIMIT
									&& (gbkCode & 0xFF) < 0xA1) {
								gbkData = new BLEDeviceGBKData();
								gbkData.setToChannel(toChannel);
								gbkData.setShowIndex((lineIndex * 7) + charWidth);
								gbkData.setCode(gbkCode);
								fontDataList.add(gbkData);
							}
						}

						// Advances once per character, not per byte, and clears the lead-byte
						// state for the next character.
						charWidth++;
						byteCount = 0;
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			packet[19] = checksum(packet);

			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;

	}

	/**
	 * Write the given date and time into the device RTC
	 * 
	 * @param now
	 * @param val
	 *            written as flag 1 when not 0
	 * @return
	 */
	public boolean syncTime(Date now, int val) {
		if (isConnected()) {
			Calendar calendar = Calendar.getInstance(); // Used by BLE_Protocol
			calendar.setTime(now);

			byte[] packet = new byte[20];
			pendingCommand = 0x03;
			packet[0] = 0x03; // set RTC
			// Year goes as its last two digits and month as 1-12, because Calendar months start at
			// 0.
			packet[1] = (byte) (calendar.get(Calendar.YEAR) % 100);
			packet[2] = (byte) (calendar.get(Calendar.MONTH) + 1);
			packet[3] = (byte) (calendar.get(Calendar.DAY_OF_MONTH));
			packet[4] = (byte) (calendar.get(Calendar.HOUR_OF_DAY));
			packet[5] = (byte) (calendar.get(Calendar.MINUTE));
			packet[6] = (byte) (calendar.get(Calendar.SECOND));
			// Weekday goes as 0-6 with Sunday as 0, because Calendar.SUNDAY is 1.
			packet[7] = (byte) ((calendar.get(Calendar.DAY_OF_WEEK) - 1));
			packet[8] = (byte) (val == 0 ? 0 : 1);
			packet[19] = checksum(packet);

			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	/**
	 * Set the stepper controller working option. The packet[1] and packet[2]
	 * are written as the opposite of the option flags
	 * 
	 * @return
	 */
	public boolean setOption(BLEDeviceOption deviceOption) {
		if (isConnected()) {

			byte[] packet = new byte[20];
			packet[0] = 0x08;
			// Both connect flags are sent inverted: false is sent as 1 and true as 0.
			packet[1] = (byte) (deviceOption.isAutoConnect() == false ? 1 : 0);
			packet[2] = (byte) (deviceOption.isAutoReconnect() == false ? 1
					: 0);
			// An enabled notify flag goes out as the marker byte 0xAB, and a disabled one as 0.
			packet[3] = (byte) (deviceOption.isNotifyEnabled() == true ? 0xAB
					: 0x00);
			// Only the low 8 bits of each timeout are sent.
			packet[4] = (byte) deviceOption.getConnectTimeout();
			packet[5] = (byte) (deviceOption.getCommandTimeout());

			packet[19] = checksum(packet);
			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	/**
	 * Send the six measure bytes of a channel to the controller
	 * 
	 * @param measures
	 * @param index
	 * @return
	 */
	public boolean sendChannelData(byte[] measures, int index) {
		if (isConnected()) {
			byte[] packet = new byte[20];
			packet[0] = 0x01;
			packet[1] = (byte) index;
			// Needs at least six measure bytes, which are copied to offsets 2-7. A shorter array
			// throws ArrayIndexOutOfBoundsException.
			packet[2] = measures[0];
			packet[3] = measures[1];
			packet[4] = measures[2];
			packet[5] = measures[3];
			packet[6] = measures[4];
			packet[7] = measures[5];
			packet[19] = checksum(packet);

			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	public boolean requestDeviceInfo() {
		if (isConnected()) {
			byte[] packet = new byte[20];

			// Request with no arguments; the reply is parsed by handleDeviceInfo.
			packet[0] = 0x02;
			packet[19] = checksum(packet);

			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	public boolean requestDaySteps() {
		if (isConnected()) {
			byte[] packet = new byte[20];

			packet[0] = 0x05;
			packet[19] = checksum(packet);
			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}
		return false;
	}

	/**
	 * Request the 30 days step history of a channel
	 * 
	 * @param channel
	 *            1-7
	 * @return
	 */
	public boolean request30DaySteps(int channel) {
		// Channel 1-7 only. The replies come back as 0x06 or as channel/part bytes that
		// handleThirtyDaySteps decodes.
		if (channel < 1 || channel > 7 || isConnected() == false) {
			return false;
		}

		byte[] packet = new byte[20];
		packet[0] = 0x06;
		packet[1] = (byte) channel;

		packet[19] = checksum(packet);
		writeCommand(connectedDevice.getAddress(),
				DeviceUUID.primaryServiceUuid,
				DeviceUUID.writeCharacteristicUuid, packet);
		return true;
	}

	public boolean setDaySteps(int[] daySteps, int channelIndex) {
		// Needs exactly five values, each sent as its low 24 bits big-endian. For example 10000
		// becomes 0x00 0x27 0x10.
		if (daySteps.length != 5) {
			return false;
		}

		if (isConnected()) {

			byte[] packet = new byte[20];
			packet[0] = 0x04;
			packet[1] = (byte) channelIndex;
			// Sub-index 0 sets the first five values. setPeriodTarget uses the same 0x04 command
			// with sub-index 1 for the last two, matching the split in handleTargetValue.
			packet[2] = 0x00;
			packet[3] = (byte) ((daySteps[0] >> 16) & 0xFF);
			packet[4] = (byte) ((daySteps[0] >> 8) & 0xFF);
			packet[5] = (byte) (daySteps[0] & 0xFF);
			packet[6] = (byte) ((daySteps[1] >> 16) & 0xFF);
			packet[7] = (byte) ((daySteps[1] >> 8) & 0xFF);
			packet[8] = (byte) (daySteps[1] & 0xFF);
			packet[9] = (byte) ((daySteps[2] >> 16) & 0xFF);
			packet[10] = (byte) ((daySteps[2] >> 8) & 0xFF);
			packet[11] = (byte) (daySteps[2] & 0xFF);
			packet[12] = (byte) ((daySteps[3] >> 16) & 0xFF);
			packet[13] = (byte) ((daySteps[3] >> 8) & 0xFF);
			packet[14] = (byte) (daySteps[3] & 0xFF);
			packet[15] = (byte) ((daySteps[4] >> 16) & 0xFF);
			packet[16] = (byte) ((daySteps[4] >> 8) & 0xFF);
			packet[17] = (byte) (daySteps[4] & 0xFF);

			packet[19] = checksum(packet);
			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	public boolean requestFileName(int fileIndex) {
		// File index 1-7. The reply is decoded by handleFileName.
		if (fileIndex < 1 || fileIndex > 7) {
			return false;
		}

		if (isConnected()) {
			byte[] packet = new byte[20];

			packet[0] = 0x0C;
			packet[1] = (byte) fileIndex;

			packet[19] = checksum(packet);
			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	public boolean requestTargetValue(int periodIndex) {
		// Period index 0-2. The reply comes in two 0x0E parts that handleTargetValue joins.
		if (periodIndex < 0 || periodIndex > 2) {
			return false;
		}

		if (isConnected()) {
			byte[] packet = new byte[20];

			packet[0] = 0x0E;
			packet[1] = (byte) (periodIndex);

			packet[19] = checksum(packet);
			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	public boolean setPeriodTarget(int[] targets, int periodIndex) {
		// Needs exactly two values, written as sub-index 1 in the same 24-bit big-endian layout.
		if (targets.length != 2) {
			return false;
		}

		if (isConnected()) {

			byte[] packet = new byte[20];
			packet[0] = 0x04;
			packet[1] = (byte) (periodIndex);
			packet[2] = 0x01;
			packet[3] = (byte) ((targets[0] >> 16) & 0xFF);
			packet[4] = (byte) ((targets[0] >> 8) & 0xFF);
			packet[5] = (byte) (targets[0] & 0xFF);
			packet[6] = (byte) ((targets[1] >> 16) & 0xFF);
			packet[7] = (byte) ((targets[1] >> 8) & 0xFF);
			packet[8] = (byte) (targets[1] & 0xFF);

			packet[19] = checksum(packet);
			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	public boolean requestWarnValue() {
		if (isConnected()) {
			byte[] packet = new byte[20];

			packet[0] = 0x0B;
			packet[19] = checksum(packet);
			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	/**
	 * Needs exactly six values, each sent as its low 16 bits big-endian, so 65536 goes out as 0x00
	 * 0x00.
	 */
	public boolean setWarnValues(int[] muteSteps) {
		if (muteSteps.length != 6) {
			return false;
		}

		if (isConnected()) {
			byte[] packet = new byte[20];
			packet[0] = 0x0A;
			packet[1] = (byte) ((muteSteps[0] >> 8) & 0xFF);
			packet[2] = (byte) (muteSteps[0] & 0xFF);
			packet[3] = (byte) ((muteSteps[1] >> 8) & 0xFF);
			packet[4] = (byte) (muteSteps[1] & 0xFF);
			packet[5] = (byte) ((muteSteps[2] >> 8) & 0xFF);
			packet[6] = (byte) (muteSteps[2] & 0xFF);
			packet[7] = (byte) ((muteSteps[3] >> 8) & 0xFF);
			packet[8] = (byte) (muteSteps[3] & 0xFF);
			packet[9] = (byte) ((muteSteps[4] >> 8) & 0xFF);
			packet[10] = (byte) (muteSteps[4] & 0xFF);
			packet[11] = (byte) ((muteSteps[5] >> 8) & 0xFF);
			packet[12] = (byte) (muteSteps[5] & 0xFF);

			packet[19] = checksum(packet);
			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	/**
	 * Temporary stop the ble scan
	 */
	public void stopScan() {
		if (bleService != null) {
			bleService.scanDevices(false);
		}
	}

	/**
	 * 更新要连接的设备,并重新开始扫描
	 * 
	 * @param address
	 *            要连接的设备蓝牙地址
	 */
	public void setTargetAddress(String address) {
		// Setting a new target address restarts the scan. The connection happens later, when the
		// receiver sees a matching device.
		targetAddress = address;

		// 重新进行设备的扫描与连接
		startScan();
	}

	public void startScan() {
		if (bleService != null) {
			// Clearing lets devices seen in an earlier scan be reported and matched again.
			scannedDevices.clear(); // 清空已扫描到的设备
			bleService.scanDevices(true);
		}
	}

	public boolean isScanning() {
		if (bleService != null) {
			return bleService.isScanning();
		}
		return false;
	}

	public boolean isServiceBound() {
		return bleService != null ? true : false;
	}

	public boolean isAvailable() {
		// Dereferences bleService directly, so call it only after the bind.
		return bleService.isBluetoothAvailable();
	}

	public boolean initialize(Context context) {
		this.context = context;

		// Below KitKat a toast is shown and nothing is bound or registered.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Toast.makeText(context, "此设备不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
			return false;
		}

		// A second bind of a bound connection brings no onServiceConnected, so the scan starts here.
		if (bleService != null) {
			startScan();
		}

		Intent gattServiceIntent = new Intent(this.context,
				DeviceBleService.class);
		// On a first bind, scanning starts from onServiceConnected once the service is up.
		this.context.bindService(gattServiceIntent, serviceConnection,
				Context.BIND_AUTO_CREATE);

		// From API 33 the export flag is required. RECEIVER_NOT_EXPORTED limits delivery to
		// broadcasts from this app and the system.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.context.registerReceiver(bleEventReceiver,
					DeviceBleService.makeIntentFilter(),
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.context.registerReceiver(bleEventReceiver,
					DeviceBleService.makeIntentFilter());
		}

		return true;
	}

	public void release() {
		// Unbind the BLE service
		if (serviceConnection != null && isServiceBound()) {
			context.unbindService(serviceConnection);

			// Unregister the receiver
			context.unregisterReceiver(bleEventReceiver);
		}
	}

	public void disconnect() {
		// Dereferences bleService directly, so call it only after the bind.
		bleService.disconnect();
	}

	public void disconnectDevice(String deviceAddress) {
		bleService.disconnect();
	}

	public void shutdownService() {
		bleService.close();
	}

	/**
	 * Enable the notification of the connected remote device
	 */
	public void enableNotify() {
		// Needs connectedDevice from gatt_connected. The service reports completion through
		// characteristic_notification, which becomes device_enable_notify.
		bleService.setCharacteristicNotification(connectedDevice.getAddress(),
				DeviceUUID.primaryServiceUuid,
				DeviceUUID.notifyCharacteristicUuid, true);
	}

	public boolean setStepNotify(boolean enable) {
		if (isConnected()) {
			byte[] packet = new byte[20];
			packet[0] = 0x07;
			// Enable is sent as 1 and disable as 0. The acknowledgement arrives as command 0x07
			// through handleCommandResult.
			packet[1] = (byte) (enable ? 1 : 0);

			packet[19] = checksum(packet);
			writeCommand(connectedDevice.getAddress(),
					DeviceUUID.primaryServiceUuid,
					DeviceUUID.writeCharacteristicUuid, packet);
			return true;
		}

		return false;
	}

	public String getConnectedAddress() {
		// Asks the service, which may differ from connectedDevice, the copy this class saved from
		// gatt_connected.
		return bleService.getConnectedAddress();
	}

	public BluetoothDevice getConnectedDevice() {
		return connectedDevice;
	}
}
