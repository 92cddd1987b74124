// Stand-in for the ad SDK: a VAST video ad, its media files and the milliseconds after which it may
// be skipped (null: not skippable).
package com.purplebrain.adbuddiz.sdk.model.vast;

import com.purplebrain.adbuddiz.sdk.e.a.Ad;
import com.purplebrain.adbuddiz.sdk.model.vast.media.MediaFile;

import java.util.ArrayList;
import java.util.List;

public class VastAd extends Ad {
	public final List<MediaFile> mediaFiles = new ArrayList<MediaFile>();
	public Integer skipOffset;
}
