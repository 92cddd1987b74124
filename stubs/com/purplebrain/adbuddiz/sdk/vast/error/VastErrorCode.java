// Stand-in for the ad SDK: the VAST error codes it reports.
package com.purplebrain.adbuddiz.sdk.vast.error;

public enum VastErrorCode {
	PROBLEM_DISPLAYING_MEDIA_FILE
}
