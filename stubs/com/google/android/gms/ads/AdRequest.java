/*
 * Stand-in for the Google Play services type AdRequest: a request for an ad, built with
 * AdRequest.Builder. It carries nothing; no ad server is asked.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	/** Builds an AdRequest. */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
