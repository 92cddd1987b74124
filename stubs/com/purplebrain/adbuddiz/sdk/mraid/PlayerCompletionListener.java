// Stand-in for the ad SDK: marks the video ad complete when its media ends, and tracks it.
package com.purplebrain.adbuddiz.sdk.mraid;

import android.media.MediaPlayer;

import com.purplebrain.adbuddiz.sdk.vast.VastTracker;
import com.purplebrain.adbuddiz.sdk.vast.xml.linear.TrackingEventType;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	private final VastDisplayer displayer;

	PlayerCompletionListener(VastDisplayer displayer) {
		this.displayer = displayer;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		displayer.complete = true;
		VastTracker.trackEvent(displayer.mediaFile, mp, TrackingEventType.complete);
	}
}
