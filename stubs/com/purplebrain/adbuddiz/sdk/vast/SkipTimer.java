// Stand-in for the ad SDK: runs until the media's end, then reports that the ad may be closed.
package com.purplebrain.adbuddiz.sdk.vast;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.purplebrain.adbuddiz.sdk.mraid.BaseAdDisplayer;

public final class SkipTimer extends CountDownTimer {
	private final BaseAdDisplayer.EventListener listener;
	private boolean finished;

	public SkipTimer(BaseAdDisplayer.EventListener listener, MediaPlayer player) {
		super(Math.max(0, player.getDuration() - player.getCurrentPosition()), 1000);
		this.listener = listener;
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		finished = true;
		listener.setSkipState(true);
	}
}
