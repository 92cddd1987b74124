// Stand-in for the ad SDK: the kinds of a VAST ad's media files.
package com.purplebrain.adbuddiz.sdk.model.vast.media;

public enum MediaType {
	MEDIA
}
