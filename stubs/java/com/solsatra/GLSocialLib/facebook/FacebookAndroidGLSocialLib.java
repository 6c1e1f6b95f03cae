/*
 * Stand-in for the Facebook sign-in library, an outside service that is not rebuilt.
 * Each call only logs its name and arguments (tag "FacebookAndroidGLSocialLib").
 */
package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FacebookAndroidGLSocialLib {

    public FacebookAndroidGLSocialLib(Activity activity, Context context) {
        Log.i("FacebookAndroidGLSocialLib",
                "FacebookAndroidGLSocialLib(" + activity + ", " + context + ")");
    }

    public static void nativeInit() {
        Log.i("FacebookAndroidGLSocialLib", "nativeInit()");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("FacebookAndroidGLSocialLib",
                "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
    }
}
