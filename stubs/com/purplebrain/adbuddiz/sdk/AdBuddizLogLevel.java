// Stand-in for the AdBuddiz ad SDK: the log levels it can be set to.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
	Info
}
