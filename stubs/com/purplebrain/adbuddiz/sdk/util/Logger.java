// Stand-in for the ad SDK: its log, written to Android's log under the tag AdBuddiz.
package com.purplebrain.adbuddiz.sdk.util;

import android.util.Log;

public final class Logger {
	private static final String TAG = "AdBuddiz";

	public static void logInfo(String message) {
		Log.i(TAG, message);
	}

	public static void logError(String message) {
		Log.e(TAG, message);
	}

	public static void logException(String where, Throwable e) {
		Log.e(TAG, where, e);
	}
}
