/*
 * Tests the main menu's side services: the rating prompt across successive launches, analytics log
 * lines, and the banner's lifecycle on a screen. Each launch builds a new MainMenu, while
 * preferences persist within one test, so the rating counter grows from launch to launch.
 */
package com.obdaro.angryquotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.BannerView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuServicesTest {

    private static MainMenu launch() {
        return Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    /**
     * Idles the main looper after the click so the button's handler and any posted work finish.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Log messages for a tag, in order; they are the visible trace of the tracker and the banner.
     */
    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }

    @Test
    public void thirdLaunchAsksForRatingUntilRated() {
        launch();
        launch();
        // Two launches make no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainMenu third = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(third).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obdaro.angryquotes", store.getDataString());
        launch();
        // The latest dialog is still the same object, so the launch after rating showed no new
        // prompt.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterAsksAgainOnNextLaunch() {
        launch();
        launch();
        launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Later only dismisses the dialog, so the next launch builds a new one and shows it.
        press(first, DialogInterface.BUTTON_NEUTRAL);
        launch();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void noThanksStopsAskingWithoutOpeningStore() {
        launch();
        launch();
        MainMenu third = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // No thanks stops the prompts but starts no activity.
        assertNull(shadowOf(third).getNextStartedActivity());
        launch();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuTracksStartAndMoreClick() {
        MainMenu menu = launch();
        // Each line is the package, the screen name and the category, followed by the action and
        // label as shown.
        String app = "com.obdaro.angryquotes MENU SCREEN: UI / ";
        assertEquals(List.of(app + "INITIALIZE / STAGE"), logs("AnalyticsTracker"));
        menu.findViewById(R.id.btnMore).performClick();
        assertEquals(List.of(app + "INITIALIZE / STAGE", app + "CLICK / MORE APPS"), logs("AnalyticsTracker"));
    }

    @Test
    public void screenBannerFollowsLifecycleAndIsGoneAfterDestroy() {
        MainMenu menu = launch();
        menu.findViewById(R.id.btnReadSms).performClick();
        ActivityController<SMSScreen> sms =
                Robolectric.buildActivity(SMSScreen.class, shadowOf(menu).getNextStartedActivity()).setup();
        ViewGroup holder = sms.get().findViewById(R.id.adHolder);
        // The banner is the last child added to the holder.
        TextView banner = (TextView) holder.getChildAt(holder.getChildCount() - 1);
        assertTrue(banner instanceof BannerView);
        assertEquals("Ad", banner.getText().toString());

        // Clears the log after setup so only the explicit lifecycle calls below are counted.
        ShadowLog.clear();
        sms.pause().resume();
        sms.get().findViewById(R.id.btnSendSMS).performClick();
        Intent contacts = shadowOf(sms.get()).getNextStartedActivity();
        sms.pause().stop().destroy();
        // pause then resume come from the first pair of calls, and pause then destroy from the
        // second; stop logs nothing.
        assertEquals(List.of("pause", "resume", "pause", "destroy"), logs("BannerView"));

        // ContactListScreen has no banner of its own: its lifecycle calls must do nothing.
        Robolectric.buildActivity(ContactListScreen.class, contacts).setup().pause().stop().destroy();
        // Still four entries, so the contact screen's lifecycle made no banner calls.
        assertEquals(4, logs("BannerView").size());
    }
}
