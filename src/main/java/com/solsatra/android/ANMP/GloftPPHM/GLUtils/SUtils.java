/*
 * Holds one static context, set by setContext, and through it reads and writes string preferences
 * in a named private file; Device also takes its context from here. Every method other than
 * setContext and getContext uses that context, so setContext must run first.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

/** Keeps the application context and reads and writes preferences through it. */
public class SUtils {

    private static Context context;

    public static void setContext(Context ctx) {
        SUtils.context = ctx;
    }

    public static Context getContext() {
        return SUtils.context;
    }

    /** Returns the value kept under key in the preferences file prefsName, or "" when unset. */
    public static String getPreferenceString(String key, String prefsName) {
        SharedPreferences prefs = SUtils.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static void setPreference(String key, String value, String prefsName) {
        SharedPreferences.Editor editor = SUtils.context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes before it returns, so a read made right after sees the value.
        editor.commit();
    }

    /** The device's serial number, or the Android id when the device has no serial. */
    public static String GetSerialKey() {
        String serial = Build.SERIAL;
        // A null, empty or Build.UNKNOWN serial falls back to the ANDROID_ID from Settings.Secure.
        if (serial == null || serial.length() == 0 || serial.equals(Build.UNKNOWN)) {
            serial = Settings.Secure.getString(SUtils.context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return serial;
    }
}
