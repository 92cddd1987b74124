// Stand-in for the ad SDK: how a media file is delivered.
package com.purplebrain.adbuddiz.sdk.model;

public enum DeliveryMethod {
	PROGRESSIVE
}
