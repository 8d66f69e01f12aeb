// Stand-in for the Google Play services type GamesStatusCodes: the status codes the games calls
// report. The stand-in answers STATUS_OK, or its own STATUS_CLIENT_RECONNECT_REQUIRED when the
// client was not connected.
package com.google.android.gms.games;

public final class GamesStatusCodes {

	public static final int STATUS_OK = 0;
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;

	private GamesStatusCodes() {
	}
}
