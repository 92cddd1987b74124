/*
 * Tests browsing on the SMS screen and holds helpers that the other test classes use. The helpers
 * open a started activity, reach a screen from the menu, read a column straight from the app
 * database, and check the copy, share and send actions.
 */
package com.obdaro.angryquotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.*;
import database.DBAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SmsScreenTest.RealViewAnimator.class)
public class SmsScreenTest {

    /** Robolectric's ViewAnimator shadow tracks a child index apart from the one TextSwitcher writes to. */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {}

    /**
     * Builds the activity from the latest intent that from started, so the caller must have
     * triggered a start first.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static <T extends Activity> T fromMenu(int button, Class<T> cls) {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(button).performClick();
        return open(menu, cls);
    }

    static SMSScreen sms() {
        return fromMenu(R.id.btnReadSms, SMSScreen.class);
    }

    /**
     * Opens the database file read-only by its path, apart from DBAdapter, and returns column 0 of
     * each row as a string in query order. It must run only after something has created the
     * database.
     */
    static List<String> col(String sql) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("angrysmsdb").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        db.close();
        return out;
    }

    /**
     * The text of the view the switcher currently shows.
     */
    static String shown(SMSScreen s) {
        TextSwitcher sw = s.findViewById(R.id.textSwitcher);
        return ((TextView) sw.getCurrentView()).getText().toString();
    }

    /**
     * Copy must put the body on the clipboard and toast a confirmation.
     */
    static void assertCopied(Activity a, String body) {
        a.findViewById(R.id.btnCopyToClipBoard).performClick();
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        assertEquals(body, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("SMS Copied", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Share wraps a plain-text ACTION_SEND carrying the body and a fixed subject inside a chooser.
     */
    static void assertShared(Activity a, String body) {
        a.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(body, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Eid Mubarak", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Send passes the body to the contact list under SMS_DATA and finishes the source screen.
     */
    static void assertSentToContacts(Activity a, String body) {
        a.findViewById(R.id.btnSendSMS).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactListScreen.class.getName(), i.getComponent().getClassName());
        assertEquals(body, i.getStringExtra("SMS_DATA"));
        assertTrue(a.isFinishing());
    }

    /**
     * The screen starts on message 1, and Prev wraps to the last one. Each Next then shows all[0]
     * through all[n-1] in turn, the first Next wrapping from last to first. A final Prev from the
     * last message shows all[n-2].
     */
    @Test
    public void browseStepsAndWraps() {
        SMSScreen s = sms();
        List<String> all = col("SELECT message FROM eidsms ORDER BY id");
        assertEquals(all.get(0), shown(s));
        s.findViewById(R.id.btnPrev).performClick();
        assertEquals(all.get(all.size() - 1), shown(s));
        for (String body : all) {
            s.findViewById(R.id.btnNext).performClick();
            assertEquals(body, shown(s));
        }
        s.findViewById(R.id.btnPrev).performClick();
        assertEquals(all.get(all.size() - 2), shown(s));
    }

    /**
     * Ticking message 2 writes fav as 1 for id 2 only. Moving away clears the box, and coming back
     * restores it from the database. Unticking writes it back, so no row holds anything other than
     * 0.
     */
    @Test
    public void favouriteBoxWritesAndFollowsDatabase() {
        SMSScreen s = sms();
        CheckBox fav = s.findViewById(R.id.btnFav);
        s.findViewById(R.id.btnNext).performClick();
        fav.performClick();
        assertEquals(List.of("2"), col("SELECT id FROM eidsms WHERE fav='1'"));
        s.findViewById(R.id.btnNext).performClick();
        assertFalse(fav.isChecked());
        s.findViewById(R.id.btnPrev).performClick();
        assertTrue(fav.isChecked());
        fav.performClick();
        assertEquals(List.of(), col("SELECT id FROM eidsms WHERE fav<>'0'"));
        s.findViewById(R.id.btnPrev).performClick();
        s.findViewById(R.id.btnNext).performClick();
        assertFalse(fav.isChecked());
    }

    /**
     * Deletes every row above id 2, leaving two messages; Next still shows message 2.
     */
    @Test
    public void browsesTableOfFewerThanFourMessages() {
        new DBAdapter(RuntimeEnvironment.getApplication()).createDatabase();
        String path = RuntimeEnvironment.getApplication().getDatabasePath("angrysmsdb").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DELETE FROM eidsms WHERE id > 2");
        db.close();
        SMSScreen s = sms();
        s.findViewById(R.id.btnNext).performClick();
        assertEquals(col("SELECT message FROM eidsms WHERE id = 2"), List.of(shown(s)));
    }

    @Test
    public void copyPutsBodyOnClipboard() {
        SMSScreen s = sms();
        assertCopied(s, shown(s));
    }

    @Test
    public void shareOffersChooserWithBody() {
        SMSScreen s = sms();
        assertShared(s, shown(s));
    }

    @Test
    public void sendOpensContactListWithShownBody() {
        SMSScreen s = sms();
        s.findViewById(R.id.btnNext).performClick();
        assertSentToContacts(s, shown(s));
    }
}
