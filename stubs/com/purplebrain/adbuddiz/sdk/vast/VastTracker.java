// Stand-in for the ad SDK: tracks a VAST ad's events. No network: each event is logged with its URLs.
package com.purplebrain.adbuddiz.sdk.vast;

import android.media.MediaPlayer;

import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;
import com.purplebrain.adbuddiz.sdk.util.Logger;
import com.purplebrain.adbuddiz.sdk.vast.error.VastErrorCode;
import com.purplebrain.adbuddiz.sdk.vast.xml.linear.TrackingEventType;

import java.util.List;

public final class VastTracker {
	public static void trackEvent(MediaFile mediaFile, MediaPlayer player, TrackingEventType type) {
		trackUrls(type.name(), mediaFile.getTrackingUrls(type.name()), mediaFile, null);
	}

	public static void trackError(MediaFile mediaFile, MediaPlayer player, VastErrorCode code) {
		trackUrls("Error", mediaFile.getTrackingUrls("error"), mediaFile, code);
	}

	public static void trackUrls(String name, List<String> urls, MediaFile mediaFile, VastErrorCode code) {
		Logger.logInfo("VAST track " + name + (code == null ? "" : " " + code) + " " + urls);
	}
}
