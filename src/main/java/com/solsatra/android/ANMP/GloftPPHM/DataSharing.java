/*
 * Stores string values across launches in one private preferences file, opened through the context
 * that init records. init must run before any get, set or delete, because every access opens the
 * file through that context.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the hub's login across launches, in one preferences file. */
public class DataSharing {

    private static final String PREFS_NAME = "DataSharing";

    private static Context context;

    public static void init(Context ctx) {
        DataSharing.context = ctx;
    }

    public static Context getContext() {
        return DataSharing.context;
    }

    private static SharedPreferences prefs() {
        return DataSharing.context.getSharedPreferences(DataSharing.PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    /** Returns the value kept under key, or "" when unset. */
    public static String getSharedValue(String key) {
        return prefs().getString(key, "");
    }

    public static void setSharedValue(String key, String value) {
        // commit writes before it returns, so a get made right after already sees the value.
        prefs().edit().putString(key, value).commit();
    }

    public static void deleteSharedValue(String key) {
        prefs().edit().remove(key).commit();
    }
}
