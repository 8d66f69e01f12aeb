// Stand-in for the Google Play services type Scope: an access scope handed to
// GoogleApiClient.Builder.addScope. It only holds its name.
package com.google.android.gms.common.api;

public final class Scope {

	private final String mUri;

	public Scope(String uri) {
		mUri = uri;
	}

	@Override
	public String toString() {
		return mUri;
	}
}
