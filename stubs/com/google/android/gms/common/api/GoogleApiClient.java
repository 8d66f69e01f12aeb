/*
 * Stand-in for the Google Play services type GoogleApiClient: the sign-in connection to Play
 * services. Nothing reaches a network: connect() posts onConnected(null) on the main looper and the
 * client is then connected; disconnect() ends it (and drops a connect still pending). A test may
 * make the next connect fail with GoogleApiClient.setFailNextConnect(result): that attempt posts
 * onConnectionFailed(result) instead and the client stays unconnected.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	/** The result the next connect() of any client fails with; null lets it succeed. */
	private static ConnectionResult sFailNextConnect;

	private final List<ConnectionCallbacks> mCallbacks;
	private final List<OnConnectionFailedListener> mFailedListeners;
	private boolean mConnected;
	private boolean mConnecting;
	/** Counts the attempts, so a connect ended by disconnect() before it answers reports nothing. */
	private int mAttempt;

	/**
	 * For tests: the next connect() (of any client) fails with the given result. Once used it is
	 * cleared.
	 */
	public static void setFailNextConnect(ConnectionResult result) {
		sFailNextConnect = result;
	}

	private GoogleApiClient(Builder builder) {
		mCallbacks = builder.mCallbacks;
		mFailedListeners = builder.mFailedListeners;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public boolean isConnecting() {
		return mConnecting;
	}

	/** Does nothing while connected or connecting. */
	public void connect() {
		if (mConnected || mConnecting) {
			return;
		}
		mConnecting = true;
		final int attempt = ++mAttempt;
		final ConnectionResult failure = sFailNextConnect;
		sFailNextConnect = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (attempt != mAttempt) {
					return;
				}
				mConnecting = false;
				if (failure != null) {
					Log.i("GoogleApiClient", "stand-in: connection failed, error " + failure.getErrorCode());
					for (OnConnectionFailedListener l : mFailedListeners) {
						l.onConnectionFailed(failure);
					}
				} else {
					mConnected = true;
					Log.i("GoogleApiClient", "stand-in: connected");
					for (ConnectionCallbacks c : mCallbacks) {
						c.onConnected(null);
					}
				}
			}
		});
	}

	public void disconnect() {
		mAttempt++;
		mConnecting = false;
		mConnected = false;
	}

	/** Builds a client for the given services, scopes and listeners. */
	public static final class Builder {

		private final List<ConnectionCallbacks> mCallbacks = new ArrayList<ConnectionCallbacks>();
		private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<OnConnectionFailedListener>();

		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			mCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			mFailedListeners.add(listener);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}

	/** Told when the client connects or its connection is suspended. */
	public interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	/** Told when a connect attempt fails. */
	public interface OnConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}
}
