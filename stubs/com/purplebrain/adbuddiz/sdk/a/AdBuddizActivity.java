// Stand-in for the AdBuddiz ad SDK's full-screen ad activity, doing the host's part only: it
// creates the displayer for the ad that AdBuddiz hands it (m for an MRAID ad, VastDisplayer for a
// VAST ad), shows the view the displayer builds and hands it its lifecycle.
package com.purplebrain.adbuddiz.sdk.a;

import android.app.Activity;
import android.os.Bundle;

import com.purplebrain.adbuddiz.sdk.e.a.Ad;
import com.purplebrain.adbuddiz.sdk.model.vast.VastAd;
import com.purplebrain.adbuddiz.sdk.mraid.VastDisplayer;

public final class AdBuddizActivity extends Activity {
	public static Ad ad;
	private m mraid;
	private VastDisplayer vast;
	private boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ad instanceof VastAd) {
			vast = new VastDisplayer();
			setContentView(vast.show(this, ad, savedInstanceState));
		} else {
			mraid = new m();
			setContentView(mraid.a(this, savedInstanceState, ad, "Default"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (vast != null) {
			vast.saveState(outState);
		} else {
			mraid.a(outState);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		if (vast != null) {
			vast.pausePlayback();
		} else {
			mraid.j();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paused && vast != null) {
			vast.resume();
		} else if (mraid != null && mraid.closeTimer != null && !mraid.closeTimer.a()) {
			// m.j() cancelled the close delay on pause: it runs again from the start.
			mraid.closeTimer.start();
		}
	}

	@Override
	public void onBackPressed() {
		if (vast != null && vast.closable) {
			vast.close();
		} else if (mraid != null && mraid.close.enabled) {
			mraid.g();
		}
	}

	@Override
	protected void onDestroy() {
		if (vast != null) {
			vast.release();
		} else {
			mraid.l();
		}
		super.onDestroy();
	}
}
