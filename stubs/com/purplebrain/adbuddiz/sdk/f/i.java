// Stand-in for the ad SDK: an impression that counts only after a delay, sent at most once, and not
// again after a restore that had sent it.
package com.purplebrain.adbuddiz.sdk.f;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.purplebrain.adbuddiz.sdk.a.e;
import com.purplebrain.adbuddiz.sdk.e.a.a_2;

public final class i {
	/** Whether the impression is still to be sent. */
	public boolean f;
	/** The delay in milliseconds. */
	public final long j;
	private final a_2 ad;
	private final String placement;
	private final e.Impression listener;

	public i(a_2 ad, String placement, e.Impression listener, Bundle savedInstanceState) {
		this.ad = ad;
		this.placement = placement;
		this.listener = listener;
		this.f = savedInstanceState == null
				|| savedInstanceState.getBoolean("MRAID_shouldSendImpression", true);
		this.j = com.purplebrain.adbuddiz.sdk.d.h.a().b().v * 1000L;
	}

	/** Sends the impression now, or after delay milliseconds. */
	public void a(boolean now, long delay) {
		if (!f) {
			return;
		}
		if (now) {
			f = false;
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
