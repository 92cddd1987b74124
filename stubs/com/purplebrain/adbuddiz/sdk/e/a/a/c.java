// Stand-in for the ad SDK: the kinds of an ad's resources.
package com.purplebrain.adbuddiz.sdk.e.a.a;

public enum c {
	MEDIA
}
