/*
 * Stand-in for the legacy AdMob banner size (see AdView).
 */
package com.google.ads;

public enum AdSize {
	SMART_BANNER
}
