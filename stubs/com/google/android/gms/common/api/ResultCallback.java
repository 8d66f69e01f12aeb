/*
 * Stand-in for the Google Play services type ResultCallback: receives the Result of a
 * PendingResult on the main looper.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {

	void onResult(R result);
}
