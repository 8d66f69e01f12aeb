// Stand-in for the Google Play services type Api: a named service (Games, Drive) that
// GoogleApiClient.Builder.addApi accepts. It only carries its name; nothing is reached.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

	private final String mName;

	public Api(String name) {
		mName = name;
	}

	@Override
	public String toString() {
		return mName;
	}

	/** Options a service may take; the stand-in services take none that matter. */
	public interface ApiOptions {

		/** Options that may be left out when the service is added. */
		public interface NotRequiredOptions extends ApiOptions {
		}

		/** The service takes no options. */
		public static final class NoOptions implements NotRequiredOptions {
			private NoOptions() {
			}
		}
	}
}
