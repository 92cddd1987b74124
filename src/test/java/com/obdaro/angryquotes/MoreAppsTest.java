/*
 * Tests the more-apps screen against a local HTTP server. The server answers every path with one
 * fixed status and JSON body, and JVM proxy properties send the app's requests to it. Covers a
 * normal feed with its store link, a feed entry lacking its URL, and a server error.
 */
package com.obdaro.angryquotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Clears the proxy settings after each test so later tests are not sent to a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) server.stop(0);
    }

    /** Serves the answer, opens More from the menu and waits for the list or a toast. */
    private MoreActivity openMore(int status, String body) throws Exception {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port; that port then becomes the proxy port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        // With these properties set, plain HTTP requests from the app go to the local server,
        // which serves the same answer for any path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.btnMore).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, started).setup().get();
        ListView list = more.findViewById(R.id.listView);
        // Polls up to 500 times at 20 ms, about 10 s, while the request runs on other threads.
        // Each pass idles the main looper so delivered responses run, and polling stops once an
        // adapter is set or a toast appears.
        for (int i = 0; i < 500 && list.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A fixed measure and layout make the list create child rows, so getChildAt can return
        // them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return more;
    }

    private static String name(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtAppName)).getText().toString();
    }

    @Test
    public void listsFeedAppsAndOpensStorePage() throws Exception {
        MoreActivity more = openMore(200, new String(Files.readAllBytes(Paths.get("stubs/more_apps.json")), StandardCharsets.UTF_8));
        ListView list = more.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Eid Cards", name(list, 0));
        assertEquals("Moon Sighting Notes", name(list, 1));
        assertEquals("Friendly Greetings", name(list, 2));

        // Clicking row 1 opens the store page for that entry's package.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.moonnotes", store.getDataString());
    }

    @Test
    public void entryWithoutUrlStopsListWithErrorToast() throws Exception {
        // The second entry has no app_url. The list then holds only A, so the bad entry and C
        // after it are both dropped, and the toast reports the error.
        MoreActivity more = openMore(200, "[{\"app_id\":\"1\",\"app_name\":\"A\",\"app_image\":\"i\",\"app_url\":\"a.b\"},"
                + "{\"app_id\":\"2\",\"app_name\":\"B\",\"app_image\":\"i\"},"
                + "{\"app_id\":\"3\",\"app_name\":\"C\",\"app_image\":\"i\",\"app_url\":\"c.d\"}]");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        ListView list = more.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("A", name(list, 0));
    }

    @Test
    public void serverErrorShowsConnectionToast() throws Exception {
        MoreActivity more = openMore(500, "oops");
        assertEquals("Error Getting Data! Check your internet connection", ShadowToast.getTextOfLatestToast());
        // On status 500 the toast appears and no adapter is ever set.
        assertNull(((ListView) more.findViewById(R.id.listView)).getAdapter());
    }
}
