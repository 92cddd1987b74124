// Stand-in for the ad SDK: gives the video player its surface once the surface exists.
package com.purplebrain.adbuddiz.sdk.mraid;

import android.view.SurfaceHolder;

final class SurfaceHolderCallback implements SurfaceHolder.Callback {
	private final VastDisplayer displayer;

	SurfaceHolderCallback(VastDisplayer displayer) {
		this.displayer = displayer;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (displayer.mediaPlayer != null) {
			displayer.mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
