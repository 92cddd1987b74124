// Stand-in for the ad SDK: the WebChromeClient of an MRAID ad, logging the page's console.
package com.purplebrain.adbuddiz.sdk.f;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.purplebrain.adbuddiz.sdk.util.Logger;
import com.purplebrain.adbuddiz.sdk.webview.MraidController;

public final class d extends WebChromeClient {

	public d(MraidController controller) {
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage message) {
		Logger.logInfo("MRAID console: " + message.message());
		return true;
	}
}
