/*
 * Checks DBAdapter against the bundled database: the two rows of the test query, recovery after a
 * failed asset copy, and saving, checking and deleting rows of the contact table.
 */
package com.obdaro.angryquotes;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import database.DBAdapter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    final DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());

    @Test
    public void testDataReturnsBothEmployeesFromFirstRow() {
        // createDatabase and open return the adapter for chaining. Column 1 is read without any
        // move, so getTestData must hand back a cursor already on its first row.
        Cursor c = db.createDatabase().open().getTestData();
        assertEquals(2, c.getCount());
        assertEquals("Sample One", c.getString(1));
        assertTrue(c.moveToNext());
        assertEquals("two@example.com", c.getString(2));
        c.close();
    }

    @Test
    public void failedCopyLeavesNoDatabaseSoTheNextStartCopiesAgain() {
        Context app = RuntimeEnvironment.getApplication();
        // Hands out the system asset manager, which lacks the app's database asset, so copying it
        // fails.
        Context noAssets = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        // The failed copy surfaces as an Error. It leaves no file under the database name, so a
        // later createDatabase with the real context copies again and reads both rows.
        assertThrows(Error.class, () -> new DBAdapter(noAssets).createDatabase());
        assertFalse(app.getDatabasePath("angrysmsdb").exists());
        assertEquals(2, db.createDatabase().open().getTestData().getCount());
    }

    @Test
    public void contactTableSaveValidateDeleteAndClear() {
        // validateRecord checks the position argument given to saveContact: 0 and 1 exist after
        // saving, 2 never does, and an unknown table gives false instead of throwing.
        assertFalse(db.validateRecord("contact", 0));
        assertTrue(db.saveContact(0, "Ann", "111"));
        assertTrue(db.saveContact(1, "Ben", "222"));
        assertTrue(db.validateRecord("contact", 0));
        assertFalse(db.validateRecord("contact", 2));
        assertFalse(db.validateRecord("nosuchtable", 0));

        // Deleting needs the name and the number to match. Ann with 999 returns true yet removes
        // nothing, so position 0 still validates; Ann with 111 removes it.
        assertTrue(db.deleteContact("contact", "Ann", "999"));
        assertTrue(db.validateRecord("contact", 0));
        assertTrue(db.deleteContact("contact", "Ann", "111"));
        assertFalse(db.validateRecord("contact", 0));
        assertTrue(db.validateRecord("contact", 1));
        assertEquals(List.of("Ben 222"), SmsScreenTest.col("SELECT name || ' ' || number FROM contact"));

        assertTrue(db.deleteAllContacts());
        assertEquals(List.of(), SmsScreenTest.col("SELECT name FROM contact"));
    }
}
