// Stand-in for the ad SDK: names the file, in the app's files, that a cached media file is kept in.
package com.purplebrain.adbuddiz.sdk.util;

import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;

public final class MediaCache {
	public static String getFileName(MediaFile mediaFile) {
		return "adbuddiz_" + Integer.toHexString(mediaFile.getUrl().hashCode());
	}
}
