/*
 * Covers the favourites list built from messages ticked on the SMS screen: listing, opening and
 * deleting rows, plus the favourite view's copy, share and send actions. Each test marks messages
 * through the real SMS screen and then opens a fresh favourites screen from the menu.
 */
package com.obdaro.angryquotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Each pass ticks the shown message and moves on, so n passes mark messages 1 to n.
     */
    static ListView favListAfterMarking(int messages) {
        SMSScreen s = SmsScreenTest.sms();
        for (int k = 0; k < messages; k++) {
            s.findViewById(R.id.btnFav).performClick();
            s.findViewById(R.id.btnNext).performClick();
        }
        return SmsScreenTest.fromMenu(R.id.btnFavourites, FavScreen.class).findViewById(R.id.listView);
    }

    static String title(ListView lv, int row) {
        return ((TextView) lv.getChildAt(row).findViewById(R.id.txtSms)).getText().toString();
    }

    /**
     * Idles the main looper after the delete click so work it posted, such as refreshing the list,
     * runs before assertions.
     */
    static void delete(ListView lv, int row) {
        lv.getChildAt(row).findViewById(R.id.btnDeleteSong).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String body1() {
        return SmsScreenTest.col("SELECT message FROM eidsms WHERE id=1").get(0);
    }

    @Test
    public void listsOpensAndRemovesFavourite() {
        ListView lv = favListAfterMarking(1);
        assertEquals(1, lv.getChildCount());
        assertEquals("Eid Mubarak", title(lv, 0));
        // An item click both toasts the title and starts FavSMSView with the body under SMS_DATA.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals("Eid Mubarak", ShadowToast.getTextOfLatestToast());
        Intent i = shadowOf((FavScreen) lv.getContext()).getNextStartedActivity();
        assertEquals(FavSMSView.class.getName(), i.getComponent().getClassName());
        assertEquals(body1(), i.getStringExtra("SMS_DATA"));
        delete(lv, 0);
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(List.of(), SmsScreenTest.col("SELECT id FROM eidsms WHERE fav='1'"));
    }

    @Test
    public void deletingAMiddleRowDropsOnlyThatRow() {
        ListView lv = favListAfterMarking(3);
        // Deleting the middle of three rows clears only message 2; ids 1 and 3 stay favourite, and
        // the list closes the gap.
        delete(lv, 1);
        assertEquals(List.of("1", "3"), SmsScreenTest.col("SELECT id FROM eidsms WHERE fav='1'"));
        assertEquals("Eid Mubarak", title(lv, 0));
        assertEquals("Blessings", title(lv, 1));
    }

    @Test
    public void favouriteViewShowsCopiesSharesAndSends() {
        ListView lv = favListAfterMarking(1);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // Builds the FavSMSView that the item click just started.
        FavSMSView v = SmsScreenTest.open((FavScreen) lv.getContext(), FavSMSView.class);
        assertEquals(body1(), ((TextView) v.findViewById(R.id.txtFavSms)).getText().toString());
        SmsScreenTest.assertCopied(v, body1());
        SmsScreenTest.assertShared(v, body1());
        SmsScreenTest.assertSentToContacts(v, body1());
    }
}
