// Stand-in for the ad SDK: the ad server's settings. v and w are the seconds before an MRAID or a
// video ad's impression counts; t is the seconds before an MRAID ad may be closed, or null.
package com.purplebrain.adbuddiz.sdk.e;

public final class b {
	public int v;
	public int w;
	public Integer t;
}
