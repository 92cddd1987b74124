// Stand-in for the ad SDK: waits out the rest of an impression delay, then triggers it.
package com.purplebrain.adbuddiz.sdk.vast;

import android.os.CountDownTimer;

public final class DelayTimer extends CountDownTimer {
	private final VastTrackingHelper helper;

	public DelayTimer(VastTrackingHelper helper, long delay) {
		super(delay, delay);
		this.helper = helper;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		helper.trigger();
	}
}
