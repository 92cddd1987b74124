/*
 * Plays a VAST linear media file in a SurfaceView through an Android MediaPlayer and fires the
 * VAST tracking events around it. createView builds the surface, creates the player from the
 * cached file or the remote URL and starts asynchronous preparation. The listener objects each
 * receive this displayer and work on its package-visible fields. prepareTrackers must build the
 * timers before startPlayback starts them. saveState and restoreState carry the position and the
 * complete flag across recreation, pausePlayback cancels every timer, and resume rebuilds them
 * from the player's current position.
 */
package com.purplebrain.adbuddiz.sdk.mraid;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.model.DeliveryMethod;
import com.purplebrain.adbuddiz.sdk.model.vast.VastAd;
import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;
import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaType;
import com.purplebrain.adbuddiz.sdk.util.Logger;
import com.purplebrain.adbuddiz.sdk.util.MediaCache;
import com.purplebrain.adbuddiz.sdk.util.MediaFileSelector;
import com.purplebrain.adbuddiz.sdk.util.delivery.DeliveryMethodProvider;
import com.purplebrain.adbuddiz.sdk.vast.DelayTimer;
import com.purplebrain.adbuddiz.sdk.vast.ProgressTimer;
import com.purplebrain.adbuddiz.sdk.vast.SkipCountdown;
import com.purplebrain.adbuddiz.sdk.vast.SkipTimer;
import com.purplebrain.adbuddiz.sdk.vast.VastTracker;
import com.purplebrain.adbuddiz.sdk.vast.VastTrackingHelper;
import com.purplebrain.adbuddiz.sdk.vast.display.MediaSize;
import com.purplebrain.adbuddiz.sdk.vast.error.VastErrorCode;
import com.purplebrain.adbuddiz.sdk.vast.error.VastException;
import com.purplebrain.adbuddiz.sdk.vast.xml.linear.TrackingEventType;

@SuppressLint("NewApi")
public final class VastDisplayer extends BaseAdDisplayer {
	
	private SurfaceView surfaceView = null;
	/**
	 * Set in createView from the surface view, and kept package-visible for the other classes of
	 * this package.
	 */
	SurfaceHolder surfaceHolder = null;
	
	/**
	 * Assigned in createView, and null when createMediaPlayer fails.
	 */
	MediaPlayer mediaPlayer = null;
	/**
	 * Playback position in milliseconds, restored from saved state or taken on resume. Null means
	 * playback is fresh, and that is what lets startPlayback fire the impression and start events.
	 */
	private Integer position = null;
	/**
	 * Restored from saved state; while it is true, prepareTrackers and startPlayback skip the
	 * timers and the start events.
	 */
	boolean complete = false;

	ProgressTimer progressTimer = null;
	SkipCountdown countdownTimer = null;
	VastTrackingHelper trackingHelper = null;
	SkipTimer skipTimer = null;
	/**
	 * Chosen lazily by getMediaFile; read directly elsewhere, which assumes getMediaFile has
	 * already run.
	 */
	MediaFile mediaFile = null;

	public VastDisplayer() {
		super(false);
	}

	/**
	 * Selects the file once, from the ad and the current delivery method, and caches it, so later
	 * calls return the same file even if the delivery method changes.
	 */
	final MediaFile getMediaFile() {
		if (this.mediaFile == null) {
			DeliveryMethod deliveryMethod = DeliveryMethodProvider.get();
			this.mediaFile = MediaFileSelector.select(ad, MediaType.MEDIA, deliveryMethod);
		}
		return this.mediaFile;
	}

	/**
	 * Built once per displayer and attached to the surface and to the player, each holding this
	 * displayer.
	 */
	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolderCallback(this);
	private MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener(
			this);
	private View.OnClickListener clickListener = new SurfaceClickListener(this);
	private MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(
			this); 
	private MediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(
			this);

	private MediaPlayer createMediaPlayer() {
		MediaPlayer mp = null;

		MediaFile mediaFile = getMediaFile();
		Uri mediaUri = null;
		if (mediaFile.isCached()) {
			String mediaFilePath = AdBuddiz.getContext()
					.getFileStreamPath(MediaCache.getFileName(mediaFile)).getAbsolutePath();
			mediaUri = Uri.parse("file://" + mediaFilePath);
		} else {
			mediaUri = Uri.parse(mediaFile.getUrl());
		}

		mp = new MediaPlayer();
		try {
			mp.setDataSource(context, mediaUri);
			mp.setOnPreparedListener(preparedListener);
			mp.setOnCompletionListener(completionListener);
			mp.setOnErrorListener(errorListener);
		} catch (Exception exc) {
			mp.release();
			mp = null;
			VastTracker.trackError(mediaFile, mediaPlayer,
					VastErrorCode.PROBLEM_DISPLAYING_MEDIA_FILE);
			errorReporter.report(new Exception(
					"MediaPlayer.create() returned null."));
		}

		return mp;
	}

