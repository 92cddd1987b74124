// Stand-in for the ad SDK: an impression that counts only after a delay, sent at most once, and not
// again after a restore that had sent it.
package com.purplebrain.adbuddiz.sdk.f;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.purplebrain.adbuddiz.sdk.a.e;
import com.purplebrain.adbuddiz.sdk.e.a.Ad;

public final class i {
	/** Whether the impression is still to be sent. */
	public boolean shouldSendImpression;
	/** The delay in milliseconds. */
	public final long delay;
	private final Ad ad;
	private final String placement;
	private final e.Impression listener;

	public i(Ad ad, String placement, e.Impression listener, Bundle savedInstanceState) {
		this.ad = ad;
		this.placement = placement;
		this.listener = listener;
		this.shouldSendImpression = savedInstanceState == null
				|| savedInstanceState.getBoolean("MRAID_shouldSendImpression", true);
		this.delay = com.purplebrain.adbuddiz.sdk.d.h.a().b().mraidImpressionDelay * 1000L;
	}

	/** Sends the impression now, or after delay milliseconds. */
	public void a(boolean now, long delay) {
		if (!shouldSendImpression) {
			return;
		}
		if (now) {
			shouldSendImpression = false;
			listener.a(ad, placement, true);
		} else {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					a(true, 0);
				}
			}, delay);
		}
	}
}
