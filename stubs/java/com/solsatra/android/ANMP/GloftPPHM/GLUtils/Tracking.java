/*
 * Stand-in for launch tracking, an outside service that is not rebuilt.
 * Each call only logs its name and arguments (tag "Tracking").
 */
package com.solsatra.android.ANMP.GloftPPHM.GLUtils;

import android.util.Log;

public class Tracking {

    public static void init() {
        Log.i("Tracking", "init()");
    }

    public static void onLaunchGame() {
        Log.i("Tracking", "onLaunchGame()");
    }

    public static void onLaunchGame(int type) {
        Log.i("Tracking", "onLaunchGame(" + type + ")");
    }
}
