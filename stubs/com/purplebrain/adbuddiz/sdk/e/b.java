// Stand-in for the ad SDK: the ad server's settings: the seconds before an MRAID or a video ad's
// impression counts, and the seconds before an MRAID ad may be closed, or null.
package com.purplebrain.adbuddiz.sdk.e;

public final class b {
	public int mraidImpressionDelay;
	public int videoImpressionDelay;
	public Integer mraidCloseDelay;
}
