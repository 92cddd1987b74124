/*
 * Exercises the full-screen ad started when leaving the main menu, using the ad SDK in its test
 * mode. Before each test, reflection resets the SDK's static shown counter so the ad order starts
 * over. The first back press yields an HTML ad in a WebView and the second a video on a
 * SurfaceView. With test mode turned off, no ad activity starts.
 */
package com.obdaro.angryquotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.a.AdBuddizActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Before
    public void resetCounter() throws Exception {
        set("shown", 0);
    }

    /**
     * Writes a private static field by name; the null target works because the field is static.
     */
    private static void set(String name, Object value) throws Exception {
        Field f = AdBuddiz.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Back must finish the menu; the returned intent is whatever it started, or null.
     */
    private static Intent back(MainMenu menu) {
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Builds the ad activity from the intent and idles the looper so its content loads. It checks
     * the activity stayed open and returns the first child of its content root.
     */
    private static View adView(Intent intent) {
        assertEquals(AdBuddizActivity.class.getName(), intent.getComponent().getClassName());
        AdBuddizActivity ad = Robolectric.buildActivity(AdBuddizActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isFinishing());
        return ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void backShowsMraidThenVastTestAd() {
        // Registers a 10000 ms duration for the test video's source so the shadow media player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/adbuddiz/test-ad.mp4"),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        ViewGroup root = (ViewGroup) adView(back(Robolectric.buildActivity(MainMenu.class).setup().get()));
        WebView web = (WebView) root.getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("MRAID, 320x480"));
        assertTrue(adView(back(Robolectric.buildActivity(MainMenu.class).setup().get())) instanceof SurfaceView);
    }

    @Test
    public void noAdOutsideTestMode() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        set("testMode", false);
        // Caching with test mode off leaves nothing to show, so back starts no activity.
        AdBuddiz.cacheAds(menu);
        assertNull(back(menu));
    }
}
