/*
 * Game activity for the lite build. It overrides tracker lookup so that the first request for a
 * tracker id builds an analytics tracker from the app tracker XML, and later requests reuse it.
 */
package com.quavolia.flracing2016.lite;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.quavolia.racing.ui.race.GameActivity;

public class LiteActivity extends GameActivity {

    @Override
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(R.xml.app_tracker);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

}
