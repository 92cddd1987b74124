/*
 * Reads every phone entry from the contacts provider on a background thread and builds one
 * ContactDataModel per row from the display name and number. It then passes the list to
 * ContactListScreen.initListView on the main thread. A contact with several numbers therefore
 * shows up once per number.
 */
package tasks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.obdaro.angryquotes.ContactListScreen;

import java.util.ArrayList;

import modals.ContactDataModel;

/**
 * Reads the phone's contacts, one entry per phone number, in the background and hands them to the
 * contact screen on the main thread.
 */
public class FetchContactListTask extends AsyncTask<Boolean, Void, ArrayList<ContactDataModel>> {

    private final ContentResolver resolver;
    private final ContactListScreen contactScreen;

    public FetchContactListTask(Context context, ContentResolver resolver, ContactListScreen parentScreen) {
        this.resolver = resolver;
        this.contactScreen = parentScreen;
    }

    @Override
    protected ArrayList<ContactDataModel> doInBackground(Boolean... params) {
        ArrayList<ContactDataModel> contacts = new ArrayList<ContactDataModel>();
        // Only two columns are requested, so index 0 is the name and index 1 the number. No
        // selection or sort order is given, so rows arrive in the provider's default order.
        Cursor c = resolver.query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                null, null, null);
        // A null cursor yields an empty list rather than an error, and the screen is still called
        // with that empty list.
        if (c != null) {
            while (c.moveToNext()) {
                ContactDataModel contact = new ContactDataModel();
                contact.set_contactName(c.getString(0));
                contact.set_contactNumber(c.getString(1));
                contacts.add(contact);
            }
            c.close();
        }
        return contacts;
    }

    @Override
    protected void onPostExecute(ArrayList<ContactDataModel> contacts) {
        contactScreen.initListView(contacts);
    }
}
