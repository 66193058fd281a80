package com.zalvivik.zmwblelib.bean;

/**
 * One glyph of a text sent to the controller: its GBK code, the channel it is for and its place on
 * the display. DeviceManager.sendText makes these and uploads their font bitmaps one by one.
 */
public class BLEDeviceGBKData {
	/**
	 * Holds the character's whole GBK code, two bytes for a Chinese character.
	 */
	private int code;
	private int toChannel;
	private int showIndex;

	/**
	 * Plain holder: no value is range-checked here.
	 */
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getToChannel() {
		return toChannel;
	}

	public void setToChannel(int toChannel) {
		this.toChannel = toChannel;
	}

	public int getShowIndex() {
		return showIndex;
	}

	public void setShowIndex(int showIndex) {
		this.showIndex = showIndex;
	}
}
