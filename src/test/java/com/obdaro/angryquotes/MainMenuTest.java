/*
 * Clicks each of the three menu buttons, checks the activity it starts, and builds that screen
 * from the intent, so a screen that fails during setup also fails the test.
 */
package com.obdaro.angryquotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void menuOpensEachScreen() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        int[] buttons = {R.id.btnReadSms, R.id.btnFavourites, R.id.btnMore};
        Class<?>[] screens = {SMSScreen.class, FavScreen.class, MoreActivity.class};
        for (int k = 0; k < buttons.length; k++) {
            menu.findViewById(buttons[k]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[k].getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(screens[k].asSubclass(Activity.class), started).setup();
        }
    }
}
