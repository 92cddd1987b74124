// Stand-in for the ad SDK: counts down the close delay of an MRAID ad, then lets it be closed.
package com.purplebrain.adbuddiz.sdk.f;

import android.os.CountDownTimer;

import com.purplebrain.adbuddiz.sdk.a.e;

public final class b extends CountDownTimer {
	private final e.Close close;
	private boolean finished;

	private b(e.Close close, long millis) {
		super(millis, millis);
		this.close = close;
	}

	public static b a(e.Close close) {
		return new b(close, com.purplebrain.adbuddiz.sdk.d.h.a().b().mraidCloseDelay * 1000L);
	}

	/** Whether the delay is over. */
	public boolean a() {
		return finished;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		finished = true;
		close.a(true);
	}
}
