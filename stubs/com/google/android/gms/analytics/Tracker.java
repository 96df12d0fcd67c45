/*
 * Stand-in for the analytics client's tracker: it keeps, in order, the screen name of each hit it
 * was asked to send.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

	private String screenName;
	private final List<String> telasEnviadas = new ArrayList<String>();

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		telasEnviadas.add(screenName);
	}

	public List<String> getTelasEnviadas() {
		return telasEnviadas;
	}
}
