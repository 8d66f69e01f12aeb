/*
 * Stand-in for the Google Play services type GoogleAnalytics: hands out Trackers. Nothing is sent
 * anywhere; the activity start is only logged.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {

	private GoogleAnalytics() {
	}

	/** The stand-in keeps no state, so every call may hand out a new one. */
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics();
	}

	/** A tracker for the configuration in the given xml resource (not read by the stand-in). */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}

	public void reportActivityStart(Activity activity) {
		Log.i("GoogleAnalytics", "stand-in: activity start " + activity.getClass().getSimpleName());
	}
}
