/*
 * Tests the video ad path of AdBuddizActivity under Robolectric. setUp builds a VastAd with a 2000
 * ms skip offset and one 320x240 media file, with an impression URL under the key "i", and
 * registers 10000 ms of media for it with ShadowMediaPlayer. show() builds the activity, runs the
 * work already posted to the main looper and takes the private vast field by reflection, so tests
 * can inspect its player and closable flag. Results are checked through player state, the saved
 * "pos" and "complete" keys and log lines counted by prefix. The log is not cleared between shows
 * within one test, so repeated errors add up.
 */
package com.purplebrain.adbuddiz.sdk.mraid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.a.AdBuddizActivity;
import com.purplebrain.adbuddiz.sdk.model.vast.VastAd;
import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;
import com.purplebrain.adbuddiz.sdk.util.MediaCache;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VastDisplayerTest {
    private static final String URL = "http://example.com/ad.mp4";
    private static final String ERROR = "VAST track Error PROBLEM_DISPLAYING_MEDIA_FILE";
    private final VastAd ad = new VastAd();
    private final MediaFile media = new MediaFile();
    private ActivityController<AdBuddizActivity> ctl;

    @Before
    public void setUp() {
        ad.skipOffset = 2000;
        media.url = URL;
        media.width = 320;
        media.height = 240;
        media.trackingUrls.put("i", Collections.singletonList("http://example.com/i"));
        ad.mediaFiles.add(media);
        AdBuddizActivity.ad = ad;
        addMedia(URL, 10000);
    }

    private static void addMedia(String url, int duration) {
        // ShadowMediaPlayer needs media info registered for a data source before it can be played;
        // here the duration is in milliseconds and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    private VastDisplayer show(Bundle state) throws Exception {
        ctl = Robolectric.buildActivity(AdBuddizActivity.class).setup(state == null ? new Bundle() : state);
        // Idling for 0 ms runs the tasks already due without moving the clock forward.
        idle(0);
        // The field is private, so it is read by reflection.
        Field vast = AdBuddizActivity.class.getDeclaredField("vast");
        vast.setAccessible(true);
        return (VastDisplayer) vast.get(ctl.get());
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long count(String prefix) {
        return ShadowLog.getLogsForTag("AdBuddiz").stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    @Test
    public void playsCachedFileAndTracksStartOnce() throws Exception {
        media.cached = true;
        Activity any = Robolectric.buildActivity(Activity.class).get();
        AdBuddiz.cacheAds(any);
        String file = "file://" + any.getFileStreamPath(MediaCache.getFileName(media)).getAbsolutePath();
        // The cached file needs its own media info, or playing it would not find any.
        addMedia(file, 10000);
        VastDisplayer d = show(null);
        assertEquals(DataSource.toDataSource(file), shadowOf(d.mediaPlayer).getDataSource());
        assertTrue(d.mediaPlayer.isPlaying());
        // After 3000 ms playback has passed a quarter of the 10000 ms media, 2500 ms, so
        // firstQuartile is tracked along with start.
        idle(3000);
        assertEquals(1, count("VAST track Impression [http://example.com/i]"));
        assertEquals(1, count("VAST track creativeView"));
        assertEquals(1, count("VAST track start"));
        assertEquals(1, count("VAST track firstQuartile"));
    }

    @Test
    public void restoredAdSeeksToSavedPositionWithoutNewImpression() throws Exception {
        MediaPlayer first = show(null).mediaPlayer;
        idle(3000);
        Bundle saved = new Bundle();
        ctl.saveInstanceState(saved);
        int pos = first.getCurrentPosition();
        // At least the 3000 ms played, taken before saving and compared with what was saved.
        assertTrue(pos >= 3000);
        assertEquals(pos, saved.getInt("pos"));
        assertFalse(saved.getBoolean("complete"));
        // Clearing the log makes the counts below reflect only the restored activity.
        ShadowLog.clear();
        VastDisplayer d = show(saved);
        // The restored player may differ from the saved position by up to 50 ms.
        assertEquals(pos, d.mediaPlayer.getCurrentPosition(), 50);
        assertTrue(d.closable); // past the skip offset already
        assertEquals(0, count("VAST track Impression"));
        assertEquals(0, count("Ad displayed"));
    }

    @Test
    public void closingTracksCloseLinearBeforeSkipOffsetAndSkipAfter() throws Exception {
        VastDisplayer d = show(null);
        // Before the 2000 ms skip offset Back is ignored, while close() still ends the ad and
        // tracks closeLinear.
        ctl.get().onBackPressed();
        assertFalse(ctl.get().isFinishing());
        d.close();
        assertTrue(ctl.get().isFinishing());
        assertEquals(1, count("VAST track closeLinear"));

        show(null);
        // Idling 2000 ms reaches the skip offset, so Back now closes the ad and tracks skip.
        idle(2000);
        ctl.get().onBackPressed();
        assertTrue(ctl.get().isFinishing());
        assertEquals(1, count("VAST track skip"));
    }

    @Test
    public void pauseStopsPlayerAndTimersAndDestroyReleases() throws Exception {
        VastDisplayer d = show(null);
        ctl.pause();
        assertFalse(d.mediaPlayer.isPlaying());
        // 11000 ms passes both the skip offset and the media's end; closable staying false shows
        // the timers stopped during the pause.
        idle(11000);
        assertFalse(d.closable);
        ctl.resume();
        assertTrue(d.mediaPlayer.isPlaying());
        // The resume does not send the impression or the displayed message a second time.
        assertEquals(1, count("VAST track Impression"));
        assertEquals(1, count("Ad displayed"));
        ctl.pause().stop().destroy();
        // Destroying the activity releases the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(d.mediaPlayer).getState());
    }

    @Test
    public void playerErrorsAreTrackedAndEndTheAd() throws Exception {
        VastDisplayer d = show(null);
        // The error listener gets what 1 and extra 2, which appear in the logged message.
        shadowOf(d.mediaPlayer).invokeErrorListener(1, 2);
        assertTrue(ctl.get().isFinishing());
        assertEquals(1, count("Error while playing the media. What: 1. Extra: 2"));
        assertEquals(1, count(ERROR));

        // Setting this data source now throws an IOException, which must end the ad like a
        // playback error.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("no media"));
        show(null);
        assertTrue(ctl.get().isFinishing());
        // The log still holds the first error, so the count is now 2.
        assertEquals(2, count(ERROR));

        media.url = "http://example.com/live"; // duration unknown
        addMedia(media.url, -1);
        show(null);
        assertTrue(ctl.get().isFinishing());
        assertEquals(3, count(ERROR));
    }
}
