/*
 * Entry menu with three buttons that open the message list, the favourites list or the more-apps
 * screen. onCreate sets up the views, tracking, the app-rating prompt, AdBuddiz interstitials and
 * a banner through AdvertisingHelper. The banner helper is told about resume, pause and destroy,
 * and AdBuddiz is torn down on destroy. Pressing back tries to show a cached interstitial before
 * the screen closes.
 */
package com.obdaro.angryquotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import popups.AppRater;

import utilis.AdvertisingHelper;
import utilis.TrackingHelper;

public class MainMenu extends Activity implements View.OnClickListener {

    ImageButton btnReadSms, btnFavourites, btnMore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        initViews();
        // The tracker is initialised before the first track call that follows.
        TrackingHelper.initTracker(this);
        TrackingHelper.track("MENU SCREEN", "UI", "INITIALIZE", "STAGE");
        AppRater.initAppRater(this);
        initAdBuddiz();
        AdvertisingHelper.attachAdViewOnRelative(this, (RelativeLayout) findViewById(R.id.adHolder), false);
    }


    private void initViews() {
        btnReadSms = (ImageButton) findViewById(R.id.btnReadSms);
        btnFavourites = (ImageButton) findViewById(R.id.btnFavourites);
        btnMore = (ImageButton) findViewById(R.id.btnMore);


        btnReadSms.setOnClickListener(this);
        btnFavourites.setOnClickListener(this);
        btnMore.setOnClickListener(this);
    }


    @Override
    public void onClick(View target) {


        // One intent is built for whichever button fired. Only the first two branches add a TYPE
        // extra naming where the next screen was opened from.
        Intent i = new Intent();
        if (target == btnReadSms) {
            i.setClass(getApplicationContext(), SMSScreen.class);
            i.putExtra("TYPE","fromSMS");

        } else if (target == btnFavourites) {

            i.setClass(getApplicationContext(), FavScreen.class);
            i.putExtra("TYPE","fromFAVS");

        } else if (target == btnMore) {
            TrackingHelper.track("MENU SCREEN", "UI", "CLICK", "MORE APPS");

            i.setClass(getApplicationContext(), MoreActivity.class);

        }
        startActivity(i);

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
        // AdBuddiz is released here alongside the banner helper.
        AdBuddiz.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {

        // The ad is shown before super.onBackPressed finishes the activity.
        showAdBuddizAd();
        super.onBackPressed();

    }


    private void initAdBuddiz() {

        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.setTestModeActive();
        // Caching at startup gives showAdBuddizAd an ad that can be ready by the time back is
        // pressed.
        AdBuddiz.cacheAds(this);
    }

    private void showAdBuddizAd() {

        // Display an ad if one is available
        if (AdBuddiz.isReadyToShowAd(this)) {

            AdBuddiz.showAd(this);
        }
    }


}
