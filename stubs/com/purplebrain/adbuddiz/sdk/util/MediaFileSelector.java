// Stand-in for the ad SDK: picks the media file of a VAST ad that fits the kind and delivery asked.
package com.purplebrain.adbuddiz.sdk.util;

import com.purplebrain.adbuddiz.sdk.e.a.Ad;
import com.purplebrain.adbuddiz.sdk.model.DeliveryMethod;
import com.purplebrain.adbuddiz.sdk.model.vast.VastAd;
import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;
import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaType;

public final class MediaFileSelector {
	public static MediaFile select(Ad ad, MediaType type, DeliveryMethod deliveryMethod) {
		for (MediaFile mediaFile : ((VastAd) ad).mediaFiles) {
			if (mediaFile.type == type && mediaFile.delivery == deliveryMethod) {
				return mediaFile;
			}
		}
		return null;
	}
}
