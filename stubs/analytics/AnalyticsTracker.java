// Stand-in for the analytics service's tracker. The service is outside and not rebuilt: each event
// the tracker is sent is logged under the tag AnalyticsTracker.
package analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsTracker {
    private final String appPackage;

    public AnalyticsTracker(Context context) {
        appPackage = context.getPackageName();
    }

    public void send(String screen, String category, String action, String label) {
        Log.i("AnalyticsTracker", appPackage + " " + screen + ": " + category + " / " + action + " / " + label);
    }
}
