/*
 * Stand-in for the ad SDK: what an ad placement reports to the screen.
 */
package com.millennialmedia.android;

public interface RequestListener {

	void MMAdOverlayLaunched(MMAd ad);

	void MMAdOverlayClosed(MMAd ad);

	void MMAdRequestIsCaching(MMAd ad);

	void requestCompleted(MMAd ad);

	void requestFailed(MMAd ad, MMException erro);

	void onSingleTap(MMAd ad);
}
