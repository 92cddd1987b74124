// Stand-in for the ad SDK: logs an exception with where it happened.
package com.purplebrain.adbuddiz.sdk.h;

import com.purplebrain.adbuddiz.sdk.util.Logger;

public final class s {
	public static void a(String where, Throwable ex) {
		Logger.logException(where, ex);
	}
}
