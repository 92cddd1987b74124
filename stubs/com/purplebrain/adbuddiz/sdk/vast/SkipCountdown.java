// Stand-in for the ad SDK: counts down to a VAST ad's skip offset, then reports that it may be skipped.
package com.purplebrain.adbuddiz.sdk.vast;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.purplebrain.adbuddiz.sdk.model.vast.VastAd;
import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;
import com.purplebrain.adbuddiz.sdk.mraid.BaseAdDisplayer;

public final class SkipCountdown extends CountDownTimer {
	private final BaseAdDisplayer.EventListener listener;

	private SkipCountdown(long millis, BaseAdDisplayer.EventListener listener) {
		super(millis, 1000);
		this.listener = listener;
	}

	/** Null when the ad can't be skipped or its offset is passed. */
	public static SkipCountdown create(VastAd ad, MediaFile mediaFile, BaseAdDisplayer.EventListener listener,
			Integer position) {
		int at = position == null ? 0 : position;
		return ad.skipOffset == null || at >= ad.skipOffset ? null : new SkipCountdown(ad.skipOffset - at, listener);
	}

	public static boolean initialSkipState(VastAd ad, MediaFile mediaFile, Integer position, boolean complete) {
		return complete || (ad.skipOffset != null && position != null && position >= ad.skipOffset);
	}

	public static boolean canSkip(MediaPlayer player, VastAd ad, MediaFile mediaFile) {
		return ad.skipOffset != null && player.getCurrentPosition() >= ad.skipOffset;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		listener.setSkipState(true);
	}
}
