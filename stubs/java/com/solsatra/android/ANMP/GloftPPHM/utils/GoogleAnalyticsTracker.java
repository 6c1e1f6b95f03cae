/*
 * Stand-in for the analytics tracker, an outside service that is not rebuilt.
 * Each call only logs its name and arguments (tag "GoogleAnalyticsTracker").
 */
package com.solsatra.android.ANMP.GloftPPHM.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

    public static void Init(Context context) {
        Log.i("GoogleAnalyticsTracker", "Init(" + context + ")");
    }

    public static void activityStart(Activity activity) {
        Log.i("GoogleAnalyticsTracker", "activityStart(" + activity + ")");
    }

    public static void activityStop(Activity activity) {
        Log.i("GoogleAnalyticsTracker", "activityStop(" + activity + ")");
    }
}
