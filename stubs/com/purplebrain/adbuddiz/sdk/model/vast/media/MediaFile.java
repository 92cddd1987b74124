// Stand-in for the ad SDK: a media file of a VAST ad: its URL, whether it is cached, its size in
// pixels, its click-through link and its tracking URLs by event ("i" for the impression).
package com.purplebrain.adbuddiz.sdk.model.vast.media;

import com.purplebrain.adbuddiz.sdk.model.DeliveryMethod;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFile {
	public String url;
	public boolean cached;
	public int width;
	public int height;
	public String clickThrough;
	public MediaType type = MediaType.MEDIA;
	public DeliveryMethod delivery = DeliveryMethod.PROGRESSIVE;
	public final Map<String, List<String>> trackingUrls = new HashMap<String, List<String>>();

	public boolean isCached() {
		return cached;
	}

	public String getUrl() {
		return url;
	}

	public List<String> getTrackingUrls(String event) {
		List<String> urls = trackingUrls.get(event);
		return urls == null ? Collections.<String>emptyList() : urls;
	}
}
