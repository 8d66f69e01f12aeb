/*
 * Stand-in for the Google Play services type InterstitialAd: a full-screen ad. Nothing is fetched
 * or displayed: loadAd() loads at once (isLoaded() becomes true), and show() uses the loaded ad up,
 * then calls the listener's onAdOpened and onAdClosed in that order on the calling thread, as if
 * the player had seen the ad and closed it. The game shows an ad only once it is loaded and its
 * listener is set.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest request) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		Log.i("InterstitialAd", "stand-in: ad " + mAdUnitId + " shown and closed");
		mAdListener.onAdOpened();
		mAdListener.onAdClosed();
	}
}
