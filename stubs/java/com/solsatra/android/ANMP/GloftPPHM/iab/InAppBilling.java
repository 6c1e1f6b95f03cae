/*
 * Stand-in for in-app billing, an outside service that is not rebuilt. It answers unpaid to
 * anything asked of it; today the code asks it nothing beyond init. Each call only logs its name
 * and arguments (tag "InAppBilling").
 */
package com.solsatra.android.ANMP.GloftPPHM.iab;

import android.app.Activity;
import android.util.Log;

public class InAppBilling {

    public static void init(Activity activity) {
        Log.i("InAppBilling", "init(" + activity + ")");
    }
}
