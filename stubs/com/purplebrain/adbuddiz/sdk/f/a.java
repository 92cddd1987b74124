// Stand-in for the ad SDK: the bridge that calls into an MRAID ad's page, through loadUrl("javascript:...").
package com.purplebrain.adbuddiz.sdk.f;

import android.os.Build;
import android.webkit.WebView;

import com.purplebrain.adbuddiz.sdk.util.Logger;

public final class a {
	private final WebView view;

	public a(WebView view) {
		this.view = view;
	}

	/** Lets the page play media without a tap, for inline video. */
	public static void a(WebView view) {
		if (Build.VERSION.SDK_INT >= 17) {
			view.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}
	}

	/** Calls mraid.name(args) in the page; strings are quoted. */
	public void a(String name, Object... args) {
		StringBuilder call = new StringBuilder("javascript:mraid.").append(name).append('(');
		for (int k = 0; k < args.length; k++) {
			call.append(k > 0 ? "," : "");
			call.append(args[k] instanceof String ? "'" + args[k] + "'" : String.valueOf(args[k]));
		}
		String url = call.append(')').toString();
		Logger.logInfo("MRAID " + url);
		view.loadUrl(url);
	}

	/** Fires the event in the page, with its arguments. */
	public void a(h event, Object... args) {
		Object[] all = new Object[args.length + 1];
		all[0] = event.js;
		System.arraycopy(args, 0, all, 1, args.length);
		a("_fireEvent", all);
	}
}
