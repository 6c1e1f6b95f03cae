/*
 * Stand-in for the social sign-in platform library, an outside service that is not rebuilt.
 * Each call only logs its name and arguments (tag "PlatformAndroid").
 */
package com.solsatra.GLSocialLib;

import android.app.Activity;
import android.util.Log;

public class PlatformAndroid {

    public PlatformAndroid(Activity activity) {
        Log.i("PlatformAndroid", "PlatformAndroid(" + activity + ")");
    }

    public static void nativeInit() {
        Log.i("PlatformAndroid", "nativeInit()");
    }
}
