/*
 * Stand-in for the Google Play services type Api: a service (Games, Drive) that
 * GoogleApiClient.Builder.addApi accepts. It carries nothing; nothing is reached.
 */
package com.google.android.gms.common.api;

public final class Api {
}
