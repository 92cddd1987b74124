// Stand-in for the ad SDK: an MRAID ad, its HTML the MEDIA resource; width and height in dp,
// and a script injected into its page.
package com.purplebrain.adbuddiz.sdk.e.a;

public class i extends Ad {
	public Integer width;
	public Integer height;
	public String script;
}
