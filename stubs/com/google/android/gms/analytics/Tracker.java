/*
 * Stand-in for the Google Play services type Tracker: accepts analytics hits and keeps nothing
 * beyond a log line; no hit leaves the device.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private String mScreenName;

	Tracker() {
	}

	public void enableAutoActivityTracking(boolean enabled) {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.d("Tracker", "stand-in: hit " + hit + " on screen " + mScreenName);
	}
}
