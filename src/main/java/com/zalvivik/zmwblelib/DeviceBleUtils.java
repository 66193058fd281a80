package com.zalvivik.zmwblelib;

/**
 * Helpers for logging BLE packets.
 */
public class DeviceBleUtils {
	/** The bytes as upper-case hex pairs separated by spaces, e.g. "01 0A FF". */
	public static String formatBytes(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(data.length * 3);
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			// & 0xFF maps a negative byte to 0–255, so -1 prints "FF", not "FFFFFFFF".
			sb.append(String.format("%02X", data[i] & 0xFF));
		}
		return sb.toString();
	}
}
