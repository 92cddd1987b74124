// Stand-in for the ad SDK: counts a VAST ad as displayed once its impression delay (the server
// setting w, in seconds) is over, and logs the events it is given.
package com.purplebrain.adbuddiz.sdk.vast;

import android.os.SystemClock;

import com.purplebrain.adbuddiz.sdk.e.b;
import com.purplebrain.adbuddiz.sdk.model.vast.VastAd;
import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;
import com.purplebrain.adbuddiz.sdk.mraid.BaseAdDisplayer;
import com.purplebrain.adbuddiz.sdk.util.Logger;
import com.purplebrain.adbuddiz.sdk.vast.xml.linear.TrackingEventType;

public final class VastTrackingHelper {
	public DelayTimer delayTimer;
	private final BaseAdDisplayer.DisplayListener listener;
	private final long delay;
	private final long createdAt = SystemClock.uptimeMillis();
	private boolean pending;

	/** A restored ad (position set) was counted already. */
	public VastTrackingHelper(VastAd ad, MediaFile mediaFile, BaseAdDisplayer.DisplayListener listener,
			Integer position, b options) {
		this.listener = listener;
		this.delay = options.videoImpressionDelay * 1000L;
		this.pending = position == null;
	}

	public boolean hasPendingDelay() {
		return pending;
	}

	public long getRemainingDelay() {
		return delay - (SystemClock.uptimeMillis() - createdAt);
	}

	public boolean isDelayElapsed() {
		return pending && getRemainingDelay() <= 0;
	}

	public void trigger() {
		if (pending) {
			pending = false;
			listener.onDisplayed();
		}
	}

	public void onTrackingEvent(TrackingEventType type) {
		Logger.logInfo("VAST event " + type);
	}
}
