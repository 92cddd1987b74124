package com.purplebrain.adbuddiz.sdk.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.purplebrain.adbuddiz.sdk.e.a.Ad;
import com.purplebrain.adbuddiz.sdk.h.v;
import com.purplebrain.adbuddiz.sdk.webview.AdWebViewClient;
import com.purplebrain.adbuddiz.sdk.webview.MraidController;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an ad as HTML in a WebView and passes the page its size, visibility and state on each
 * global layout.
 */
public final class m extends e implements
		ViewTreeObserver.OnGlobalLayoutListener {
	private MraidController mraidController;

	com.purplebrain.adbuddiz.sdk.f.b closeTimer;

	com.purplebrain.adbuddiz.sdk.f.i impressionTimer = null;

	private com.purplebrain.adbuddiz.sdk.f.g linkHandler = new n(this);

	private com.purplebrain.adbuddiz.sdk.f.f videoHandler = new o(this);

	// Opens the URI in an external activity, then closes the ad.
	static void openUri(m displayer, Uri uri) {
		// g() runs even when startActivity throws, because the exception is caught and logged.
		if (displayer.f()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				displayer.activity.startActivity(intent);
			} catch (Exception ex) {
				com.purplebrain.adbuddiz.sdk.h.s.a("ABMRAIDAdDisplayer.openUri()", ex);
			}
			displayer.g();
		}
	}

	// Plays the URI as an mp4 video in an external activity, then closes the ad.
	static void playVideo(m displayer, Uri uri) {
		if (displayer.f()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// setDataAndType replaces the data set by the constructor and adds the mp4 type.
			intent.setDataAndType(uri, "video/mp4");
			try {
				displayer.activity.startActivity(intent);
			} catch (Exception ex) {
				com.purplebrain.adbuddiz.sdk.h.s.a("ABMRAIDAdDisplayer.playVideo()", ex);
			}
			displayer.g();
		}
	}

	@Override
	public final View a(Activity activity, Bundle savedInstanceState,
			Ad ad, String placement) {

        com.purplebrain.adbuddiz.sdk.e.b settings = com.purplebrain.adbuddiz.sdk.d.h.a().b();
        if (settings.mraidImpressionDelay == 0 && settings.videoImpressionDelay == 0) {

            impression.a(ad, placement, true);

        } else {
            this.impressionTimer = new com.purplebrain.adbuddiz.sdk.f.i(ad, placement, impression, savedInstanceState);
            this.impressionTimer.a(false, this.impressionTimer.delay);
        }

		View v = super.a(activity, savedInstanceState, ad, placement);
		View content = activity.findViewById(android.R.id.content);
		// Listens for layouts of the activity content. l() removes this listener.
		content.getViewTreeObserver().addOnGlobalLayoutListener(this);

		this.close.a(true);
		// When the saved state has canClose set to true, closeTimer is neither created nor started,
		// and close keeps a(true).
		if (com.purplebrain.adbuddiz.sdk.d.h.a().b().mraidCloseDelay != null
				&& (savedInstanceState == null || !savedInstanceState
						.getBoolean("canClose", false))) {
			this.close.a(false);
            closeTimer = com.purplebrain.adbuddiz.sdk.f.b.a(this.close);
			closeTimer.start();
		}

		return v;
	}

	@Override
	protected final ViewGroup.LayoutParams a(View view) {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public final void a(Bundle state) {
		// canClose is true when closeTimer was never started or closeTimer.a() returns true. The
		// value is read back when the view is recreated.
		state.putBoolean("canClose", closeTimer == null
				|| closeTimer.a());
        if (impressionTimer != null) {
            state.putBoolean("MRAID_shouldSendImpression",
                    impressionTimer.shouldSendImpression);
		}
	}

	@Override
	protected final View b() {
		WebView adView = new WebView(this.activity);
		this.mraidController = new MraidController(
				(com.purplebrain.adbuddiz.sdk.e.a.i) this.ad);
		this.mraidController.videoHandler = this.videoHandler;
		this.mraidController.linkHandler = this.linkHandler;
		mraidController.state = com.purplebrain.adbuddiz.sdk.f.l.LOADING;
		mraidController.ready = false;
		mraidController.visible = false;
		mraidController.webView = adView;
		adView.setWebViewClient(new AdWebViewClient(mraidController));
		adView.setWebChromeClient(new com.purplebrain.adbuddiz.sdk.f.d(mraidController));
		MraidController.a(adView);
		MraidController.a();
		mraidController.bridge = new com.purplebrain.adbuddiz.sdk.f.a(adView);
		com.purplebrain.adbuddiz.sdk.f.a.a(adView);
		// From Jelly Bean MR2 on, the page is told that inline video is supported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			mraidController.bridge.a("_setSupportFor", "inlineVideo", "true");
		}

		// Load the ad's HTML content into the web view.
		try {
			com.purplebrain.adbuddiz.sdk.e.f config = com.purplebrain.adbuddiz.sdk.h.a.d.a();
			com.purplebrain.adbuddiz.sdk.e.a.a.a resource = com.purplebrain.adbuddiz.sdk.h.ResourceSelector.a(mraidController.ad,
					com.purplebrain.adbuddiz.sdk.e.a.a.c.MEDIA, config);
			InputStream stream = null;
			try {
				stream = com.purplebrain.adbuddiz.sdk.d.j.a(resource);
				String html = v.a(stream);
				// Empty or missing content becomes an IOException and is handled below.
				if (html == null || html.length() <= 0) {
					throw new IOException("Cannot read ad content from resource.");
				}
				mraidController.webView.loadData(html, "text/html", "UTF-8");
			} finally {
				try {
					// Catching Throwable also covers stream still being null when opening failed.
					stream.close();
				} catch (Throwable ignored) {
					// close failures are ignored
				}
			}
		} catch (IOException ex) {
			this.errors.a(ex);
		}
		return adView;
	}

	@Override
	protected final void j() {
		super.j();
		this.mraidController.a(com.purplebrain.adbuddiz.sdk.f.l.HIDDEN);

		// WebView.onPause exists only from Honeycomb.
		if (mraidController.webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mraidController.webView.onPause();
		}

        if (closeTimer != null) {
            closeTimer.cancel();
        }
	}

    @Override
    public final void l() {
        View content = this.activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
	protected final com.purplebrain.adbuddiz.sdk.c.a m() {
		com.purplebrain.adbuddiz.sdk.e.a.i mra = (com.purplebrain.adbuddiz.sdk.e.a.i) this.ad;

		com.purplebrain.adbuddiz.sdk.c.a progressView = super.m();
		if (mra.width != null && mra.height != null) {
			// Casting before dividing keeps the fraction: 320 and 480 give 0.667 rather than 0.
			Double progress = (double) mra.width / mra.height;
			if (progressView.progress != progress) {
				progressView.progress = progress;
				progressView.invalidate();
			}
		}

		return progressView;
	}

	@Override
	public final void onGlobalLayout() {
        MraidController mc = this.mraidController;
		// A nonzero stored size means an earlier layout already stored one.
		boolean laidOutBefore = mc.size.x != 0 || mc.size.y != 0;

		DisplayMetrics display = mc.b();
		Point size = new Point();
		if (mc.ad.width != null
				&& mc.ad.height != null) {
			size.x = mc.ad.width;
			size.y = mc.ad.height;
		} else {
			// Without declared dimensions, the view size in pixels is converted to dp. For
			// example, 1080 px at density 3.0 gives 360.
			size.x = (int) Math.floor(mc.webView
					.getWidth() / display.density);
			size.y = (int) Math.floor(mc.webView
					.getHeight() / display.density);
		}

		// Size messages go out only when the size differs from the stored one. SIZE_CHANGE is sent
		// only after READY has set ready.
		if (size.x != mc.size.x || size.y != mc.size.y) {
			mc.bridge.a("_setMaxSize", size.x,
					size.y);
			mc.bridge.a("_setScreenSize", size.x,
					size.y);
			if (mc.ready) {
				mc.bridge.a(com.purplebrain.adbuddiz.sdk.f.h.SIZE_CHANGE,
						size.x,
						size.y);
			}
			mc.size = size;
		}

		// Only a change in visibility is reported to the page.
		boolean visible = mc.webView.getVisibility() == View.VISIBLE;
		if (mc.visible != visible) {
			mc.visible = visible;
			mc.bridge.a("_setVisible", visible);
			if (mc.ready) {
				mc.bridge.a(com.purplebrain.adbuddiz.sdk.f.h.VIEWABLE_CHANGE,
						mc.visible);
			}
		}

		// Only the first layout sets the initial scale and marks the ad ready.
		if (laidOutBefore) {
			return;
		}

		if (mc.ad.height != null && mc.ad.width != null) {
			display = mc.b();
			int width = mc.ad.width;
			int height = mc.ad.height;
			// Fits the declared size into the view. A 1080x1920 px view at density 3 with a
			// 320x480 ad gives min(1.125, 1.333) = 1.125, so the initial scale is round(337.5) =
			// 338 percent.
			double zoom = Math.min(
					mc.webView.getWidth() / ((double) width * display.density),
					mc.webView.getHeight() / ((double) height * display.density));
			mc.webView.setInitialScale((int) Math.round(zoom
					* display.density * 100.0D));
		}

		mc.a(com.purplebrain.adbuddiz.sdk.f.l.DEFAULT);
		// READY is sent once, because ready stays true afterwards.
		if (!mc.ready) {
			mc.ready = true;
			mc.bridge.a(com.purplebrain.adbuddiz.sdk.f.h.READY);
		}
	}
}
