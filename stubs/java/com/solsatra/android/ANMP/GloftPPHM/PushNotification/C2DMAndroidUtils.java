/*
 * Stand-in for push notifications, an outside service that is not rebuilt.
 * Each call only logs its name and arguments (tag "C2DMAndroidUtils").
 */
package com.solsatra.android.ANMP.GloftPPHM.PushNotification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class C2DMAndroidUtils {

    public static void Init(Context context) {
        Log.i("C2DMAndroidUtils", "Init(" + context + ")");
    }

    public static void onNewIntent(Intent intent) {
        Log.i("C2DMAndroidUtils", "onNewIntent(" + intent + ")");
    }
}
