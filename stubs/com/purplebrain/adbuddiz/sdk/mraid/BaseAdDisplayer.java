// Stand-in for the ad SDK: the base of its video ad displayers, and the host's entry to them.
package com.purplebrain.adbuddiz.sdk.mraid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.purplebrain.adbuddiz.sdk.e.a.Ad;
import com.purplebrain.adbuddiz.sdk.e.b;
import com.purplebrain.adbuddiz.sdk.util.Logger;

public abstract class BaseAdDisplayer {

	/** Told whether the ad may be skipped, and so closed, now. */
	public interface EventListener {
		void setSkipState(boolean canSkip);
	}

	/** Told once the ad counts as displayed. */
	public interface DisplayListener {
		void onDisplayed();
	}

	/** Told of an error that ends the ad. */
	public interface ErrorReporter {
		void report(Throwable e);
	}

	protected Activity context;
	protected Ad ad;
	protected b options;
	/** Whether Back closes the ad. */
	public boolean closable;

	protected EventListener eventListener = new EventListener() {
		@Override
		public void setSkipState(boolean canSkip) {
			closable = canSkip;
		}
	};

	protected DisplayListener displayListener = new DisplayListener() {
		@Override
		public void onDisplayed() {
			Logger.logInfo("Ad displayed");
		}
	};

	protected ErrorReporter errorReporter = new ErrorReporter() {
		@Override
		public void report(Throwable e) {
			Logger.logException("ABAdDisplayer error", e);
			context.finish();
		}
	};

	protected BaseAdDisplayer(boolean closable) {
		this.closable = closable;
	}

	/** Restores the saved state, if any, and builds the ad's view. */
	public final View show(Activity activity, Ad ad, Bundle savedInstanceState) {
		this.context = activity;
		this.ad = ad;
		this.options = com.purplebrain.adbuddiz.sdk.d.h.a().b();
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
		View view = createView();
		view.setLayoutParams(createLayoutParams(view));
		return view;
	}

	/** Closes the ad at the user's request. */
	public final void close() {
		onCloseRequested();
		context.finish();
	}

	/** Called by the host when it resumes after a pause; the base has nothing of its own to resume. */
	public void resume() {
	}

	protected abstract ViewGroup.LayoutParams createLayoutParams(View view);

	protected abstract View createView();

	public abstract void saveState(Bundle instanceState);

	protected abstract void restoreState(Bundle instanceState);

	protected abstract void onCloseRequested();

	public abstract void pausePlayback();

	public abstract void release();
}
