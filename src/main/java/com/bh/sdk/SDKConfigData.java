package com.bh.sdk;

import android.os.Bundle;

/**
 * The app's settings, read from the manifest's meta-data. aapt stores a value that looks like a
 * number as a number, so values are read as objects.
 */
public class SDKConfigData {
	private final Bundle metaData;

	public SDKConfigData(Bundle metaData) {
		this.metaData = metaData == null ? new Bundle() : metaData;
	}

	/**
	 * The value as text, or null when it is absent.
	 */
	public String getString(String key) {
		Object value = metaData.get(key);
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * The value as a number, or 0 when it is absent or not a number.
	 */
	public int getInt(String key) {
		try {
			return Integer.parseInt(getString(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
