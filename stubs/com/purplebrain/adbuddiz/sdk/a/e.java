// Stand-in for the ad SDK: the base of its full-screen ad displayers, the part that m builds on.
package com.purplebrain.adbuddiz.sdk.a;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.purplebrain.adbuddiz.sdk.e.a.Ad;
import com.purplebrain.adbuddiz.sdk.h.s;

public abstract class e {

	/** Closing the ad is allowed while enabled; the host asks it on Back. */
	public static final class Close {
		public boolean enabled;

		public void a(boolean enabled) {
			this.enabled = enabled;
		}
	}

	/** Told when the ad's impression counts. */
	public interface Impression {
		void a(Ad ad, String placement, boolean counted);
	}

	/** Told of an error that ends the ad. */
	public interface Errors {
		void a(Exception ex);
	}

	protected Activity activity;
	protected Ad ad;
	protected final Close close = new Close();

	protected final Impression impression = new Impression() {
		@Override
		public void a(Ad ad, String placement, boolean counted) {
			Log.i("AdBuddiz", "Impression at " + placement + ", counted: " + counted);
		}
	};

	protected final Errors errors = new Errors() {
		@Override
		public void a(Exception ex) {
			s.a("ABAdDisplayer error", ex);
			g();
		}
	};

	/** Builds the ad's view from b() laid out by a(View), with the progress view m() above it. */
	public View a(Activity activity, Bundle savedInstanceState, Ad ad, String placement) {
		this.activity = activity;
		this.ad = ad;
		FrameLayout root = new FrameLayout(activity);
		View content = b();
		root.addView(content, a(content));
		root.addView(m(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 8));
		return root;
	}

	/** Whether the ad is still open. */
	protected boolean f() {
		return !activity.isFinishing();
	}

	/** Closes the ad. */
	protected void g() {
		activity.finish();
	}

	/** Called by the host on pause; the base has nothing of its own to pause. */
	protected void j() {
	}

	/** Called by the host on teardown; the base holds nothing to release. */
	public void l() {
	}

	protected com.purplebrain.adbuddiz.sdk.c.a m() {
		return new com.purplebrain.adbuddiz.sdk.c.a(activity);
	}

	protected abstract ViewGroup.LayoutParams a(View view);

	public abstract void a(Bundle state);

	protected abstract View b();
}
