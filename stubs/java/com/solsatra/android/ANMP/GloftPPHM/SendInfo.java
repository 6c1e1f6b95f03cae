/*
 * Stand-in for the device-info reporting service, an outside service that is not rebuilt.
 * Each call only logs its name and arguments (tag "SendInfo").
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.content.Context;
import android.util.Log;

public class SendInfo {

    public static void setContext(Context context) {
        Log.i("SendInfo", "setContext(" + context + ")");
    }
}