	/**
	 * Builds the timers from the current player and the restored position, and does nothing
	 * without a player. It must run before startPlayback, which uses trackingHelper and skipTimer
	 * without null checks, and progressTimer only when it was built.
	 */
	final void prepareTrackers() {
		if (mediaPlayer != null)
			skipTimer = new SkipTimer(eventListener, mediaPlayer);
		if (mediaPlayer != null)
			trackingHelper = new VastTrackingHelper((VastAd) ad, mediaFile,
					displayListener, position, options);
		if (mediaPlayer != null) {
			// A completed playback gets no countdown, but its skip state is still set from the
			// saved position and the complete flag.
			if (!complete)
				countdownTimer = SkipCountdown.create((VastAd) ad,
						mediaFile, eventListener, position);
			eventListener.setSkipState(SkipCountdown.initialSkipState(
					(VastAd) ad, mediaFile, position, complete));
		}
		// The ProgressTimer constructor can throw a VastException; progressTimer then keeps its
		// earlier value, which is null on the first call, and startPlayback skips it.
		if (!complete && mediaPlayer != null) {
			try {
				progressTimer = new ProgressTimer(getMediaFile(), mediaPlayer,
						position, trackingHelper);
			} catch (VastException e) {
				Logger.logException("ABVASTAdDisplayer.prepareTimerForTrackingEvent()", e);
				VastTracker.trackError(mediaFile, mediaPlayer, e.errorCode);
				errorReporter.report(e);
			}
		}
	}

	@Override
	protected final ViewGroup.LayoutParams createLayoutParams(View view) {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final void saveState(Bundle instanceState) {
		if (mediaPlayer != null) {
			if (complete && mediaPlayer.getDuration() != -1)
				position = mediaPlayer.getDuration();
			else
				position = mediaPlayer.getCurrentPosition();
			instanceState.putInt("pos", position);
			instanceState.putBoolean("complete", complete);
		}
	}

	@Override
	protected final View createView() {
		surfaceView = new SurfaceView(context);
		surfaceView.setZOrderMediaOverlay(true);
		surfaceView.setSoundEffectsEnabled(true);
		surfaceView.setOnClickListener(clickListener);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setKeepScreenOn(true);
		surfaceHolder.addCallback(surfaceCallback);
		int w = MediaSize.getWidth(getMediaFile()),
		h = MediaSize.getHeight(getMediaFile());
		surfaceHolder.setFixedSize(w, h);

		mediaPlayer = createMediaPlayer();
		try {
			mediaPlayer.prepareAsync();
		} catch (Throwable e) {
			errorReporter.report(e);
		}
		return surfaceView;
	}

	@Override
	protected final void restoreState(Bundle instanceState) {
		if (instanceState.containsKey("pos")) {
			position = instanceState.getInt("pos");
			complete = instanceState.getBoolean("complete");
		}
	}

	/**
	 * With resume false, a restored position such as 12000 is applied by seekTo(12000) before
	 * starting; on resume the player is already at that position. The impression, creativeView and
	 * start events fire only when position is null, so neither a restore nor a resume ever fires
	 * them again.
	 */
	final void startPlayback(boolean resume) {
		if (position != null && !resume)
			mediaPlayer.seekTo(position);

		mediaPlayer.start();
		if (!complete) {
			// Fire at once if the delay is over, otherwise schedule it
			if (trackingHelper.isDelayElapsed()) {
				trackingHelper.trigger();
			} else if (trackingHelper.hasPendingDelay()) {
				long delay = trackingHelper.getRemainingDelay();
				// The timer is stored on the helper so pausePlayback can cancel it.
				trackingHelper.delayTimer = new DelayTimer(trackingHelper, delay);
				trackingHelper.delayTimer.start();
			}
			if (countdownTimer != null)
				countdownTimer.start();
			if (progressTimer != null)
				progressTimer.start();
			skipTimer.start();
		}

		if (position == null && !complete) {
			VastTracker.trackUrls("Impression",
					mediaFile.getTrackingUrls("i"), mediaFile, null);
			VastTracker.trackEvent(mediaFile, mediaPlayer,
					TrackingEventType.creativeView);
			trackingHelper.onTrackingEvent(TrackingEventType.creativeView);
			VastTracker.trackEvent(mediaFile, mediaPlayer, TrackingEventType.start);
			trackingHelper.onTrackingEvent(TrackingEventType.start);
		}
	}

	@Override
	public final void resume() {
		super.resume();

		if (mediaPlayer != null) {
			position = mediaPlayer.getCurrentPosition();
			prepareTrackers();
			startPlayback(true);
		}
	}

	@Override
	protected final void onCloseRequested() {
		if (skipTimer != null && !skipTimer.isFinished()) {
			if (SkipCountdown.canSkip(mediaPlayer,
					(VastAd) ad, mediaFile)) {
				VastTracker.trackEvent(mediaFile, mediaPlayer, TrackingEventType.skip);
				trackingHelper.onTrackingEvent(TrackingEventType.skip);
			} else {
				VastTracker.trackEvent(mediaFile, mediaPlayer,
						TrackingEventType.closeLinear);
				trackingHelper.onTrackingEvent(TrackingEventType.closeLinear);
			}
		}
	}

	@Override
	public final void pausePlayback() {
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying())
					mediaPlayer.pause();
			} catch (IllegalStateException e) {
				;
			}
		}

		if (trackingHelper != null) {
			if (trackingHelper.hasPendingDelay() && trackingHelper.delayTimer != null)
				trackingHelper.delayTimer.cancel();
		}

		if (progressTimer != null)
			progressTimer.cancel();

		if (skipTimer != null)
			skipTimer.cancel();

		if (countdownTimer != null)
			countdownTimer.cancel();
	}

	@Override
	public final void release() {
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
			} catch (IllegalStateException e) {
				;
			}

			mediaPlayer.release();
		}
	}
}
