// Stand-in for the ad SDK: the tracking events of a VAST linear ad.
package com.purplebrain.adbuddiz.sdk.vast.xml.linear;

public enum TrackingEventType {
	creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, skip, closeLinear
}
