/*
 * Drives the contact picker end to end. It registers a fake contacts provider, runs background
 * tasks inline and opens the picker from the SMS screen. It then checks the sorted names, the
 * toast for sending with nothing selected, select and unselect toggling in the contact table, and
 * the SMS intent built from the chosen numbers and message 1.
 */
package com.obdaro.angryquotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.*;
import database.DBAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    /**
     * Ignores the URI, selection and sort order and returns rows under whatever projection is
     * asked for, so the first value becomes the name and the second the number. The rows are out
     * of order and mixed in case, so the later assertion shows the screen sorts them itself,
     * ignoring case.
     */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[] {"carol", "333"});
            c.addRow(new Object[] {"Alice", "111"});
            c.addRow(new Object[] {"bob", "222"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void picksSortedContactsAndOpensMessaging() {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // Runs AsyncTask work on the calling thread, so the list is filled before the screen is
        // handed back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Seeds a saved contact at position 9 before the screen opens; the later query shows it is
        // not among the saved contacts.
        new DBAdapter(RuntimeEnvironment.getApplication()).saveContact(9, "old", "999");
        SMSScreen s = SmsScreenTest.sms();
        s.findViewById(R.id.btnSendSMS).performClick();
        ContactListScreen c = SmsScreenTest.open(s, ContactListScreen.class);
        ListView lv = c.findViewById(R.id.lv);
        List<String> names = new ArrayList<>();
        for (int k = 0; k < lv.getChildCount(); k++) {
            names.add(((TextView) lv.getChildAt(k).findViewById(R.id.txtContactName)).getText().toString());
        }
        assertEquals(List.of("Alice", "bob", "carol"), names);

        c.findViewById(R.id.btnSend).performClick();
        assertEquals("Please select a Contact", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());

        // Row 2 is clicked twice, which selects and then unselects carol, leaving only rows 0 and
        // 1 saved.
        for (int k : new int[] {0, 1, 2, 2}) lv.getChildAt(k).findViewById(R.id.btnSelect).performClick();
        assertEquals(List.of("Alice", "bob"), SmsScreenTest.col("SELECT name FROM contact"));
        c.findViewById(R.id.btnSend).performClick();
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("vnd.android-dir/mms-sms", i.getType());
        // Each selected number is followed by a semicolon: 111 and 222 give 111;222;.
        assertEquals("111;222;", i.getStringExtra("address"));
        assertEquals(SmsScreenTest.col("SELECT message FROM eidsms WHERE id=1").get(0), i.getStringExtra("sms_body"));
        assertTrue(c.isFinishing());
    }
}
