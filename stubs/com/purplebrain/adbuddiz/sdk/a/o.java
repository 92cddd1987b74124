// Stand-in for the ad SDK: m's video handler, playing a video the ad asks for.
package com.purplebrain.adbuddiz.sdk.a;

import android.net.Uri;

final class o implements com.purplebrain.adbuddiz.sdk.f.f {
	private final m displayer;

	o(m displayer) {
		this.displayer = displayer;
	}

	@Override
	public void play(Uri uri) {
		m.playVideo(displayer, uri);
	}
}
