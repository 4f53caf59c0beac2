/*
 * Keeps one analytics tracker for the whole app, created on first request and configured with
 * advertising-id collection, exception reporting and automatic activity tracking; screens cast the
 * application object to reach it.
 */
package np.com.alankar.dhumbal;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class DhumbalApplication extends Application {

    // Set the tracking id from the Google Analytics property.
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

    private Tracker mTracker;

    /**
     * Synchronized so two first calls cannot each build a tracker; every later call returns the
     * same instance.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(PROPERTY_ID);
            mTracker.enableAdvertisingIdCollection(true);
            mTracker.enableExceptionReporting(true);
            mTracker.enableAutoActivityTracking(true);
        }
        return mTracker;
    }
}
