package com.zalvivik.zmwblelib;

import java.util.UUID;

/**
 * The GATT service and characteristics of the controller: commands are written to the write
 * characteristic and replies come as notifications of the notify characteristic. The controller
 * uses the common 0xFFF0 serial service (0xFFF1 notify, 0xFFF2 write).
 */
public class DeviceUUID {
	/**
	 * All four use the Bluetooth base UUID with a 16-bit id in the first group.
	 */
	public static final UUID primaryServiceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	public static final UUID notifyCharacteristicUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	public static final UUID writeCharacteristicUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
	/**
	 * 0x2902 is the Client Characteristic Configuration descriptor. Writing it switches
	 * notifications on the device.
	 */
	public static final UUID clientConfigDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
