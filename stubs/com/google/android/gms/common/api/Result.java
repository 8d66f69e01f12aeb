/*
 * Stand-in for the Google Play services type Result: the outcome of a call, delivered through a
 * PendingResult, with its Status.
 */
package com.google.android.gms.common.api;

public interface Result {

	Status getStatus();
}
