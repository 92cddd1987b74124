// Stand-in for the ad SDK: gives the device settings that an ad's resource is picked for.
package com.purplebrain.adbuddiz.sdk.h.a;

public final class d {
	public static com.purplebrain.adbuddiz.sdk.e.f a() {
		return new com.purplebrain.adbuddiz.sdk.e.f();
	}
}
