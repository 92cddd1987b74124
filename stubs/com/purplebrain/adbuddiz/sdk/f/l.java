// Stand-in for the ad SDK: the states of an MRAID ad.
package com.purplebrain.adbuddiz.sdk.f;

public enum l {
	LOADING, DEFAULT, HIDDEN
}
