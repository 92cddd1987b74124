/*
 * Shows messages from the eidsms table one at a time in a fading TextSwitcher and lets the user
 * step through them, send one through ContactListScreen, share it, copy it or toggle it as a
 * favourite in the database. onCreate opens a DBAdapter that stays open for favourite lookups and
 * updates until onDestroy. initView must run before initData, because initData calls
 * updateCounter, which writes to mSwitcher and btnFav. mCounter indexes dataList, and every button
 * acts on the message at that index. updateCounter keeps the shown text and the favourite checkbox
 * in step with it.
 */
package com.obdaro.angryquotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import database.DBAdapter;

import java.util.ArrayList;

import modals.DataModelSms;

import utilis.AdvertisingHelper;

public class SMSScreen extends Activity implements View.OnClickListener,ViewSwitcher.ViewFactory {
    ImageButton btnNext,btnPrev,btnSend,btnShare,btnCopy;
    /**
     * Favourite flag of the current message as read from the database, copied into btnFav by
     * updateCounter.
     */
    boolean chkState;
    CheckBox btnFav;
    DBAdapter mDbHelper;
    Intent helperIntent;
    ArrayList<DataModelSms> dataList;
    /**
     * Index of the message on screen, kept within 0..messageCount-1 by next and previous.
     */
    private int mCounter = 0;
    /**
     * Set once in initData to the number of loaded rows; it is the wrap point for next and
     * previous.
     */
    private int messageCount;
    private TextSwitcher mSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsscreen);

        mDbHelper = new DBAdapter(getApplicationContext());
        // The database is created if needed and opened before initData, because updateCounter
        // queries favourites through this adapter.
        mDbHelper.createDatabase();
        mDbHelper.open();
        initView();
        initData();

        AdvertisingHelper.attachAdViewOnRelative(this, (RelativeLayout) this.findViewById(R.id.adHolder), false);
    }

    private void initView(){
        btnNext = (ImageButton) findViewById(R.id.btnNext);
        btnPrev = (ImageButton) findViewById(R.id.btnPrev);
        btnSend = (ImageButton) findViewById(R.id.btnSendSMS);
        btnShare = (ImageButton) findViewById(R.id.btnShare);
        btnFav = (CheckBox) findViewById(R.id.btnFav);
        btnCopy = (ImageButton) findViewById(R.id.btnCopyToClipBoard);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnFav.setOnClickListener(this);
        btnCopy.setOnClickListener(this);

        mSwitcher = (TextSwitcher) findViewById(R.id.textSwitcher);
        mSwitcher.setFactory(this);
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        mSwitcher.setInAnimation(in);
        mSwitcher.setOutAnimation(out);

    }

    private void initData(){
        String strScreenType = getIntent().getStringExtra("TYPE");
        // Rows are loaded only when the TYPE extra contains "fromSMS" as a substring; otherwise
        // dataList and messageCount keep their initial values.
        if(strScreenType.contains("fromSMS")){
            dataList = getSMSData();
            System.out.println(dataList.size());
            if (dataList.size() > 3)
                System.out.println(dataList.get(3).get_smsData());

        messageCount = dataList.size();
        // Shows the first row straight away, because mCounter starts at 0.
        updateCounter();
        }else{
            if(strScreenType.contains("fromFAVS")){
            }
        }
    }

    @Override
    public void onClick(View target) {
        // Buttons are matched by identity, and each action reads dataList at mCounter.
        if(target == btnNext){
            next();
        }else{
            if(target == btnPrev){
                previous();
            }else{
                if(target == btnSend){
                    helperIntent = new Intent();
                    helperIntent.setClass(getApplicationContext(), ContactListScreen.class);
                    // The current message text travels under SMS_DATA, and finish removes this
                    // screen so going back skips it.
                    helperIntent.putExtra("SMS_DATA",dataList.get(mCounter).get_smsData());
                    startActivity(helperIntent);
                    finish();
                }else{
                    if(target == btnShare){
                        helperIntent = new Intent(Intent.ACTION_SEND);
                        helperIntent.setType("text/plain");
                        helperIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Eid Mubarak");
                        helperIntent.putExtra(android.content.Intent.EXTRA_TEXT, dataList.get(mCounter).get_smsData());
                        startActivity(Intent.createChooser(helperIntent, "Share via"));
                    }else{
                        if(target == btnFav){
                            // When the click arrives, the checkbox already holds its new state, so
                            // a checked box stores "1" and an unchecked box stores "0" for the row
                            // id.
                            if(btnFav.isChecked()){
                                mDbHelper.markFav("1",dataList.get(mCounter).get_id());
                            }else{
                                mDbHelper.markFav("0",dataList.get(mCounter).get_id());
                            }

                        }else{
                            if(target == btnCopy){
                                copy(dataList.get(mCounter).get_smsData());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps forward: with 5 messages, index 4 becomes 5, which equals messageCount and resets to
     * 0.
     */
    public void next(){
            mCounter++;
        if (mCounter == messageCount) {
            mCounter = 0;
        }
        updateCounter();
    }

    /**
     * Wraps backward: with 5 messages, index 0 becomes 5 and then 4, the last message. With
     * messageCount 0, the index stays 0 and the display is not updated.
     */
    public void previous(){
        if(mCounter == 0){
            mCounter = messageCount;
        }
        if(mCounter != 0)
        {
            mCounter--;
            updateCounter();
        }
    }

    /**
     * Uses its own short-lived DBAdapter, closed before returning, separate from the activity-wide
     * one. Columns are read by position: 0 id, 1 fav, 2 title, 3 text. An empty table gives an
     * empty list, because moveToFirst fails.
     */
    public ArrayList<DataModelSms> getSMSData() {
        ArrayList<DataModelSms> dataList = new ArrayList<DataModelSms>();
        DBAdapter mDbHelper = new DBAdapter(this);
        mDbHelper.createDatabase();
        mDbHelper.open();

        DataModelSms data;
        Cursor dataCursor = mDbHelper.doQuery("SELECT * FROM eidsms");
        Log.e("CURSOR - ROWS COUNT", String.valueOf(dataCursor.getCount()));
        if (dataCursor.moveToFirst()) {
            do {
                data = new DataModelSms();
                // The id is read as a string and parsed, so a non-numeric id throws
                // NumberFormatException.
                data.set_id(Integer.parseInt(dataCursor.getString(0)));
                data.set_fav(dataCursor.getString(1));
                data.set_smsTitle(dataCursor.getString(2));
                data.set_smsData(dataCursor.getString(3));
                dataList.add(data);
            } while (dataCursor.moveToNext());
        }
        dataCursor.close();
        mDbHelper.close();
        return dataList;
    }

    private void updateCounter(){
        mSwitcher.setText(dataList.get(mCounter).get_smsData());
        // The checkbox is refreshed from the database on each move, so a message marked earlier
        // shows as checked when the user returns to it.
        if(mDbHelper.favCheck(dataList.get(mCounter).get_id())){
            System.out.println("CHK SUCCES "+dataList.get(mCounter).get_id());
            chkState = true;
        }else{
            chkState = false;
        }
        btnFav.setChecked(chkState);
    }

    @Override
    public View makeView() {
        // Used by the TextSwitcher set up in initView to build the text views it fades between.
        TextView t = new TextView(this);
        t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        t.setTextSize(18);
        t.setTextColor(Color.BLACK);
        return t;
    }

    @SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi"})
    private void copy(final String text) {
        Toast.makeText(getApplicationContext(),"SMS Copied",Toast.LENGTH_SHORT).show();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
        else
        {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("SMS",text);
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        AdvertisingHelper.adControl("RESUME");
    }

    @Override
    public void onPause(){
        AdvertisingHelper.adControl("PAUSE");
        super.onPause();
    }

    @Override
    public void onDestroy(){
        AdvertisingHelper.adControl("DESTROY");
        // Closes the adapter opened in onCreate; the one in getSMSData is already closed.
        mDbHelper.close();
        super.onDestroy();
    }

}
