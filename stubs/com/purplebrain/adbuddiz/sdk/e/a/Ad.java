// Stand-in for the ad SDK: an ad, with its resources by kind.
package com.purplebrain.adbuddiz.sdk.e.a;

import com.purplebrain.adbuddiz.sdk.e.a.a.a;
import com.purplebrain.adbuddiz.sdk.e.a.a.c;

import java.util.EnumMap;
import java.util.Map;

public class Ad {
	public final Map<c, a> resources = new EnumMap<c, a>(c.class);
}
