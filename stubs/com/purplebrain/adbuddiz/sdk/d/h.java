// Stand-in for the ad SDK: the holder of the ad server's settings. No server here: the settings
// keep their defaults (no impression delay, no close delay) unless code sets them.
package com.purplebrain.adbuddiz.sdk.d;

public final class h {
	private static final h INSTANCE = new h();
	private final com.purplebrain.adbuddiz.sdk.e.b settings = new com.purplebrain.adbuddiz.sdk.e.b();

	public static h a() {
		return INSTANCE;
	}

	public com.purplebrain.adbuddiz.sdk.e.b b() {
		return settings;
	}
}
