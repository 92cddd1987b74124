// Stand-in for the ad SDK: an error in showing a VAST ad, with its VAST error code.
package com.purplebrain.adbuddiz.sdk.vast.error;

public class VastException extends Exception {
	public final VastErrorCode errorCode;

	public VastException(VastErrorCode errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
}
