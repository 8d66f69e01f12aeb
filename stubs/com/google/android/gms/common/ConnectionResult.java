/*
 * Stand-in for the Google Play services type ConnectionResult: why a GoogleApiClient connect
 * failed (an error code). The stand-in offers no resolution, so the game shows its error dialog.
 * Tests build one to hand to GoogleApiClient.setFailNextConnect.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {

	private final int mErrorCode;

	public ConnectionResult(int errorCode) {
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public boolean hasResolution() {
		return false;
	}

	/** There is no resolution to start. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
	}
}
