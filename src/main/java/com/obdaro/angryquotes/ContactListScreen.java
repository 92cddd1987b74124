/*
 * Lets the user pick recipients for a message passed in as the SMS_DATA extra, then hands off to a
 * messaging screen. onCreate starts FetchContactListTask, which receives this activity and later
 * calls initListView with the loaded contacts. That method sorts them by name and builds a
 * ContactListDataAdapter, whose checkboxes record the picks in the contacts table. The send button
 * reads those picks back through DBAdapter, joins the numbers and launches an ACTION_VIEW intent
 * with address and sms_body extras, then finishes this screen.
 */
package com.obdaro.angryquotes;

import adapters.ContactListDataAdapter;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import database.DBAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import modals.ContactDataModel;
import modals.SavedContactModel;

import tasks.FetchContactListTask;

import utilis.AdvertisingHelper;

public class ContactListScreen extends Activity {

    ImageButton btnSend;
    ListView lv;
    public ArrayList<SavedContactModel> selContactsData;
    String strSMS;

    DBAdapter mDbHelper;

    ContactListDataAdapter contactListDataAdapter;

    FetchContactListTask fetchContactListTask;

    static final String BREAK = "; ";
    StringBuilder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list_screen);
        Intent i = getIntent();
        // The extra must be present: getExtras() returns null when the intent carries no extras,
        // and this line would then throw.
        strSMS = i.getExtras().getString("SMS_DATA");

        mDbHelper = new DBAdapter(this);
        btnSend = (ImageButton) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recipients come from the database, not the adapter, so only rows saved by
                // checkbox clicks count.
                selContactsData = mDbHelper.getContactInfo();
                for (int i = 0; i < selContactsData.size(); i++) {
                }
                builder = new StringBuilder();
                for (SavedContactModel value : selContactsData) {
                    // Each number is followed by a semicolon; for example, numbers 111 and 222
                    // give "111;222;".
                    builder.append(value.get_contactNumber() + ";");
                }
                String strData = builder.toString();
                System.out.println(selContactsData.size() + " ---> " + strData);
                // With nothing selected, the user sees a toast and stays on this screen.
                if (selContactsData.size() > 0) {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.putExtra("address", strData);
                    sendIntent.putExtra("sms_body", strSMS);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    startActivity(sendIntent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select a Contact", Toast.LENGTH_LONG).show();
                }
            }
        });

        fetchContactListTask = new FetchContactListTask(this, getContentResolver(), this);
        fetchContactListTask.execute();


    }

    public void initListView(ArrayList<ContactDataModel> data) {
        List<ContactDataModel> contacts = data;
        // Sorting happens in place, and contacts is the same list object as data, so the adapter
        // below receives the names in ascending order.
        Collections.sort(contacts, new Comparator<ContactDataModel>() {
            @Override
            public int compare(ContactDataModel obj1, ContactDataModel obj2) {
                // ## Ascending order
                return obj1.get_contactName().compareToIgnoreCase(obj2
                        .get_contactName()); // To compare string values
            }
        });

        lv = (ListView) findViewById(R.id.lv);

        // Building the adapter also clears any stored selections.
        contactListDataAdapter = new ContactListDataAdapter(this, data, this);
        lv.setAdapter(contactListDataAdapter);
    }


    /**
     * Sends directly through SmsManager. The sent PendingIntent, when fired, starts this activity.
     */
    private void sendSMS(String phoneNumber, String message) {
        Log.v("phoneNumber", phoneNumber);
        Log.v("MEssage", message);
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                new Intent(this, ContactListScreen.class), 0);
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, pi, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad helper is told about each lifecycle step. Pause and destroy notify it before
        // calling super.
        AdvertisingHelper.adControl("RESUME");
    }

    @Override
    public void onPause() {

        AdvertisingHelper.adControl("PAUSE");
        super.onPause();
    }

    @Override
    public void onDestroy() {

        AdvertisingHelper.adControl("DESTROY");
        super.onDestroy();
    }

}
