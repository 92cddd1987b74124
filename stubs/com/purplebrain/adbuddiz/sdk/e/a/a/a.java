// Stand-in for the ad SDK: one resource of an ad, kept in memory.
package com.purplebrain.adbuddiz.sdk.e.a.a;

public final class a {
	public final byte[] data;

	public a(byte[] data) {
		this.data = data;
	}
}
