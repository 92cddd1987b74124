// Stand-in for the AdBuddiz ad SDK's entry class. There is no ad server: outside test mode no ad is
// ever ready. In test mode cacheAds readies the test ads, and showAd shows the next one, in turn an
// MRAID ad and a VAST video ad, in the stand-in ad activity (a.AdBuddizActivity).
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.purplebrain.adbuddiz.sdk.a.AdBuddizActivity;
import com.purplebrain.adbuddiz.sdk.e.a.a.c;
import com.purplebrain.adbuddiz.sdk.e.a.Ad;
import com.purplebrain.adbuddiz.sdk.e.a.i;
import com.purplebrain.adbuddiz.sdk.model.vast.VastAd;
import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;

import java.util.Collections;

public final class AdBuddiz {
	private static AdBuddizLogLevel logLevel;
	private static String publisherKey;
	private static boolean testMode;
	private static boolean ready;
	private static int shown;
	private static Context context;

	public static void setLogLevel(AdBuddizLogLevel level) {
		logLevel = level;
	}

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	public static void setTestModeActive() {
		testMode = true;
	}

	public static void cacheAds(Activity activity) {
		context = activity.getApplicationContext();
		ready = testMode;
	}

	public static boolean isReadyToShowAd(Activity activity) {
		return ready;
	}

	public static void showAd(Activity activity) {
		if (ready) {
			AdBuddizActivity.ad = shown++ % 2 == 0 ? mraidTestAd() : vastTestAd();
			activity.startActivity(new Intent(activity, AdBuddizActivity.class));
		}
	}

	public static void onDestroy() {
		ready = false;
	}

	public static Context getContext() {
		return context;
	}

	private static Ad mraidTestAd() {
		i ad = new i();
		ad.width = 320;
		ad.height = 480;
		ad.script = "document.body.style.margin='0'";
		ad.resources.put(c.MEDIA, new com.purplebrain.adbuddiz.sdk.e.a.a.a(("<html><body style="
				+ "'background:#1565C0;color:#FFFFFF'><h1>Test ad</h1><p>MRAID, 320x480</p></body></html>").getBytes()));
		return ad;
	}

	private static Ad vastTestAd() {
		VastAd ad = new VastAd();
		ad.skipOffset = 5000;
		MediaFile media = new MediaFile();
		media.url = "http://localhost/adbuddiz/test-ad.mp4";
		media.width = 320;
		media.height = 240;
		media.clickThrough = "http://localhost/adbuddiz/click";
		media.trackingUrls.put("i", Collections.singletonList("http://localhost/adbuddiz/impression"));
		ad.mediaFiles.add(media);
		return ad;
	}
}
