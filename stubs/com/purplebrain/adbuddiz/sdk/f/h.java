// Stand-in for the ad SDK: the MRAID events fired in an ad's page, by their names there.
package com.purplebrain.adbuddiz.sdk.f;

public enum h {
	SIZE_CHANGE("sizeChange"), VIEWABLE_CHANGE("viewableChange"), READY("ready");

	final String js;

	h(String js) {
		this.js = js;
	}
}
