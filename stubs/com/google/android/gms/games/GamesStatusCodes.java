/*
 * Stand-in for the Google Play services type GamesStatusCodes: the status codes the games calls
 * report. The stand-in's calls always go well.
 */
package com.google.android.gms.games;

public final class GamesStatusCodes {

	public static final int STATUS_OK = 0;

	private GamesStatusCodes() {
	}
}
