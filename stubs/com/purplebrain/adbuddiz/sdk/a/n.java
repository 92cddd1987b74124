// Stand-in for the ad SDK: m's link handler, opening a link the ad asks for.
package com.purplebrain.adbuddiz.sdk.a;

import android.net.Uri;

final class n implements com.purplebrain.adbuddiz.sdk.f.g {
	private final m displayer;

	n(m displayer) {
		this.displayer = displayer;
	}

	@Override
	public void open(Uri uri) {
		m.openUri(displayer, uri);
	}
}
