// Stand-in for the ad SDK: the device settings an ad's resource is picked for. The stand-in's ads
// have one resource of each kind, so it holds nothing.
package com.purplebrain.adbuddiz.sdk.e;

public final class f {
}
