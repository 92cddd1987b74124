// Stand-in for the ad SDK: follows playback and tracks each quartile of the media as it is passed.
package com.purplebrain.adbuddiz.sdk.vast;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;
import com.purplebrain.adbuddiz.sdk.vast.error.VastErrorCode;
import com.purplebrain.adbuddiz.sdk.vast.error.VastException;
import com.purplebrain.adbuddiz.sdk.vast.xml.linear.TrackingEventType;

public final class ProgressTimer extends CountDownTimer {
	private static final TrackingEventType[] QUARTILES = {TrackingEventType.firstQuartile,
			TrackingEventType.midpoint, TrackingEventType.thirdQuartile};
	private final MediaFile mediaFile;
	private final MediaPlayer player;
	private final VastTrackingHelper helper;
	private int quartile;

	public ProgressTimer(MediaFile mediaFile, MediaPlayer player, Integer position, VastTrackingHelper helper)
			throws VastException {
		super(remaining(player, position), 250);
		this.mediaFile = mediaFile;
		this.player = player;
		this.helper = helper;
		int at = position != null ? position : player.getCurrentPosition();
		this.quartile = Math.min(3, at * 4 / player.getDuration());
	}

	private static long remaining(MediaPlayer player, Integer position) throws VastException {
		if (player.getDuration() <= 0) {
			throw new VastException(VastErrorCode.PROBLEM_DISPLAYING_MEDIA_FILE, "Unknown media duration.");
		}
		return player.getDuration() - (position == null ? 0 : position);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		while (quartile < 3 && player.getCurrentPosition() * 4L >= player.getDuration() * (quartile + 1L)) {
			VastTracker.trackEvent(mediaFile, player, QUARTILES[quartile]);
			helper.onTrackingEvent(QUARTILES[quartile++]);
		}
	}

	@Override
	public void onFinish() {
		onTick(0);
	}
}
