// Stand-in for the ad SDK: plays a video an MRAID ad asks for.
package com.purplebrain.adbuddiz.sdk.f;

import android.net.Uri;

public interface f {
	void play(Uri uri);
}
