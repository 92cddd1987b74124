/*
 * Decides on each call whether to ask for a rating, keeping a launch counter and a stop flag in a
 * private preferences file named apprater. Every call made before the stop flag is set raises the
 * counter. From the third such call on, it shows a dialog whose Rate and No thanks buttons set the
 * stop flag; Rate also opens the store page for this package.
 */
package popups;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, from the LAUNCHES_UNTIL_PROMPT-th on, asks the user to rate the app until
 * they rate it or decline.
 */
public class AppRater {

    private static final int LAUNCHES_UNTIL_PROMPT = 3;

    public static void initAppRater(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once the flag is set, the method returns before touching the counter, so the counter
        // stops growing.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        // The new count is saved before the threshold check, so early launches still count: counts
        // 1 and 2 return here, and counts 3, 4 and so on fall through to the dialog.
        int launches = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launches).apply();
        if (launches < LAUNCHES_UNTIL_PROMPT) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                        // The store link is built from the activity's own package name, so it
                        // always points at the running app.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                // Later only closes the dialog, so the next launch asks again.
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                    }
                })
                .show();
    }
}
