package com.zalvivik.zmwblelib.bean;

import java.io.Serializable;

/**
 * The controller's basic information, as DeviceManager parses it from a 0x02 reply: whether it is
 * enabled, the six serial bytes, the model code, the step count, the warn value and the target
 * value. Sent along with the device_read_info broadcast.
 */
public class BLEDeviceInfo implements Serializable {
	/**
	 * Fixed at 1 so a serialized instance in a broadcast extra still reads after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	private boolean enabled;
	/**
	 * Six zeros until set. getValues returns this array itself, so changes made through it change
	 * this object.
	 */
	private int[] values = new int[6];
	private int model;
	private int stepCount;
	private int warnValue;
	private int targetValue;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int[] getValues() {
		return values;
	}

	public void setValues(int[] values) {
		this.values = values;
	}

	public int getModel() {
		return model;
	}

	/**
	 * Stores the code as given, with no mapping.
	 */
	public void setModelFromCode(int code) {
		this.model = code;
	}

	public int getStepCount() {
		return stepCount;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public int getWarnValue() {
		return warnValue;
	}

	public void setWarnValue(int warnValue) {
		this.warnValue = warnValue;
	}

	public int getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(int targetValue) {
		this.targetValue = targetValue;
	}
}
