/*
 * Handles a playback failure of the video ad: it logs the player's error codes, sends a VAST error
 * for the media file and reports an exception through the displayer's error reporter, all taken
 * from the displayer it holds.
 */
package com.purplebrain.adbuddiz.sdk.mraid;

import android.media.MediaPlayer;

import com.purplebrain.adbuddiz.sdk.util.Logger;
import com.purplebrain.adbuddiz.sdk.vast.VastTracker;
import com.purplebrain.adbuddiz.sdk.vast.error.VastErrorCode;

import java.util.Locale;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final VastDisplayer displayer;

    PlayerErrorListener(VastDisplayer displayer) {
        this.displayer = displayer;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what,
            int extra) {
        // Any throwable from logging, tracking or reporting is caught so it never escapes the
        // player's callback.
        try {
            String errStr = String.format(Locale.US,
                    "Error while playing the media. What: %d. Extra: %d", what,
                    extra);
            Logger.logError(errStr);
            VastTracker.trackError(displayer.mediaFile, displayer.mediaPlayer,
                    VastErrorCode.PROBLEM_DISPLAYING_MEDIA_FILE);
            displayer.errorReporter.report(new Exception(errStr));
        } catch (Throwable e) {
            Logger.logException(
                    "ABVASTAdDisplayer#OnErrorListener.onError()",
                    e);
        }
        // Under the Android MediaPlayer contract, returning false means the error counts as
        // unhandled, so the player then calls its completion listener.
        return false;
    }
}
