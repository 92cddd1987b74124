// Stand-in for the ad SDK: opens a resource of an ad, which the stand-in keeps in memory.
package com.purplebrain.adbuddiz.sdk.d;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class j {
	public static InputStream a(com.purplebrain.adbuddiz.sdk.e.a.a.a resource) throws IOException {
		if (resource == null) {
			throw new IOException("Ad has no such resource.");
		}
		return new ByteArrayInputStream(resource.data);
	}
}
