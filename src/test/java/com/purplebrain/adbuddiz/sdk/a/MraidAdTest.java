/*
 * Tests the HTML ad path of AdBuddizActivity under Robolectric. show() puts a 320x480 ad, with its
 * HTML as the MEDIA resource, into the static AdBuddizActivity.ad and builds the activity,
 * optionally from a saved Bundle. The tests then reach the WebView, drive its WebViewClient by
 * hand and check the shadow's last loaded data and URL, the intents started, the saved "canClose"
 * flag and the messages logged under the tag AdBuddiz. The close delay lives in the process-wide
 * settings object, so resetSettings clears it after every test.
 */
package com.purplebrain.adbuddiz.sdk.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.purplebrain.adbuddiz.sdk.d.h;
import com.purplebrain.adbuddiz.sdk.e.a.a.c;
import com.purplebrain.adbuddiz.sdk.e.a.i;
import com.purplebrain.adbuddiz.sdk.webview.AdWebViewClient;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MraidAdTest {
    private static final String HTML = "<p>ad</p>";

    @After
    public void resetSettings() {
        // h.a() always returns the same instance, so a delay set by one test would carry into
        // later tests; null means no close delay.
        h.a().b().mraidCloseDelay = null;
    }

    private static ActivityController<AdBuddizActivity> show(String html, Bundle state) {
        i ad = new i();
        ad.width = 320;
        ad.height = 480;
        ad.script = "s()";
        ad.resources.put(c.MEDIA, new com.purplebrain.adbuddiz.sdk.e.a.a.a(html.getBytes()));
        // onCreate reads the ad from this static field, so it must be set before the activity is
        // built; each call replaces the previous ad.
        AdBuddizActivity.ad = ad;
        // setup drives create through resume and restores from the Bundle it is given; a new empty
        // Bundle means nothing was saved.
        return Robolectric.buildActivity(AdBuddizActivity.class).setup(state == null ? new Bundle() : state);
    }

    private static WebView web(AdBuddizActivity act) {
        ViewGroup content = act.findViewById(android.R.id.content);
        // The content view's first child is the FrameLayout built by e.a, whose first child is the
        // ad's own view, added before the progress bar.
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static long count(String message) {
        // Messages must match exactly, so a message with extra text is not counted.
        return ShadowLog.getLogsForTag("AdBuddiz").stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void showsHtmlAndTellsPageSizeStateAndReadyOnce() {
        ActivityController<AdBuddizActivity> ctl = show(HTML, null);
        AdBuddizActivity act = ctl.get();
        WebView web = web(act);
        assertEquals(HTML, shadowOf(web).getLastLoadData().data);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client instanceof AdWebViewClient);
        // A data: resource load is what makes the ad's script run, loaded as a javascript: URL.
        client.onLoadResource(web, "data:text/html,x");
        assertEquals("javascript:s()", shadowOf(web).getLastLoadedUrl());
        ViewTreeObserver observer = act.findViewById(android.R.id.content).getViewTreeObserver();
        // Dispatching layout twice checks that the size, state and ready calls below go out once,
        // however many layouts follow; 320,480 are the ad's width and height.
        observer.dispatchOnGlobalLayout();
        observer.dispatchOnGlobalLayout();
        for (String call : new String[] {"_setMaxSize(320,480)", "_setScreenSize(320,480)",
                "_setVisible(true)", "_setState('default')", "_fireEvent('ready')"}) {
            assertEquals(call, 1, count("MRAID javascript:mraid." + call));
        }
        Bundle saved = new Bundle();
        ctl.saveInstanceState(saved);
        // With no close delay set, closing is allowed at once, and that is saved under canClose.
        assertTrue(saved.getBoolean("canClose"));
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void linksOpenOutsideAndCloseAd() {
        String[][] cases = {{"http://example.com/x", "http://example.com/x", null},
            {"mraid://open?url=http%3A%2F%2Fexample.com%2Fy", "http://example.com/y", null},
            {"mraid://playVideo?url=http%3A%2F%2Fexample.com%2Fv.mp4", "http://example.com/v.mp4", "video/mp4"}};
        for (String[] k : cases) {
            // A new activity is built per case because each case finishes the previous one.
            AdBuddizActivity act = show(HTML, null).get();
            WebView web = web(act);
            WebViewClient client = shadowOf(web).getWebViewClient();
            // mraid: URLs arrive as resource loads, while plain links go through
            // shouldOverrideUrlLoading, which must return true so the WebView itself does not
            // navigate.
            if (k[0].startsWith("mraid:")) {
                client.onLoadResource(web, k[0]);
            } else {
                assertTrue(client.shouldOverrideUrlLoading(web, k[0]));
            }
            Intent started = shadowOf(act).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(k[1], started.getDataString());
            assertEquals(k[2], started.getType());
            assertTrue(act.isFinishing());
            // once closed, the ad opens nothing more
            client.shouldOverrideUrlLoading(web, k[0]);
            assertNull(shadowOf(act).getNextStartedActivity());
        }
    }

    @Test
    public void emptyHtmlIsAnErrorThatClosesAd() {
        AdBuddizActivity act = show("", null).get();
        assertTrue(act.isFinishing());
        // A null last load means the empty HTML was never handed to the WebView.
        assertNull(shadowOf(web(act)).getLastLoadData());
        assertEquals(1, count("ABAdDisplayer error"));
    }

    @Test
    public void closeDelayHoldsBackUntilItHasPassed() {
        // b.a turns these 5 seconds into a 5000 ms countdown.
        h.a().b().mraidCloseDelay = 5;
        ActivityController<AdBuddizActivity> ctl = show(HTML, null);
        Bundle early = new Bundle();
        ctl.saveInstanceState(early);
        assertFalse(early.getBoolean("canClose"));
        // After 4000 ms the 5000 ms delay has not run out, so Back leaves the ad open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ctl.get().onBackPressed();
        assertFalse(ctl.get().isFinishing());
        // a pause cancels the delay, and the resume runs it again
        ctl.pause().resume();
        // The restarted countdown needs the full 5000 ms again from the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ctl.get().onBackPressed();
        assertTrue(ctl.get().isFinishing());

        // restored before the delay passed it runs again, restored after it Back closes
        AdBuddizActivity again = show(HTML, early).get();
        again.onBackPressed();
        assertFalse(again.isFinishing());
        Bundle late = new Bundle();
        // This state is saved after the delay has passed, so canClose is true and the restored ad
        // can be closed at once.
        ctl.saveInstanceState(late);
        again = show(HTML, late).get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
