/*
 * Stand-in for the Google Play services type Drive: the Drive service and its file scope, only
 * named when the GoogleApiClient is built. Nothing is stored or reached.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {

	public static final Api API = new Api();
	public static final Scope SCOPE_FILE = new Scope();

	private Drive() {
	}
}
