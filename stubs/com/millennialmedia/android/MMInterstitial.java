/*
 * Stand-in for the ad SDK's full-screen ad: no ad can be had here, so every fetch reports a
 * failed request to the listener and nothing is displayed.
 */
package com.millennialmedia.android;

import android.content.Context;

public class MMInterstitial implements MMAd {

	private RequestListener listener;

	public MMInterstitial(Context context) {
	}

	public void setApid(String apid) {
	}

	public void setMMRequest(MMRequest request) {
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void fetch() {
		if (listener != null) {
			listener.requestFailed(this, new MMException("sem anúncio"));
		}
	}

	public void display() {
	}
}
