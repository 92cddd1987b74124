// Stand-in for the ad SDK: its crash reports. No server: a report is logged.
package com.purplebrain.adbuddiz.sdk.util;

public final class CrashReporter {
	public static void report(String where, String details, Throwable e) {
		Logger.logError("Crash report from " + where + (details == null ? "" : " (" + details + ")") + ": " + e);
	}
}
