/*
 * Stand-in for the Google Play services type Status: the status code of a finished call
 * (GamesStatusCodes.STATUS_OK when it went well).
 */
package com.google.android.gms.common.api;

public final class Status {

	private final int mStatusCode;

	public Status(int statusCode) {
		mStatusCode = statusCode;
	}

	public int getStatusCode() {
		return mStatusCode;
	}
}
