// Stand-in for the ad SDK: an MRAID ad, its HTML the MEDIA resource; width h_3 and height g in dp,
// and a script injected into its page.
package com.purplebrain.adbuddiz.sdk.e.a;

public class i extends a_2 {
	public Integer h_3;
	public Integer g;
	public String script;
}
