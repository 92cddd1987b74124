// Stand-in for the ad SDK: how media is to be delivered. The stand-in plays files whole.
package com.purplebrain.adbuddiz.sdk.util.delivery;

import com.purplebrain.adbuddiz.sdk.model.DeliveryMethod;

public final class DeliveryMethodProvider {
	public static DeliveryMethod get() {
		return DeliveryMethod.PROGRESSIVE;
	}
}
