// Stand-in for the ad SDK: the state that an MRAID ad's displayer (a.m) and its AdWebViewClient
// share, and the page's mraid: commands (open a link, play a video).
package com.purplebrain.adbuddiz.sdk.webview;

import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.purplebrain.adbuddiz.sdk.e.a.i;
import com.purplebrain.adbuddiz.sdk.util.Logger;

import java.util.Locale;

public final class MraidController {
	public final i ad;
	public WebView webView;
	public com.purplebrain.adbuddiz.sdk.f.a bridge;
	public com.purplebrain.adbuddiz.sdk.f.l state;
	/** Whether READY was sent. */
	public boolean ready;
	/** Whether the page was told it is visible. */
	public boolean visible;
	/** The size last sent to the page, in dp. */
	public Point size = new Point();
	public com.purplebrain.adbuddiz.sdk.f.f videoHandler;
	public com.purplebrain.adbuddiz.sdk.f.g linkHandler;
	final LoadTracker loadTracker = new LoadTracker();

	public MraidController(i ad) {
		this.ad = ad;
	}

	public static void a(WebView view) {
		view.getSettings().setJavaScriptEnabled(true);
	}

	public static void a() {
		CookieManager.getInstance().setAcceptCookie(true);
	}

	/** Sets the state and tells the page. */
	public void a(com.purplebrain.adbuddiz.sdk.f.l state) {
		this.state = state;
		this.bridge.a("_setState", state.name().toLowerCase(Locale.US));
	}

	public DisplayMetrics b() {
		return webView.getResources().getDisplayMetrics();
	}

	/** mraid://open?url=... and mraid://playVideo?url=... */
	void handleMraidUri(Uri uri) {
		Uri target = Uri.parse(uri.getQueryParameter("url"));
		if ("open".equals(uri.getHost())) {
			linkHandler.open(target);
		} else if ("playVideo".equals(uri.getHost())) {
			videoHandler.play(target);
		}
	}

	/** Logs the loading of the page and of what it requests. */
	static final class LoadTracker {
		void onPageFinished() {
			Logger.logInfo("MRAID page loaded");
		}

		void onRequestStarted(String url) {
			Logger.logInfo("MRAID request " + url);
		}

		void onRequestLoaded(String url) {
			Logger.logInfo("MRAID loaded " + url);
		}

		void onRequestFailed() {
			Logger.logError("MRAID request failed");
		}
	}
}
