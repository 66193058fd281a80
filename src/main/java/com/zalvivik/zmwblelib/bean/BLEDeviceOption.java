package com.zalvivik.zmwblelib.bean;

/**
 * The options DeviceManager.setOption writes to the controller in one 0x08 packet: auto connect,
 * auto reconnect, notify, and the two values in bytes 4 and 5.
 */
public class BLEDeviceOption {
	/**
	 * Values are stored unchecked. Any range limits belong to the packet code in
	 * DeviceManager.setOption.
	 */
	private int connectTimeout;
	/**
	 * The three flags are written to the controller together in the same 0x08 packet.
	 */
	private boolean autoConnect;
	private boolean autoReconnect;
	private boolean notifyEnabled;
	private int commandTimeout;

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public boolean isAutoConnect() {
		return autoConnect;
	}

	public void setAutoConnect(boolean autoConnect) {
		this.autoConnect = autoConnect;
	}

	public boolean isAutoReconnect() {
		return autoReconnect;
	}

	public void setAutoReconnect(boolean autoReconnect) {
		this.autoReconnect = autoReconnect;
	}

	public boolean isNotifyEnabled() {
		return notifyEnabled;
	}

	public void setNotifyEnabled(boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
	}

	public int getCommandTimeout() {
		return commandTimeout;
	}

	public void setCommandTimeout(int commandTimeout) {
		this.commandTimeout = commandTimeout;
	}
}
