// Stand-in for the ad SDK: starts the video ad once its player is prepared.
package com.purplebrain.adbuddiz.sdk.mraid;

import android.media.MediaPlayer;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	private final VastDisplayer displayer;

	PlayerPreparedListener(VastDisplayer displayer) {
		this.displayer = displayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		displayer.prepareTrackers();
		displayer.startPlayback(false);
	}
}
