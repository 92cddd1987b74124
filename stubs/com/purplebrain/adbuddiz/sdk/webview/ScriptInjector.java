// Stand-in for the ad SDK: runs an ad's script in its page.
package com.purplebrain.adbuddiz.sdk.webview;

import android.webkit.WebView;

public final class ScriptInjector {
	public static void inject(WebView view, String script) {
		view.loadUrl("javascript:" + script);
	}
}
