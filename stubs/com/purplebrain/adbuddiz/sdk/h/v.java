// Stand-in for the ad SDK: reads a stream whole as UTF-8 text.
package com.purplebrain.adbuddiz.sdk.h;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class v {
	public static String a(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		return out.toString("UTF-8");
	}
}
