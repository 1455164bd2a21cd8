package com.galtetro.lite.util;

/**
 * Debug logging through android.util.Log under one tag.
 */
public class Log {

	private static final String TAG = "Radio";

	public static void d(String message) {
		android.util.Log.d(TAG, message);
	}
}
