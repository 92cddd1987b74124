package utilis;

import analytics.AnalyticsTracker;

import android.app.Activity;

/**
 * Sends screen events to the app's analytics tracker, which is set up once.
 */
public class TrackingHelper {

    private static AnalyticsTracker tracker;

    public static void initTracker(Activity activity) {
        if (tracker == null) {
            tracker = new AnalyticsTracker(activity.getApplicationContext());
        }
    }

    public static void track(String screen, String category, String action, String label) {
        tracker.send(screen, category, action, label);
    }
}
