/*
 * Shows one favourite message, received as the SMS_DATA extra, and offers three actions on it:
 * send it to chosen contacts, share it through the system chooser, or copy it to the clipboard.
 * onCreate and onNewIntent both go through examineIntent, so a new intent delivered to an existing
 * instance replaces both the shown text and the text the buttons act on. One click handler serves
 * all three buttons by comparing the clicked view with each stored button reference.
 */
package com.obdaro.angryquotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import utilis.AdvertisingHelper;

public class FavSMSView extends Activity implements View.OnClickListener {

    ImageButton btnSend, btnShare, btnCopy;
    Intent helperIntent;
    TextView txtSms;
    /**
     * Holds the current message. Every action reads this field, not the TextView.
     */
    String sms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_smsview);
        Intent intent = getIntent();
        examineIntent(intent);

        AdvertisingHelper.attachAdViewOnRelative(this, (RelativeLayout) findViewById(R.id.adHolder), false);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Uses the new intent's extras, so a reused instance shows the newly delivered message
        // instead of the earlier one.
        examineIntent(intent);

    }

    private void examineIntent(Intent intent) {


        sms = intent.getExtras().getString("SMS_DATA");
        initViews(sms);


    }


    private void initViews(String sms) {

        btnSend = (ImageButton) findViewById(R.id.btnSendSMS);
        btnShare = (ImageButton) findViewById(R.id.btnShare);
        btnCopy = (ImageButton) findViewById(R.id.btnCopyToClipBoard);

        btnSend.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnCopy.setOnClickListener(this);


        txtSms = (TextView) findViewById(R.id.txtFavSms);
        txtSms.setText(sms);
    }


    @Override
    public void onClick(View target) {


        // Views are compared by identity, so the fields set in initViews must be the same objects
        // that carry this listener, which they are.
        if (target == btnSend) {

            // Forwards the message under the same SMS_DATA key that ContactListScreen reads, then
            // closes this screen.
            helperIntent = new Intent();
            helperIntent.setClass(getApplicationContext(), ContactListScreen.class);
            helperIntent.putExtra("SMS_DATA", sms);
            startActivity(helperIntent);
            finish();
        } else if (target == btnShare) {

            helperIntent = new Intent(android.content.Intent.ACTION_SEND);
            helperIntent.setType("text/plain");

            helperIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Eid Mubarak");
            helperIntent.putExtra(android.content.Intent.EXTRA_TEXT, sms);

            // Wrapping the intent in a chooser shows the app picker each time instead of going
            // straight to a remembered default.
            startActivity(Intent.createChooser(helperIntent, "Share via"));

        } else if (target == btnCopy) {
            copy(sms);
        }

    }


    @SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi"})
    private void copy(String text) {

        Toast.makeText(getApplicationContext(), "SMS Copied", Toast.LENGTH_SHORT).show();


        // Before Honeycomb only android.text.ClipboardManager exists. From Honeycomb on the text goes
        // in through ClipData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);

        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "SMS" is only the clip's label; the message itself is the clip's text.
            android.content.ClipData clip = android.content.ClipData.newPlainText("SMS", text);
            clipboard.setPrimaryClip(clip);

        }


    }

    @Override
    public void onResume() {
        super.onResume();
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
