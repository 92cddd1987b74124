// Stand-in for the ad SDK: opens a link an MRAID ad asks for.
package com.purplebrain.adbuddiz.sdk.f;

import android.net.Uri;

public interface g {
	void open(Uri uri);
}
