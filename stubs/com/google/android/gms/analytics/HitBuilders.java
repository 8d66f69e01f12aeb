/*
 * Stand-in for the Google Play services type HitBuilders: builders of the analytics hits
 * (screen views and events) that Tracker.send takes, each built as a plain map of its fields.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	/** Collects the fields of a hit; build() returns them. */
	public static class HitBuilder<T extends HitBuilder<T>> {

		private final Map<String, String> mFields = new HashMap<String, String>();

		@SuppressWarnings("unchecked")
		protected T set(String name, String value) {
			mFields.put(name, value);
			return (T) this;
		}

		public Map<String, String> build() {
			return mFields;
		}
	}

	/** A screen view hit. */
	public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {

		public AppViewBuilder() {
			set("hitType", "screenview");
		}
	}

	/** An event hit with its category, action and label. */
	public static class EventBuilder extends HitBuilder<EventBuilder> {

		public EventBuilder() {
			set("hitType", "event");
		}

		public EventBuilder setCategory(String category) {
			return set("category", category);
		}

		public EventBuilder setAction(String action) {
			return set("action", action);
		}

		public EventBuilder setLabel(String label) {
			return set("label", label);
		}
	}
}
