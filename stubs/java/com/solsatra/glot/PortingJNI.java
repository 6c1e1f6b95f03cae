/*
 * Stand-in for the maker's porting library, an outside library that is not rebuilt.
 * Each call only logs its name and arguments (tag "PortingJNI").
 */
package com.solsatra.glot;

import android.app.Activity;
import android.util.Log;

public class PortingJNI {

    public static void Init(Activity activity) {
        Log.i("PortingJNI", "Init(" + activity + ")");
    }
}
