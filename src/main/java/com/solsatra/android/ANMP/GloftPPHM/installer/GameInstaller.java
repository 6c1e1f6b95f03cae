/*
 * On creation makes the data folder, saves its path in the preferences and finishes at once,
 * handing the caller a result code.
 */
package com.solsatra.android.ANMP.GloftPPHM.installer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

/**
 * Prepares the game's data folder on external storage and answers Game with 1 when the folder
 * exists, 0 when it can't be made. Downloading the game's data from its server is not rebuilt.
 */
public class GameInstaller extends Activity {

    /** True once the installer has started. */
    public static boolean sbStarted = false;

    /** The preferences file where the data folder is kept under "SDFolder". */
    public static String mPreferencesName = "GameInstallerPrefs";

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        GameInstaller.sbStarted = true;

        File dataFolder = new File(Environment.getExternalStorageDirectory(),
                "publisher/games/GloftPPHM");
        // mkdirs returns false when the folder already exists, so success is judged by isDirectory
        // instead.
        dataFolder.mkdirs();
        if (dataFolder.isDirectory()) {
            // commit writes synchronously, so the path is saved before the result reaches the
            // caller.
            getSharedPreferences(GameInstaller.mPreferencesName, MODE_PRIVATE).edit()
                    .putString("SDFolder", dataFolder.getAbsolutePath()).commit();
            setResult(1);
        } else {
            setResult(0);
        }
        finish();
    }
}
