/*
 * Stand-in for the ad SDK's banner: an empty view of the placement's size that shows no ad.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View implements MMAd {

	public MMAdView(Context context) {
		super(context);
	}

	public void setApid(String apid) {
	}

	public void setMMRequest(MMRequest request) {
	}

	public void setWidth(int largura) {
		setMinimumWidth(largura);
	}

	public void setHeight(int altura) {
		setMinimumHeight(altura);
	}

	public void getAd() {
	}
}
