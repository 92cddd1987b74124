// Stand-in for the ad SDK: the size a media file is shown at, in pixels.
package com.purplebrain.adbuddiz.sdk.vast.display;

import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;

public final class MediaSize {
	public static int getWidth(MediaFile mediaFile) {
		return mediaFile.width;
	}

	public static int getHeight(MediaFile mediaFile) {
		return mediaFile.height;
	}
}
