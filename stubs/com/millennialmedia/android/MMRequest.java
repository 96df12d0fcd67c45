/*
 * Stand-in for the ad SDK: an ad request, which here goes nowhere.
 */
package com.millennialmedia.android;

public class MMRequest {

	public void setKeywords(String keywords) {
	}
}
