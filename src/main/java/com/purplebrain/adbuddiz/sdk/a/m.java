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

import com.purplebrain.adbuddiz.sdk.e.a.a_2;
import com.purplebrain.adbuddiz.sdk.h.v;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an ad as HTML in a WebView and passes the page its size, visibility and state on each
 * global layout.
 */
public final class m extends e implements
		ViewTreeObserver.OnGlobalLayoutListener {
	private com.purplebrain.adbuddiz.sdk.webview.MraidController a_4;

	com.purplebrain.adbuddiz.sdk.f.b p;

	com.purplebrain.adbuddiz.sdk.f.i q = null;

	private com.purplebrain.adbuddiz.sdk.f.g r = new n(this);

	private com.purplebrain.adbuddiz.sdk.f.f s_2 = new o(this);

	// Opens the URI in an external activity, then closes the ad.
	static void access$1600(m displayer, Uri uri) {
		// g() runs even when startActivity throws, because the exception is caught and logged.
		if (displayer.f()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				displayer.b_3.startActivity(intent);
			} catch (Exception ex) {
				com.purplebrain.adbuddiz.sdk.h.s.a("ABMRAIDAdDisplayer.openUri()", ex);
			}
			displayer.g();
		}
	}

	// Plays the URI as an mp4 video in an external activity, then closes the ad.
	static void access$1800(m displayer, Uri uri) {
		if (displayer.f()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// setDataAndType replaces the data set by the constructor and adds the mp4 type.
			intent.setDataAndType(uri, "video/mp4");
			try {
				displayer.b_3.startActivity(intent);
			} catch (Exception ex) {
				com.purplebrain.adbuddiz.sdk.h.s.a("ABMRAIDAdDisplayer.playVideo()", ex);
			}
			displayer.g();
		}
	}

	@Override
	public final View a(Activity activity, Bundle savedInstanceState,
			a_2 ausr, String instrPlcmnt) {

        com.purplebrain.adbuddiz.sdk.e.b unityResponse = com.purplebrain.adbuddiz.sdk.d.h.a().b();
        if (unityResponse.v == 0 && unityResponse.w == 0) {

            i.a(ausr, instrPlcmnt, true);

        } else {
            this.q = new com.purplebrain.adbuddiz.sdk.f.i(ausr, instrPlcmnt, i, savedInstanceState);
            this.q.a(false, this.q.j);
        }

		View v = super.a(activity, savedInstanceState, ausr, instrPlcmnt);
		View content = activity.findViewById(android.R.id.content);
		// Listens for layouts of the activity content. l() removes this listener.
		content.getViewTreeObserver().addOnGlobalLayoutListener(this);

		this.h_3.a(true);
		// When the saved state has canClose set to true, p is neither created nor started, and h_3
		// keeps a(true).
		if (com.purplebrain.adbuddiz.sdk.d.h.a().b().t != null
				&& (savedInstanceState == null || !savedInstanceState
						.getBoolean("canClose", false))) {
			this.h_3.a(false);
            p = com.purplebrain.adbuddiz.sdk.f.b.a(this.h_3);
			p.start();
		}

		return v;
	}

	@Override
	protected final ViewGroup.LayoutParams a(View view) {
		// -1 is MATCH_PARENT for both width and height.
		return new ViewGroup.LayoutParams(-1, -1);
	}

	@Override
	public final void a(Bundle state) {
		// canClose is true when p was never started or p.a() returns true. The value is read back
		// when the view is recreated.
		state.putBoolean("canClose", p == null
				|| p.a());
        if (q != null) {
            state.putBoolean("MRAID_shouldSendImpression",
                    q.f);
		}
	}

	@Override
	protected final View b() {
		WebView adView = new WebView(this.b_3);
		this.a_4 = new com.purplebrain.adbuddiz.sdk.webview.MraidController(
				(com.purplebrain.adbuddiz.sdk.e.a.i) this.c_3);
		this.a_4.h_3 = this.s_2;
		this.a_4.linkHandler = this.r;
		com.purplebrain.adbuddiz.sdk.webview.MraidController mraidc = this.a_4;
		mraidc.d = com.purplebrain.adbuddiz.sdk.f.l.LOADING;
		mraidc.e = false;
		mraidc.f = false;
		mraidc.b = adView;
		adView.setWebViewClient(new com.purplebrain.adbuddiz.sdk.webview.AdWebViewClient(mraidc, (byte) 0));
		adView.setWebChromeClient(new com.purplebrain.adbuddiz.sdk.f.d(mraidc, (byte) 0));
		com.purplebrain.adbuddiz.sdk.webview.MraidController.a(adView);
		com.purplebrain.adbuddiz.sdk.webview.MraidController.a();
		mraidc.c = new com.purplebrain.adbuddiz.sdk.f.a(adView);
		com.purplebrain.adbuddiz.sdk.f.a.a(adView);
		// On API 18 and above the page is told that inline video is supported.
		if (Build.VERSION.SDK_INT >= 18) {
			mraidc.c.a("_setSupportFor", "inlineVideo", "true");
		}

		// Load the ad's HTML content into the web view.
		try {
			com.purplebrain.adbuddiz.sdk.e.f config = com.purplebrain.adbuddiz.sdk.h.a.d.a();
			com.purplebrain.adbuddiz.sdk.e.a.a.a resource = com.purplebrain.adbuddiz.sdk.h.a_2.a(mraidc.ad,
					com.purplebrain.adbuddiz.sdk.e.a.a.c.MEDIA, config);
			InputStream stream = null;
			try {
				stream = com.purplebrain.adbuddiz.sdk.d.j.a(resource);
				String html = v.a(stream);
				// Empty or missing content becomes an IOException and is handled below.
				if (html == null || html.length() <= 0) {
					throw new IOException("Cannot read ad content from resource.");
				}
				mraidc.b.loadData(html, "text/html", "UTF-8");
			} finally {
				try {
					// Catching Throwable also covers stream still being null when opening failed.
					stream.close();
				} catch (Throwable ignored) {
					// close failures are ignored
				}
			}
		} catch (IOException ex) {
			this.l_3.a(ex);
		}
		return adView;
	}

	@Override
	protected final void j() {
		super.j();
		this.a_4.a(com.purplebrain.adbuddiz.sdk.f.l.HIDDEN);

		com.purplebrain.adbuddiz.sdk.webview.MraidController mrc = this.a_4;
		// WebView.onPause exists only from API 11.
		if (mrc.b != null && Build.VERSION.SDK_INT >= 11) {
			mrc.b.onPause();
		}

        if (p != null) {
            p.cancel();
        }
	}

    @Override
    public final void l() {
        View content = this.b_3.findViewById(android.R.id.content);
        content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
	protected final com.purplebrain.adbuddiz.sdk.c.a m() {
		com.purplebrain.adbuddiz.sdk.e.a.i mra = (com.purplebrain.adbuddiz.sdk.e.a.i) this.c_3;

		com.purplebrain.adbuddiz.sdk.c.a progressView = super.m();
		if (mra.h_3 != null && mra.g != null) {
			// Casting before dividing keeps the fraction: 320 and 480 give 0.667 rather than 0.
			Double progress = (double) mra.h_3
					.intValue() / mra.g.intValue();
			if (progressView.e != progress) {
				progressView.e = progress;
				progressView.invalidate();
			}
		}

		return progressView;
	}

	@Override
	public final void onGlobalLayout() {
		int newSize;
        com.purplebrain.adbuddiz.sdk.webview.MraidController mc = this.a_4;
		{
			// newSize is 1 once g holds a nonzero size, meaning an earlier layout already stored
			// one.
			if (mc.g.x != 0 || mc.g.y != 0) {
				newSize = 1;
			} else {
				newSize = 0;
			}
		}

		DisplayMetrics display = mc.b();
		boolean changedSize = newSize != 0;
		Point size = new Point();
		if (mc.ad.h_3 != null
				&& mc.ad.g != null) {
			size.x = mc.ad.h_3
					.intValue();
			size.y = mc.ad.g
					.intValue();
		} else {
			// Without declared dimensions, the view size in pixels is converted to dp. For
			// example, 1080 px at density 3.0 gives 360.
			size.x = (int) Math.floor(mc.b
					.getWidth() / display.density);
			size.y = (int) Math.floor(mc.b
					.getHeight() / display.density);
		}

		// Size messages go out only when the size differs from the stored one. SIZE_CHANGE is sent
		// only after READY has set e.
		if (size.x != mc.g.x || size.y != mc.g.y) {
			mc.c.a("_setMaxSize", Integer.valueOf(size.x),
					Integer.valueOf(size.y));
			mc.c.a("_setScreenSize", Integer.valueOf(size.x),
					Integer.valueOf(size.y));
			if (mc.e) {
				mc.c.a(com.purplebrain.adbuddiz.sdk.f.h.SIZE_CHANGE,
						Integer.valueOf(size.x),
						Integer.valueOf(size.y));
			}
			mc.g = size;
		}

		// 0 is View.VISIBLE. Only a change in visibility is reported to the page.
		boolean visible = mc.b.getVisibility() == 0;
		if (mc.f != visible) {
			mc.f = visible;
			mc.c.a("_setVisible", Boolean.valueOf(visible));
			if (mc.e) {
				mc.c.a(com.purplebrain.adbuddiz.sdk.f.h.VIEWABLE_CHANGE,
						Boolean.valueOf(mc.f));
			}
		}

		// Only the first layout sets the initial scale and marks the ad ready.
		if (changedSize) {
			return;
		}

		if (mc.ad.g != null && mc.ad.h_3 != null) {
			display = mc.b();
			int width = mc.ad.h_3
					.intValue();
			int height = mc.ad.g
					.intValue();
			// Fits the declared size into the view. A 1080x1920 px view at density 3 with a
			// 320x480 ad gives min(1.125, 1.333) = 1.125, so the initial scale is round(337.5) =
			// 338 percent.
			double zoom = Math.min(
					mc.b.getWidth() / ((double) width * display.density),
					mc.b.getHeight() / ((double) height * display.density));
			mc.b.setInitialScale((int) Math.round(zoom
					* display.density * 100.0D));
		}

		mc.a(com.purplebrain.adbuddiz.sdk.f.l.DEFAULT);
		// READY is sent once, because e stays true afterwards.
		if (!mc.e) {
			mc.e = true;
			mc.c.a(com.purplebrain.adbuddiz.sdk.f.h.READY);
		}
	}
}
