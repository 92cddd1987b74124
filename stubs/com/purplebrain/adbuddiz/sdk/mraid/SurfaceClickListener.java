// Stand-in for the ad SDK: a tap on the video opens its media file's click-through link.
package com.purplebrain.adbuddiz.sdk.mraid;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SurfaceClickListener implements View.OnClickListener {
	private final VastDisplayer displayer;

	SurfaceClickListener(VastDisplayer displayer) {
		this.displayer = displayer;
	}

	@Override
	public void onClick(View v) {
		String link = displayer.getMediaFile().clickThrough;
		if (link != null) {
			displayer.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		}
	}
}
