/*
 * Stand-in for the Google Play services type AdListener: told when an interstitial opens and
 * closes. Every method is empty; the game overrides those it needs.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
