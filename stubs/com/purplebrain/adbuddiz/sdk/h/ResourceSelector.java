// Stand-in for the ad SDK: picks an ad's resource of the given kind.
package com.purplebrain.adbuddiz.sdk.h;

import com.purplebrain.adbuddiz.sdk.e.a.a.c;
import com.purplebrain.adbuddiz.sdk.e.a.i;
import com.purplebrain.adbuddiz.sdk.e.f;

public final class ResourceSelector {
	public static com.purplebrain.adbuddiz.sdk.e.a.a.a a(i ad, c kind, f device) {
		return ad.resources.get(kind);
	}
}
