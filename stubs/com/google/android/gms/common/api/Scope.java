/*
 * Stand-in for the Google Play services type Scope: an access scope handed to
 * GoogleApiClient.Builder.addScope. It carries nothing; nothing is reached.
 */
package com.google.android.gms.common.api;

public final class Scope {
}
