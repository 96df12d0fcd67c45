/*
 * Stand-in for the ad SDK: the view id it gives its banners.
 */
package com.millennialmedia.android;

public class MMSDK {

	public static int getDefaultAdId() {
		return 1;
	}
}
