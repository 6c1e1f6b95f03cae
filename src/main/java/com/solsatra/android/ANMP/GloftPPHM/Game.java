/*
 * Runs a native game inside one Android activity. It loads a native library picked from the CPU
 * ABI, then builds a layout holding a GL surface view, a hidden text field and an ad banner, and
 * passes sensor readings and key events to native methods. Most members are static, so native code
 * can call them and reach the running instance through activeGame; UI work asked for from other
 * threads goes through a Handler or runOnUiThread. onCreate records the instance and loads the
 * library, and onResume first tries to start the installer activity; only when that is not needed
 * does it run initGame once, resume rendering and register sensors. Trophy unlocks are kept in a
 * text file under the SD folder, one value per line.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.GLSocialLib.PlatformAndroid;
import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.android.ANMP.GloftPPHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPPHM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftPPHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftPPHM.GLUtils.Tracking;
import com.solsatra.android.ANMP.GloftPPHM.GLiveHTML.GLLiveActivity;
import com.solsatra.android.ANMP.GloftPPHM.GLiveHTML.TrophyListener;
import com.solsatra.android.ANMP.GloftPPHM.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.ANMP.GloftPPHM.iab.InAppBilling;
import com.solsatra.android.ANMP.GloftPPHM.installer.GameInstaller;
import com.solsatra.android.ANMP.GloftPPHM.utils.GoogleAnalyticsTracker;
import com.solsatra.glot.PortingJNI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Acts as its own sensor listener, registered in onResume and removed in onStop, releaseListeners
 * and Exit. It is also the trophy listener, and its failure callback records the trophy in the
 * local file.
 */
public class Game extends Activity implements SensorListener, TrophyListener {

    /** The platform class. */
    private static PlatformAndroid platform;
    /**
     * Created once in initGame together with platform; onActivityResult forwards results to the
     * social library only when this is non-null.
     */
    private static FacebookAndroidGLSocialLib facebookLib;

    /** Constant for playing sounds on the music volume. */
    private static final int VOLUME_STREAM = AudioManager.STREAM_MUSIC;

    /** Handler message id for hiding the input. */
    static final int MSG_HIDE_INPUT = 0;

    /** Handler message id for opening the input. */
    static final int MSG_OPEN_INPUT = 1;

    private static RelativeLayout layout;

    static Dialog alertDialog;

    /**
     * Fetched in onResume when null and cleared in onStop, Exit and releaseListeners, so it is
     * only set while the activity is resumed; enableWifi skips work while it is null and getMac
     * falls back to its default string.
     */
    private static WifiManager wifiManager;

    /** Returns the activity singleton. */
    public static Game getActivityContext() {
        // Null until onCreate runs as task root, and reset to null by Exit(false).
        return activeGame;
    }

    /**
     * Created unheld in initGame as a full wake lock; keepScreenOn acquires and releases it and
     * does nothing while it is null.
     */
    static PowerManager.WakeLock wakeLock;

    /** The main game layout. */
    public static RelativeLayout gameLayout;

    /**
     * Created in initGame and attached to gameLayout; the static ad helpers below dereference it
     * directly, so they need initGame to have run first.
     */
    public static AdServer adServer;

    /** The game input field. */
    public static GameEditText inputText;

    /** The main activity. */
    public static Game activeGame;

    public static boolean isLoadingDone = false;

    static int renderState = 0;

    public static boolean pendingSplash = false;

    /**
     * Set lazily in onResume; HasConnectivity reads it directly, while isNetworkAvailable looks up
     * its own manager on each call.
     */
    private static ConnectivityManager connectivityManager;

    /**
     * Null until initGame builds it and again after Exit(true); while it is null, onPause returns
     * early and onResume skips resuming rendering and ads.
     */
    public static GameGLSurfaceView glSurfaceView = null;

    /**
     * Set in initGame, where the call-state listener is registered; Exit and releaseListeners use
     * it to unregister that listener.
     */
    public static TelephonyManager telephonyManager = null;

    /**
     * MessageHandler created in initGame; the static requests below post to it only when it is
     * non-null, so calls made before initGame are dropped without any error.
     */
    private static Handler handler;

    /**
     * Static, so the native library is loaded at most once per process, even when onCreate runs
     * again for a new instance.
     */
    static boolean libraryLoaded = false;

    /**
     * Stores the texts in the static alert fields and then posts message 3 for the handler to act
     * on; nothing happens before both activeGame and handler exist.
     */
    public static void triggerAlert(String title, String message,
            String positiveButton, String negativeButton) {
        if (Game.activeGame != null && Game.handler != null) {
            Game.alertTitle = title;
            Game.alertMessage = message;
            Game.alertPositiveButton = positiveButton;
            Game.alertNegativeButton = negativeButton;

            // message id 3 shows the alert
            Message msg = Game.handler.obtainMessage(3);
            Game.handler.sendMessage(msg);
        }
    }

    /** The input text to edit. */
    public static String savedText = "";

    /**
     * Opens the virtual keyboard for user input.
     * 
     * @param maxChars
     *            the maximum number of chars the user can enter.
     * @param multilineFlag
     *            1 for multi-line input.
     */
    public static void OpenInput(int maxChars, int multilineFlag) {
        // A zero or negative limit ignores the whole call, leaving the input limits, the multiline
        // flag and inputHidden unchanged.
        if (maxChars > 0) {
            Game.inputMaxLength = maxChars;
            Game.inputMultiline = (multilineFlag == 1);
            if (Game.handler != null) {
                Message msg = Game.handler.obtainMessage(MSG_OPEN_INPUT);
                Game.handler.sendMessage(msg);
            }
            // Set at once on the caller's thread, before the posted message has been handled, so
            // the flag can run ahead of the field actually appearing.
            GLSurfaceView.inputHidden = false;
        }
    }

    /** Triggers the virtual keyboard closing. */
    public static void HideInput() {
        if (Game.handler != null) {
            Message msg = Game.handler.obtainMessage(MSG_HIDE_INPUT);
            Game.handler.sendMessage(msg);
        }
        // The flag changes even when no handler exists, so the surface view can see the input as
        // hidden while no hide request was posted.
        GLSurfaceView.inputHidden = true;
    }

    /** Passes the flag to the renderer. */
    public static boolean NeedSleepToAvoidCrash(boolean enable) {
        // Returns its argument unchanged, so the native caller gets back the value it set.
        GameRenderer.lowFpsMode = enable;
        return enable;
    }

    /**
     * Set at the start of initGame; onPause also sets it after calling nativePause when it was
     * still false.
     */
    public static boolean initialized = false;

    public static int maxTextureSize = 0;

    /** Phone state listener */
    private PhoneStateListener phoneStateListener = new PhoneListener(this);
    /**
     * Toggled by onAccuracyChanged; readings reach native code only while the last reported
     * accuracy was high or medium.
     */
    private boolean accelerometerActive = false;

    @Override
    public void onSensorChanged(int sensor, float[] values) {
        synchronized (this) {
            if (sensor == SensorManager.SENSOR_ACCELEROMETER
                    && accelerometerActive) {
                Game.nativeAccelerator(values[0], values[1], values[2]);
            } else if (sensor == SensorManager.SENSOR_ORIENTATION
                    && accelerometerActive) {
                Game.nativeOrientation(values[0], values[1], values[2]);
            }
        }
    }

    @Override
    public void onAccuracyChanged(int sensor, int accuracy) {
        // One flag covers both sensor types, so low or unreliable accuracy from either sensor
        // stops forwarding for both.
        if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH
                || accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
            accelerometerActive = true;
        } else {
            accelerometerActive = false;
        }
    }

    /**
     * Created in initGame on API 9 and above or on the pg06100 model, and null otherwise; onPause
     * and onResume only disable it, and only when isSpecialDevice is set.
     */
    private OrientationEventListener orientationListener = null;
    private int lastOrientation = -1;
    /**
     * Refreshed on every onResume from the system auto-rotate setting; it keeps its previous value
     * when that setting is missing.
     */
    public boolean autoRotateEnabled = true;
    /**
     * Non-null only while this activity is registered as a sensor listener: onResume creates and
     * registers it, while onStop, releaseListeners and Exit unregister it and clear it.
     */
    private SensorManager sensorManager;

    /**
     * Reads the trophy file, one integer per line in index order, into an array of the given size;
     * entries with no line keep the default 0x7F. An absent file is created empty, and any read or
     * parse error is only logged, returning the array as filled so far.
     */
    private static int[] loadTrophies(int TrophyCount) {
        int[] trophies = new int[TrophyCount];
        for (int i = 0; i < trophies.length; i++) {
            trophies[i] = 0x7F;
        }

        try {
            String keysPath = Game.getSDFolder() + "/androidTrophy.dat";
            File file = new File(keysPath);
            if (file.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(keysPath));
                int index = 0;
                while (br.ready()) {
                    String line = br.readLine();
                    trophies[index++] = Integer.parseInt(line);
                }
                br.close();
            } else {
                file.createNewFile();
            }

        } catch (Exception ex) {
            android.util.Log.e("GAME",
                    "Load Trophy Error ........................."
                            + ex.getMessage());
        }

        return trophies;
    }

    /**
     * Read-modify-write: reloads the current file, sets entry val to 1 and rewrites every entry.
     * Being static synchronized, two saves cannot interleave and lose an update; negative values
     * are ignored and errors are only logged.
     */
    private static synchronized void saveTrophy(int val, int TrophyCount) {
        if (val >= 0 && val <= TrophyCount) {
            try {

                int[] trophies = loadTrophies(TrophyCount);
                trophies[val] = 1;

                String keysPath = Game.getSDFolder() + "/androidTrophy.dat";
                File file = new File(keysPath);

                // Append mode false truncates the file, so after a save it holds exactly
                // TrophyCount lines, written in the same format loadTrophies parses.
                FileWriter writer = new FileWriter(file, false);

                for (int i = 0; i < trophies.length; i++) {
                    writer.append(String.valueOf(trophies[i]));
                    writer.append('\n');
                }
                writer.flush();
                writer.close();
            } catch (Exception ex) {
                android.util.Log.e("GAME",
                        "Save Trophy Error ........................."
                                + ex.getMessage());
            }
        }
    }

    @Override
    public final void onTrophyNotified(int index) {
        // A successful notification only logs; nothing is written to the local file.
        android.util.Log.i("GAME", "Notify Trophy " + index + " Success!");
    }

    @Override
    public final void onTrophyFailed(int index, String response) {
        android.util.Log.e("GAME", "Notify Trophy " + index + " Failed:\n"
                + response);
        // Records the failed trophy with a capacity of 100, the same size launchGLLive reads back,
        // so it is still listed as unlocked the next time that screen opens.
        saveTrophy(index, 100);
    }

    public static void Exit(boolean kill) {
        // With kill true, only the surface view reference is dropped and the app is sent home, and
        // the process stays alive. With kill false, the sensor and call-state listeners are
        // unregistered, the statics are cleared and the process is killed.
        if (kill) {
            // With glSurfaceView null, a later onPause returns early and onResume no longer
            // resumes rendering.
            Game.glSurfaceView = null;
            sendAppToBackground();
        } else {

            if (Game.activeGame != null) {
                if (Game.activeGame.sensorManager != null) {
                    Game.activeGame.sensorManager
                            .unregisterListener(Game.activeGame);
                    Game.activeGame.sensorManager = null;
                }
                Game.wifiManager = null;
                try {
                    if (Game.telephonyManager != null) {
                        Game.telephonyManager.listen(
                                Game.activeGame.phoneStateListener,
                                PhoneStateListener.LISTEN_NONE);
                    }
                } catch (Exception e) {
                }
            }

            Game.telephonyManager = null;
            Game.activeGame = null;

            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does the same cleanup as the non-kill branch of Exit, but for this instance only, without
     * clearing activeGame or killing the process.
     */
    private void releaseListeners() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
            this.sensorManager = null;
        }
        Game.wifiManager = null;
        try {
            if (Game.telephonyManager != null) {
                Game.telephonyManager.listen(this.phoneStateListener,
                        PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
        }
    }

    public static long GetCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String GetDeviceFirmware() {
        return Build.VERSION.RELEASE;
    }

    public static String GetLocaleCountry() {
        // Prefers the SIM country ISO code and falls back to the default locale's country when the
        // SIM gives none or the lookup throws; the result is upper case, and empty when activeGame
        // is null. Example: SIM code "fr" gives "FR"; with no SIM and locale en_US it gives "US".
        String retval = "";

        if (Game.activeGame != null) {
            try {
                TelephonyManager telManager = (TelephonyManager) Game.activeGame
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String countrycode = telManager.getSimCountryIso();

                if (countrycode != null && !countrycode.isEmpty()) {
                    retval = countrycode.toUpperCase();
                } else {
                    countrycode = Locale.getDefault().getCountry();
                    if (countrycode != null) {
                        retval = countrycode.toUpperCase();
                    }
                }
            } catch (Exception ex) {
                String countrycode = Locale.getDefault().getCountry();

                if (countrycode != null) {
                    retval = countrycode.toUpperCase();
                }
            }

        }

        return retval;
    }

    public static int GetMaxTextureSize() {
        return Game.maxTextureSize;
    }

    /**
     * Texture compression format: 1 PVRTC, 2 ATC, 3 DXT1, 4 ETC1, 0 none
     * found.
     */
    public static int textureFormat = 0;

    /**
     * Filled by GetPhoneInfo; until that runs, the getters below return these defaults.
     */
    public static String manufacturer = "";
    public static String model = "";
    public static String cpuName = "";
    public static float bogoMips = 0;
    public static float cpuFreq = 0;
    public static String gpuName = "";

    public static float[] GetRamInfo() {
        // Index 0 is total RAM and index 1 is free RAM, both in MB.
        float[] retvals = { 0f, 0f };

        String load = null;
        try {
            FileReader fr = new FileReader(new File("/proc/meminfo"));
            LineNumberReader reader = new LineNumberReader(fr);
            int index;

            while ((load = reader.readLine()) != null) {
                // Takes the text between the colon and the character before "kB", trims it and
                // divides by 1024. Example: "MemTotal:  1024000 kB" gives 1000.0. A value stays 0
                // when its line is missing or on an I/O error.
                if (load.indexOf("MemTotal: ") == 0) {
                    index = load.indexOf("kB");
                    retvals[0] = Float.parseFloat((load.substring(
                            load.indexOf(':') + 1, index - 1)).trim()) / 1024;
                }
                if (load.indexOf("MemFree: ") == 0) {
                    index = load.indexOf("kB");
                    retvals[1] = Float.parseFloat((load.substring(
                            load.indexOf(':') + 1, index - 1)).trim()) / 1024;
                }
            }
            reader.close();
            fr.close();
        } catch (IOException ex) {
        }
        return retvals;
    }

    public static void GetPhoneInfo() {
        try {
            // glGetString needs a current GL context, so this has to run on the GL thread. The
            // checks go in order, so a driver listing several formats gets the first match: PVRTC,
            // then ATC, DXT1, ETC1. An exception here leaves textureFormat unchanged.
            String extensions = GLES10.glGetString(GLES10.GL_EXTENSIONS);

            if (extensions.indexOf("GL_IMG_texture_compression_pvrtc", 0) >= 0) {
                Game.textureFormat = 1;
            } else if (extensions.indexOf("GL_AMD_compressed_ATC_texture", 0) >= 0) {
                Game.textureFormat = 2;
            } else if (extensions.indexOf("GL_EXT_texture_compression_dxt1", 0) >= 0) {
                Game.textureFormat = 3;
            } else if (extensions
                    .indexOf("GL_OES_compressed_ETC1_RGB8_texture", 0) >= 0) {
                Game.textureFormat = 4;
            }

        } catch (Exception e) {
        }
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;

        gpuName = GLES10.glGetString(GLES10.GL_RENDERER);

        String load;
        // The last line starting with "Processor" sets cpuName and the last "BogoMIPS" line sets
        // bogoMips; the prefix match is case-sensitive, so lines beginning with lowercase
        // "processor" are skipped.
        try {
            FileReader fr = new FileReader(new File("/proc/cpuinfo"));
            LineNumberReader reader = new LineNumberReader(fr);
            int index1;
            while ((load = reader.readLine()) != null) {
                if (load.indexOf("Processor") == 0) {
                    index1 = load.indexOf(":");
                    cpuName = load.substring(index1 + 1).trim();
                } else if (load.indexOf("BogoMIPS") == 0) {
                    index1 = load.indexOf(":");
                    bogoMips = Float
                            .parseFloat(load.substring(index1 + 1).trim());
                }
            }
            reader.close();
            fr.close();
        } catch (IOException ex) {
        }

        // the current and minimum frequency files are only opened, not parsed
        try {
            FileReader fr = new FileReader(new File(
                    "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
            new LineNumberReader(fr).close();
            fr.close();
        } catch (IOException ex) {
        }

        try {
            FileReader fr = new FileReader(new File(
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            new LineNumberReader(fr).close();
            fr.close();
        } catch (IOException ex) {
        }

        try {
            FileReader fr = new FileReader(new File(
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            LineNumberReader reader = new LineNumberReader(fr);
            // Stores the raw number read from cpuinfo_max_freq, with no unit conversion; it stays
            // 0 on an I/O error.
            cpuFreq = Float.parseFloat(reader.readLine().trim());
            reader.close();
            fr.close();
        } catch (IOException ex) {
        }

        try {
            FileReader fr = new FileReader(new File("/proc/meminfo"));
            LineNumberReader reader = new LineNumberReader(fr);
            while ((load = reader.readLine()) != null) {

            }
            reader.close();
            fr.close();
        } catch (IOException ex) {
        }

    }

    public static String GetPhoneCPUName() {
        return cpuName;
    }

    public static float GetPhoneCPUFreq() {
        return cpuFreq;
    }

    public static String GetPhoneGPUName() {
        return gpuName;
    }

    public static ImageView logoView = null;
    /**
     * Indexed by the Language argument of trackAndroidHits: index 0 is EN and index 9 is RU.
     */
    public static String[] languageCodes = { "EN", "FR", "DE", "IT", "SP",
            "JP", "KR", "CN", "BR", "RU" };
    /**
     * Static, holding the last URL that trackAndroidHits built.
     */
    static String trackingUrl;

    /**
     * Set when initGame adds the logo; while it is true, onKeyDown sends the app home on Back
     * instead of passing the key to native code.
     */
    public static boolean logoVisible = false;
    /**
     * Checked by initGame before it adds the logo and by hideSolsatraLogo, which clears it before
     * starting the hider thread; onRestart sets it back to true.
     */
    public static boolean showSolsatraLogo = true;

    /** Returns 1 on the devices for which the playlist is disabled. */
    public static int DisablePlaylist() {
        // Matches lower-case substrings of deviceModel, which initGame fills, so before initGame
        // this returns 0.
        if (Game.deviceModel.indexOf("sgh-t959") != -1
                || Game.deviceModel.indexOf("gt-i9000") != -1
                || Game.deviceModel.indexOf("sc-02b") != -1
                || Game.deviceModel.indexOf("shw-m110s") != -1) {
            return 1;
        }

        return 0;
    }

    public static String GetPhoneLanguage() {

        // Maps the default locale's three-letter ISO language to a two-letter code for ten
        // languages; any other language gives an empty string. Example: locale de_DE gives "deu",
        // which maps to "de".
        Locale l = Locale.getDefault();
        String isoLanguage = l.getISO3Language();
        l.getISO3Country();
        String langCode = "";

        if (isoLanguage.equals("eng")) {
            langCode = "en";
        } else if (isoLanguage.equals("spa")) {
            langCode = "es";
        } else if (isoLanguage.equals("fra")) {
            langCode = "fr";
        } else if (isoLanguage.equals("jpn")) {
            langCode = "ja";
        } else if (isoLanguage.equals("deu")) {
            langCode = "de";
        } else if (isoLanguage.equals("ita")) {
            langCode = "it";
        } else if (isoLanguage.equals("rus")) {
            langCode = "ru";
        } else if (isoLanguage.equals("zho")) {
            langCode = "zh";
        } else if (isoLanguage.equals("kor")) {
            langCode = "ko";
        } else if (isoLanguage.equals("por")) {
            langCode = "pt";
        } else {
            langCode = "";
        }
        return langCode;
    }

    public static String GetPhoneManufacturer() {
        return manufacturer;
    }

    public static String GetPhoneModel() {
        return model;
    }

    public static String GetPhoneRegion() {
        Locale l = Locale.getDefault();
        // Gives the full locale string, such as "en_US", unlike GetLocaleCountry, which gives only
        // the country.
        return l.toString();
    }

    public static int GetTextureFormat() {
        return textureFormat;
    }

    /**
     * Checks whether the active network is connected.
     * 
     * @return 1 if the active network is connected, else 0.
     */
    public static int HasConnectivity() {
        // Looks only at the active network, while isNetworkAvailable accepts any connected
        // network; it needs connectivityManager, which onResume sets.
        NetworkInfo info = Game.connectivityManager.getActiveNetworkInfo();

        return (info != null && info.isConnected()) ? 1 : 0;
    }

    public static void MinimizeGame() {
        // Starting the home screen with NEW_TASK from GameRenderer.context moves the game to the
        // background without finishing it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        GameRenderer.context.startActivity(intent);
    }

    public static void Pause() {
        // Same as MinimizeGame but without FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(
                Intent.CATEGORY_HOME);
        GameRenderer.context.startActivity(intent);
    }

    /**
     * Guards the social SDK setup, so it runs once per process even if initGame runs again on a
     * new instance.
     */
    private static boolean sdkInitialized = false;
    /**
     * Set only at the very end of initGame; while it is true, initGame returns at once and
     * onResume does not call it.
     */
    static boolean gameInitialized = false;

    /**
     * Set in onCreate for the isw13f model; only then do onPause and onResume disable the
     * orientation listener.
     */
    static boolean isSpecialDevice = false;

    /**
     * Builds everything the static helpers rely on: the handler, the SDK bindings, the layout with
     * surface view, hidden input field and ad banner, an optional logo overlay, the call-state
     * listener and the wake lock. It needs activeGame, which onCreate sets, because DataSharing
     * and the wake lock are created from it.
     */
    private void initGame() {
        if (Game.gameInitialized) {
            return;
        }
        Game.initialized = true;
        // Lower-cased once here; getManufacture, DisablePlaylist and the touch-zone checks compare
        // against lower-case substrings.
        Game.deviceManufacturer = Build.MANUFACTURER.toLowerCase();
        Game.deviceModel = Build.MODEL.toLowerCase();
        Game.deviceProduct = Build.PRODUCT.toLowerCase();

        Game.handler = new MessageHandler(this);

        // Both branches create the same listener; on other models below API 9 it stays null.
        if (Build.MODEL.toLowerCase().indexOf("pg06100") != -1) {
            this.orientationListener = new GameOrientationListener(this, this);
        } else if (Build.VERSION.SDK_INT >= 9) {
            this.orientationListener = new GameOrientationListener(this, this);
        }

        SUtils.setContext(this);
        SendInfo.setContext(this);
        PortingJNI.Init(this);

        DataSharing.init(Game.activeGame);

        // nativeInit runs on every pass through initGame, and the first time it runs once more
        // inside the guard below.
        PlatformAndroid.nativeInit();

        // the social SDKs are set up only once
        if (!Game.sdkInitialized) {
            Game.platform = new PlatformAndroid(this);
            PlatformAndroid.nativeInit();

            Game.facebookLib = new FacebookAndroidGLSocialLib(this, this);
            FacebookAndroidGLSocialLib.nativeInit();

            Game.sdkInitialized = true;
        }

        C2DMAndroidUtils.Init(this);
        InAppBilling.init(this);

        // getting versionName
        Game.versionName = getVersionName(Game.activeGame, getClass());

        // game surface view creation
        Game.glSurfaceView = new GameGLSurfaceView(this);

        // The surface view fills the layout and is centered; inputText is added after it, so it
        // draws on top once it is made visible.
        Game.gameLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams gameSurfaceViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        gameSurfaceViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        gameSurfaceViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Game.gameLayout.addView(Game.glSurfaceView, gameSurfaceViewParams);

        Game.inputText = new GameEditText(this);
        Game.inputText.setOnEditorActionListener(new EditorActionHandler(this));
        Game.inputText.setImeOptions(EditorInfo.IME_ACTION_GO);
        Game.inputText.setTextSize(16.0f);
        Game.inputText.setTypeface(Typeface.create("Tahoma", Typeface.BOLD));
        Game.inputText.setGravity(Gravity.CENTER);
        // Starts as GONE, so it takes no space and gets no input until input is opened.
        Game.inputText.setVisibility(View.GONE);

        Game.gameLayout.addView(Game.inputText);

        Game.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // setContentView has to come before addContentView below, which layers the logo over the
        // whole game layout.
        setContentView(Game.gameLayout);

        Game.adServer = new AdServer(this, 3);
        Game.adServer.attach(Game.gameLayout);

        if (Game.showSolsatraLogo) {
            Game.logoView = new ImageView(this);
            Game.logoView.setBackgroundResource(R.drawable.gllogo);
            ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            // FILL_PARENT in both directions makes the logo cover the full window until it is
            // hidden.
            addContentView(Game.logoView, logoParams);
            Game.logoVisible = true;
        }
        Locale.getDefault().getCountry();

        Game.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Listens for call-state changes only; Exit or releaseListeners remove the listener.
        Game.telephonyManager.listen(this.phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);

        Device.getDeviceId();

        setVolumeControlStream(Game.VOLUME_STREAM);

        Game.wakeLock = ((PowerManager) activeGame
                .getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK, "Game");

        // Type 1 only reports a launch through Tracking and builds no URL.
        Game.trackAndroidHits(1, 0);
        Game.gameInitialized = true;
    }

    private void openUri(String url) {
        // A null or empty url is ignored, and an exception from startActivity, such as no app
        // being able to handle the URI, is swallowed.
        if ((url != null) && (!url.equals(""))) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity; onDestroy then calls Exit(false) when this is the task root,
        // which ends the process.
        finish();
    }

    public static void trackAndroidHits(int TrackingType, int Language) {

        // Types 2, 3 and 4 pick a URL template; its tokens are replaced by game codes, the device
        // id, manufacturer_model, the locale country, the firmware release, a fixed version and
        // the language code, and then a HitTracker thread starts. Any other type sends nothing.
        // For types 2 to 4, Language has to be within 0 to 9, or indexing languageCodes throws.
        if (TrackingType == 1) {
            Tracking.onLaunchGame();
            return;
        }

        Game.trackingUrl = "";

        // case 2 (twitter)
        if (TrackingType == 2) {
            Game.trackingUrl = "http://ingameads.publisher.example/redir/?from=FROMGAME&op=FVGL&pp=1&t=twitter&game=TOGAME&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRY_DETECTED&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&udid=UDIDPHONE";
        }
        // case 3 (facebook)
        else if (TrackingType == 3) {
            Game.trackingUrl = "http://ingameads.publisher.example/redir/?from=FROMGAME&op=FVGL&t=facebook&game=TOGAME&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRY_DETECTED&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&udid=UDIDPHONE&ctg=FBOOK";
        }
        // case 4 (review)
        else if (TrackingType == 4) {
            Game.trackingUrl = "http://ingameads.publisher.example/redir/?from=FROMGAME&op=FVGL&t=review&game=TOGAME&ctg=GAME_REVIEW&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRY_DETECTED&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&udid=UDIDPHONE";
        }

        if (Game.trackingUrl != "") {

            Game.trackingUrl = Game.trackingUrl.replace("FROMGAME", "PPHM");
            Game.trackingUrl = Game.trackingUrl.replace("FVGL", "ANMP");
            Game.trackingUrl = Game.trackingUrl.replace("TOGAME", "PPHM");
            Game.trackingUrl = Game.trackingUrl.replace("UDIDPHONE",
                    getDeviceIdentifier());

            String deviceName = "" + Build.MANUFACTURER + "_"
                    + Build.MODEL;
            Game.trackingUrl = Game.trackingUrl.replace("DEVICE_ANDROID",
                    deviceName);
            // Strips spaces after the device name goes in, e.g. "Maker_Model X" becomes
            // "Maker_ModelX"; the country, firmware, version and language are filled in after this
            // step.
            Game.trackingUrl = Game.trackingUrl.replace(" ", "");

            String countrycode = Locale.getDefault().getCountry();
            Game.trackingUrl = Game.trackingUrl.replace("COUNTRY_DETECTED",
                    countrycode);

            Game.trackingUrl = Game.trackingUrl.replace("FIRMWARE_ANDROID",
                    Build.VERSION.RELEASE);

            Game.trackingUrl = Game.trackingUrl.replace("GAMEVERSION", "1.3.2");

            Game.trackingUrl = Game.trackingUrl.replace("LANGCODE",
                    languageCodes[Language]);

            // The hit is sent on a new thread, so the caller does not wait on the network.
            new Thread(new HitTracker()).start();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Copies the field's text and writes it back for both navigation states; when navigation
        // becomes visible the soft keyboard is also hidden. Every exception here is swallowed.
        try {
            super.onConfigurationChanged(newConfig);

            if (Game.inputText != null) {
                Game.savedText = Game.inputText.getText().toString();

                if (newConfig.navigationHidden == Configuration.NAVIGATIONHIDDEN_NO) {

                    // save input text from being reset
                    Game.inputText.setText(Game.savedText);

                    if (Game.inputMethodManager != null) {
                        // hide the keyboard
                        Game.inputMethodManager.hideSoftInputFromWindow(
                                Game.inputText.getWindowToken(), 0);
                    }
                } else if (newConfig.navigationHidden == Configuration.NAVIGATIONHIDDEN_YES) {
                    Game.inputText.setText(Game.savedText);
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        if (Build.MODEL.toLowerCase().indexOf("isw13f") != -1) {
            // Flags the model whose orientation listener onPause and onResume disable.
            isSpecialDevice = true;
        }
        // only the task root runs the game
        if (!this.isTaskRoot()) {
            // A second instance launched into an existing task finishes at once, leaving
            // activeGame pointing at the first instance.
            finish();
            return;
        }
        Game.activeGame = this;

        SUtils.setContext(this);

        if (!Game.libraryLoaded) {
            // getSoCpuInfo picks the library name from the CPU ABI; loading it this early lets the
            // native methods resolve before any of them are called.
            System.loadLibrary(Game.getSoCpuInfo());
            Game.libraryLoaded = true;
        }

        // setup window flags
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before any content is set, and setContentView only
        // happens later, in initGame from onResume.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (SUtils.getContext() == null) {
            SUtils.setContext(this);
        }

        Tracking.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the task root tears down; instances that finished in onCreate must not kill the
        // shared process.
        if (this.isTaskRoot()) {
            this.phoneStateListener = null;
            Exit(false);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Volume and camera keys return false, so the system still handles them, and volume
        // presses are also flagged. Every other key is consumed: Back while the logo shows sends
        // the app home, Back and Menu reach native code only on their first press (repeat count
        // 0), and any other key is swallowed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            volumeKeyPressed = true;
        } else if (keyCode != KeyEvent.KEYCODE_CAMERA) {
            if (keyCode == KeyEvent.KEYCODE_MENU
                    || keyCode == KeyEvent.KEYCODE_SEARCH) {
                // startTracking lets a long press reach onKeyLongPress, which consumes it.
                event.startTracking();
            }

            if (keyCode == KeyEvent.KEYCODE_BACK && Game.logoVisible) {
                sendAppToBackground();
                return true;
            }

            switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                if (event.getRepeatCount() == 0) {
                    Game.nativeOnKeyDown(keyCode);
                }
                return true;
            default:
                // do nothing
            }

            return true;
        }
        return false;
    }

    public static boolean volumeKeyPressed = false;

    @Override
    public boolean onKeyLongPress(final int keyCode, final KeyEvent event) {
        return true; // eat the key.
    }

    /** Passes key releases to the native code. */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Volume and camera releases go back to the system. Every other release reaches native
        // code, including keys whose presses onKeyDown did not forward.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return false;
        }
        Game.nativeOnKeyUp(keyCode);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            // Forwards the intent to the push helper; failures are ignored.
            C2DMAndroidUtils.onNewIntent(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Written by triggerAlert just before it posts message 3.
     */
    static String alertTitle;
    static String alertMessage;
    static String alertPositiveButton;
    static String alertNegativeButton;
    /**
     * Set in initGame; onConfigurationChanged uses it to hide the keyboard.
     */
    static InputMethodManager inputMethodManager;

    @Override
    protected void onPause() {
        super.onPause();
        LowProfileListener.unRegisterListener(this);

        // unregister orientation event listener
        if (this.orientationListener != null && isSpecialDevice) {
            this.orientationListener.disable();
        }

        // Before initGame has built the view there is nothing to pause.
        if (Game.glSurfaceView == null) {
            return;
        }
        int count = 0;
        // Polls every 1 ms until native code reports it can be interrupted, giving up after 300
        // tries, so in the worst case the UI thread blocks for about 300 ms or more before pausing
        // anyway.
        while (Game.nativeCanInterrupt() == 0) {
            count++;
            try {
                Thread.sleep(1);
            } catch (Exception ex) {
            }

            if (count >= 300) {
                break;
            }
        }

        Game.glSurfaceView.pauseRendering();

        if (!Game.initialized) {
            GameGLSurfaceView.nativePause();
            Game.initialized = true;
        }
        // Ads pause together with rendering; onResume resumes both.
        Game.adServer.pause();
    }

    @Override
    protected void onRestart() {
        // initGame builds the logo view only once. Setting this flag lets the next
        // hideSolsatraLogo call start LogoHider again.
        Game.showSolsatraLogo = true;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        LowProfileListener.registerListener(this);

        // When the installer activity starts, the rest of this resume is skipped; a later
        // onResume, after the installer returns, repeats the check.
        boolean needLaunchInstaller = launchInstaller();

        if (!needLaunchInstaller) {
            // The two launch hits, 3 then 2, are sent once per process, guarded by
            // trackingLaunched.
            if (!trackingLaunched) {
                Tracking.onLaunchGame(3);
                Tracking.onLaunchGame(2);
                trackingLaunched = true;
            }
            if (!Game.gameInitialized) {
                initGame();
            }

            // After Exit(true) this is null and initGame will not rebuild it, so rendering and ads
            // stay paused.
            if (Game.glSurfaceView != null) {
                Game.glSurfaceView.resumeRendering();
                Game.adServer.resume();
                // get the connectivity manager
                if (Game.connectivityManager == null) {
                    Game.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                if (Game.wifiManager == null) {
                    Game.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                }
                if (this.sensorManager == null) {
                    this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                    // Passing both flags ORed together delivers accelerometer and orientation
                    // readings to onSensorChanged.
                    this.sensorManager.registerListener(this,
                            SensorManager.SENSOR_ACCELEROMETER | SensorManager.SENSOR_ORIENTATION);
                }

                try {
                    this.autoRotateEnabled = (Settings.System.getInt(
                            getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION) == 1);
                } catch (Settings.SettingNotFoundException ex) {
                }

                if (this.orientationListener != null && isSpecialDevice) {
                    this.orientationListener.disable();
                }
            }
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Returning false stops the search UI from opening.
        return false;
    }

    private static boolean sensorsReady = false;

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.activityStart(this);
        GoogleAnalyticsTracker.Init(getApplicationContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalyticsTracker.activityStop(this);

        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
            this.sensorManager = null;
        }
        // onResume creates the wifi and sensor managers again.
        Game.wifiManager = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the installer started by launchInstaller; any result other than 1 sends
        // the app home and ends the process.
        super.onActivityResult(requestCode, resultCode, data);

        // request 100 is the installer
        if (requestCode == 100) {
            if (resultCode != 1) {
                sendAppToBackground();
                Game.Exit(false);
            }
        } else {
            // Any other request reaches the social library only with code 64206, and only when the
            // library was created.
            if (requestCode == 64206 && facebookLib != null) {
                FacebookAndroidGLSocialLib.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private static native void nativeAccelerator(float x, float y, float z);

    /**
     * Returns 0 while native code must not be interrupted; onPause polls it before pausing
     * rendering.
     */
    private static native int nativeCanInterrupt();

    private static native void nativeOrientation(float x, float y, float z);

    private static native void nativeOnKeyUp(int keyCode);

    private static native void nativeOnKeyDown(int keyCode);

    public static native void nativeSplashScreenFunc(String fileName);

    public static native void nativeInit();

    public static native void nativeOnEditorEnd(final String text);

    public static native void nativeResumeMusic();

    public static native void nativePauseMusic();

    static native void nativeAddCashIGPReward(final int cash);

    static native void nativeAddCoinsIGPReward(final int coins);

    public static native void nativeGetInfo(String country, String carrier,
            String gdfp, String gbd);

    public static void SetInputText(final String text) {
        // Can be called from any thread, because TextSetter applies the text on the UI thread; it
        // needs activeGame to be non-null.
        Game.activeGame.runOnUiThread(new TextSetter(text));
    }

    public static void SetGameLanguage(final int lan) {
        Game.gameLanguage = lan;
        Game.gameLanguageSet = true;
    }

    static void showRewardPopup(final String title, final String text) {
        Game.activeGame.runOnUiThread(new RewardPopupRunnable(title, text));
    }

    public static void loadFreeCash(final int placement) {
        // placement is a static on AdServer shared with showAds, so the most recent call's
        // placement wins.
        AdServer.placement = placement;
        Game.adServer.loadFreeCash();
    }

    public static void showFreeCash() {
        // Does nothing until the ad server reports free cash as ready; checkFreeCashReady exposes
        // the same flag.
        if (!Game.adServer.freeCashReady) {
            return;
        }
        Game.adServer.showFreeCash();
    }

    public static void showAds(int placement, int position) {
        try {
            // Shows a banner only when some network is connected and no banner is already shown;
            // bannerShown is set first, so repeated calls do nothing until hideAds clears it.
            if (isNetworkAvailable() == 1 && !AdServer.bannerShown) {
                AdServer.bannerShown = true;
                AdServer.placement = placement;
                Game.adServer.bannerPosition = position;
                // bannerParams is reused between calls, so each position first clears the opposite
                // edge and the other alignments with addRule(verb, 0) and then sets its own.
                // Example: position 4 clears TOP, CENTER_HORIZONTAL and RIGHT, then aligns bottom
                // and left. An unknown position keeps the previous rules.
                switch (position) {
                case 0: // top center
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    Game.adServer.bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case 1: // top left
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case 2: // top right
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case 3: // bottom center
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    Game.adServer.bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case 4: // bottom left
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case 5: // bottom right
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    Game.adServer.bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                default:
                    break;
                }
                Game.adServer.showBanner(Game.gameLayout);
            }
        } catch (Exception e) {
        }
    }

    public static void hideAds() {
        // Clears the flag so the next showAds can place the banner again.
        AdServer.bannerShown = false;
        Game.adServer.hideBanner();
    }

    public static void hideSolsatraLogo() {
        if (Game.showSolsatraLogo) {
            Game.showSolsatraLogo = false;
            new Thread(new LogoHider()).start();
        }
    }

    /**
     * Set by OpenInput just before it posts the open-input message.
     */
    static int inputMaxLength = 0;
    static boolean inputMultiline = false;

    public static void ShowDateTimePickers() {
        Intent intent = new Intent(Game.activeGame, DatePickerActivity.class);
        Game.activeGame.startActivity(intent);
    }

    public static void splashScreenFunc(String fileName) {
        Game.nativeSplashScreenFunc(fileName);
    }

    public static void enableAutoOrientation() {
        // Lets the sensor choose between the two landscape orientations.
        Game.activeGame
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void disableAutoOrientation() {
        // Locks the orientation to whatever the screen shows now, as worked out by
        // computeScreenOrientation.
        Game.activeGame.setRequestedOrientation(Game.activeGame
                .computeScreenOrientation());
    }

    private int computeScreenOrientation() {
        // At rotation 0 or 180 a screen taller than wide, or at 90 or 270 one wider than tall,
        // marks a natural portrait device; a square screen falls to the natural landscape branch.
        // Example: a phone at rotation 90 showing 1280x720 is natural portrait and gives
        // LANDSCAPE; a tablet at rotation 90 showing 800x1280 is natural landscape and gives
        // PORTRAIT.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        int displayRotation = getWindowManager().getDefaultDisplay()
                .getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // natural portrait device
        if (((displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) && heightPixels > widthPixels)
                || ((displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270) && widthPixels > heightPixels)) {
            switch (displayRotation) {
            case Surface.ROTATION_0:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_90:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Surface.ROTATION_180:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case Surface.ROTATION_270:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            default:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            }
        } else {
            // natural landscape device
            switch (displayRotation) {
            case Surface.ROTATION_0:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Surface.ROTATION_90:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_180:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case Surface.ROTATION_270:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            default:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            }
        }
        return screenOrientation;
    }

    public static String getSDFolder() {
        // Uses the SDFolder preference saved under the installer's preferences name and falls back
        // to a fixed path when it is empty; the trophy file lives in this folder.
        String sdFolder = SUtils.getPreferenceString("SDFolder",
                GameInstaller.mPreferencesName);
        return sdFolder.equals("") ? "/sdcard/publisher/games/GloftPPHM" : sdFolder;
    }

    public static String getUserFolder() {
        // The app-private files directory; needs activeGame.
        return activeGame.getFilesDir().getAbsolutePath();
    }

    public static int iSShouldHideBanner() {
        if (Game.adServer.shouldHideBanner()) {
            return 1;
        } else {
            return 0;
        }
    }

    public static String getDeviceIdentifier() {
        return Device.getDeviceId();
    }

    public static void openBrowser(String url) {
        // Same as openUri but static, and it also does nothing while activeGame is null.
        if ((url != null) && (!url.equals("")) && (Game.activeGame != null)) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse(url));
            try {
                Game.activeGame.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    private static int hasSDCard() {
        Environment.getExternalStorageDirectory();
        // Returns 0 when storage is mounted, even read-only, and 1 otherwise.
        String status = Environment.getExternalStorageState();
        if ((Environment.MEDIA_MOUNTED.equals(status)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(status))) {
            return 0;
        }
        return 1;
    }

    public static String getRedirectUrl(String url) {
        // Sends one GET without following redirects and returns the Location header, so a redirect
        // response gives its target, while a response with no Location header, a non-HTTP URL or
        // any failure gives null.
        String redirectUrl = null;
        try {
            URL theUrl = new URL(url);
            URLConnection urlConnection = theUrl.openConnection();
            if (urlConnection instanceof HttpURLConnection) {
                HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;

                httpUrlConnection.setAllowUserInteraction(false);
                httpUrlConnection.setInstanceFollowRedirects(false);
                httpUrlConnection.setRequestMethod("GET");
                httpUrlConnection.connect();

                redirectUrl = httpUrlConnection.getHeaderField("Location");
                httpUrlConnection.disconnect();
            }
        } catch (MalformedURLException e) {
        } catch (Exception e) {
        }
        return redirectUrl;
    }

    public static boolean keepScreenOn(boolean shouldTurnOn) {
        // Returns true only when the lock state actually changed; asking for the current state, or
        // calling before initGame, returns false.
        boolean isChanged = false;
        if (Game.wakeLock != null) {
            if ((shouldTurnOn) && (!Game.wakeLock.isHeld())) {
                Game.wakeLock.acquire();
                isChanged = true;
            } else if ((!shouldTurnOn) && (Game.wakeLock.isHeld())) {
                Game.wakeLock.release();
                isChanged = true;
            }
        }
        return isChanged;
    }

    public static int getFreeSpaceInKBytes() {
        StatFs stat = new StatFs(getUserFolder());
        // Multiplies as long before dividing, so block size times block count cannot overflow int.
        // Example: 4096-byte blocks times 1,000,000 free blocks is 4,096,000,000 bytes, and
        // dividing by 1024 gives 4,000,000 KB.
        return (int) ((long) stat.getBlockSize() * stat.getAvailableBlocks() / 1024L);
    }

    public static boolean isEnoughMemToRunSSO() {
        // Compares total RAM in MB from GetRamInfo with 512; a failed read gives 0, and so false.
        return Game.GetRamInfo()[0] >= 512.0F;
    }

    public static boolean checkFreeCashReady() {
        return Game.adServer.freeCashReady;
    }

    public static String getVersionName(Context context, Class<?> cls) {
        // Returns null when the package cannot be found.
        try {
            ComponentName comp = new ComponentName(context, cls);
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    comp.getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getSoCpuInfo() {
        // Maps the ABI to a library base name: armeabi-v7a gets the arm7 build, while x86 and
        // every other ABI get the arm6 build. Example: "armeabi-v7a" becomes "pmpiratesarm7",
        // which System.loadLibrary turns into libpmpiratesarm7.so.
        String cpuInfo = Build.CPU_ABI;
        if (cpuInfo == null || cpuInfo == "") {
            cpuInfo = "arm6";
        }

        cpuInfo = cpuInfo.toLowerCase();

        if (cpuInfo.indexOf("armeabi-v7a") != -1) {
            cpuInfo = "pmpiratesarm7";
        } else if (cpuInfo.indexOf("x86") != -1) {
            cpuInfo = "pmpiratesarm6";
        } else {
            cpuInfo = "pmpiratesarm6";
        }
        return cpuInfo;
    }

    public static void PrintDebug(String aString) {
    }

    public static int launchWelcomeScr(int langid) {
        // Always reports 1 after handing the language to the splash activity.
        SplashScreenActivity.cacheAndStart(langid);
        return 1;
    }

    private boolean launchInstaller() {
        // Starts the installer for request 100 unless GameInstaller reports it has already
        // started, passing on the launching intent's extras. It returns true only when the start
        // succeeded, and onResume then skips the rest of its work.
        if (!GameInstaller.sbStarted) {
            try {

                Intent intent = new Intent();
                intent.setClassName(getPackageName(), getPackageName()
                        + ".installer.GameInstaller");
                intent.putExtras(getIntent());

                startActivityForResult(intent, 100);
                return true;
            } catch (Exception e) {
            }
        }

        return false;
    }

    /**
     * Set by initGame from the package info; null if the package lookup fails.
     */
    public static String versionName = "";
    /**
     * These three hold lower-case copies of the Build fields made in initGame; they are empty
     * until then, so the device checks return their defaults.
     */
    public static String deviceManufacturer = "";
    public static String deviceModel = "";
    public static String deviceProduct = "";

    public static int gameLanguage = 0;
    public static boolean gameLanguageSet = false;
    public static int pendingValue = 0;

    /** Language last passed to the IGP. */
    public static int igpLanguage = 0;
    /**
     * Clamped copy of the IGP language that is never below 0, unlike igpLanguage, which keeps the
     * raw value.
     */
    public static int igpLaunchLanguage = 0;
    public static int glLiveLanguage = 0;
    public static int glLiveParam = 0;
    /** GLLive server: 0 live (default), 1 beta. */
    public static int glLiveMode = 0;

    public static int getLanguage4IGP() {
        return Game.igpLanguage;
    }

    private static void RetrieveItemsIGP(int language) {
        // Records the language before the item request, so getLanguage4IGP matches what was
        // requested.
        Game.igpLanguage = language;
        IGPFreemiumActivity.retrieveItems(language, "PPHM", new IGPItemsCallback());
    }

    public static void launchIGP(int language) {
        // The raw value is stored before clamping, so getLanguage4IGP can return a negative number
        // while the activity receives 0.
        Game.igpLanguage = language;
        if (language < 0) {
            language = 0;
        }
        Game.igpLaunchLanguage = language;
        Intent intent = new Intent(GameRenderer.context, IGPFreemiumActivity.class);
        // Sharp devices
        if (getManufacture() == 5) {
            // For family code 5 the activity is kept out of the recent-apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        intent.putExtra("language", language);
        GameRenderer.context.startActivity(intent);
    }

    public static String getGLLivePassword() {
        return GLLiveActivity.getPassword();
    }

    public static String getGLLiveUserName() {
        return GLLiveActivity.getUsername();
    }

    public static void launchGLLive(int language, int param) {
        if (language < 0) {
            language = 0;
        }
        Game.glLiveLanguage = language;
        Game.glLiveParam = param;
        // With no stored user name and no password, the GLLive logout state is set before the
        // screen opens.
        if (getGLLiveUserName().length() == 0
                && getGLLivePassword().length() == 0) {
            GLLiveActivity.setMPLogout();
        }
        Intent intent = new Intent(GameRenderer.context, GLLiveActivity.class);
        // comma separated indices of the unlocked trophies
        String trophyList = "";
        // Reads the same 100-entry file that onTrophyFailed writes, where 1 marks a recorded
        // trophy. Example: 1 at indices 2 and 5 gives the extra "2,5" once the trailing comma is
        // cut; with no entries the extra is left out.
        int[] trophies = loadTrophies(100);
        for (int i = 0; i < trophies.length; i++) {
            if (trophies[i] == 1) {
                trophyList = trophyList + i + ",";
            }
        }
        if (trophyList.length() > 0) {
            intent.putExtra("trophies",
                    trophyList.substring(0, trophyList.length() - 1));
        }
        // Sharp devices
        if (getManufacture() == 5) {
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        intent.putExtra("language", language);
        intent.putExtra("gginame", "GGI_NAME_PLACEHOLDER");
        GameRenderer.context.startActivity(intent);
    }

    public static void logoutGLLive() {
        // Stored credentials are blanked only when activeGame exists; SUtils gets it as context
        // first if it has none.
        GLLiveActivity.setMPLogout();
        if (Game.activeGame != null) {
            if (SUtils.getContext() == null) {
                SUtils.setContext(Game.activeGame);
            }
            SUtils.setPreference("PIRATESGLNAME", "", "PIRATESGLIVE");
            SUtils.setPreference("PIRATESGLPASS", "", "PIRATESGLIVE");
        }
    }

    public static void popupWelcomeGLLiveUser() {
        GLLiveActivity.popupWelcomeUser(activeGame, gameLayout);
    }

    public static void sendAppToBackground() {
        // Does nothing without activeGame; it starts the home screen from the activity itself, so
        // unlike MinimizeGame it needs no NEW_TASK flag.
        if (Game.activeGame != null) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(
                    Intent.CATEGORY_HOME);
            Game.activeGame.startActivity(intent);
        }
    }

    /**
     * Device family: 1 motorola, 7 motorola with inverted touch zone, 8
     * motorola mb525, 2 samsung, 3 htc, 6 htc vision, 4 sony, 5 sharp, 0
     * other.
     */
    public static int getManufacture() {
        // Uses the lower-case fields filled by initGame, so it returns 0 before then. In the first
        // family the invert-touch models give 7 before mb525 is tested, and code 6 needs both the
        // model and the product substrings.
        if (Game.deviceManufacturer.indexOf("motorola") != -1) {
            if (isNeedInvertTouchZone()) {
                return 7;
            }
            return Game.deviceModel.indexOf("mb525") != -1 ? 8 : 1;
        }
        if (Game.deviceManufacturer.indexOf("samsung") != -1) {
            return 2;
        }
        if (Game.deviceManufacturer.indexOf("htc") != -1) {
            return (Game.deviceModel.indexOf("t-mobile g2") != -1
                    && Game.deviceProduct.indexOf("htc_vision") != -1) ? 6 : 3;
        }
        if (Game.deviceManufacturer.indexOf("sony") != -1) {
            return 4;
        }
        if (Game.deviceManufacturer.indexOf("sharp") != -1) {
            return 5;
        }
        return 0;
    }

    public static int isNeedByPassGraphic() {
        // Reads Build.MODEL directly with case-sensitive, upper-case substrings, so unlike the
        // checks above it also works before initGame.
        int result = 0;
        try {
            String buildModel = Build.MODEL;
            String buildManufacturer = Build.MANUFACTURER.toLowerCase();
            if ((buildModel.indexOf("P5100") != -1
                    || buildModel.indexOf("P5110") != -1
                    || buildModel.indexOf("GT-I9101") != -1
                    || buildModel.indexOf("GT-I9100G") != -1)
                    && buildManufacturer.indexOf("samsung") != -1) {
                result = 1;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static int isNetworkAvailable() {
        // Returns 1 if any network, not only the active one, reports CONNECTED; any exception,
        // including one from activeGame being null, gives 0.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) Game.activeGame
                    .getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return 0;
            }
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {

                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return 1;
                    }
                }
            }
        } catch (Exception e) {
        }

        return 0;
    }

    public static int isWifiEnabled() {
        return Game.wifiManager.isWifiEnabled() ? 1 : 0;
    }

    public static void enableWifi(int IsOn) {
        // Any nonzero IsOn turns wifi on; the call is ignored while wifiManager is null, which is
        // the case outside a resumed period.
        try {
            if (Game.wifiManager != null) {
                if (IsOn != 0) {
                    Game.wifiManager.setWifiEnabled(true);
                } else {
                    Game.wifiManager.setWifiEnabled(false);
                }
            }
        } catch (Exception e) {
        }

    }

    public static String getMac() {
        // The default string is returned when wifiManager is null, the connection info has no
        // address, or an exception occurs.
        String specMac = "00:00:00:00:00:00";
        try {
            String mac = wifiManager.getConnectionInfo().getMacAddress();
            if (mac != null && mac.length() > 0) {
                return mac;
            }
        } catch (Exception e) {
        }
        return specMac;
    }

    /**
     * Static, so the launch hits in onResume are sent once per process.
     */
    private static boolean trackingLaunched = false;

    public static boolean isNeedGcOnFrame() {
        return false;
    }

    public static boolean isNeedUsedTouchZone() {
        // True for the invert-touch models and for mb525, the same models that give codes 7 and 8
        // in getManufacture when the manufacturer also matches.
        return isNeedInvertTouchZone() || Game.deviceModel.indexOf("mb525") != -1;
    }

    public static boolean isNeedInvertTouchZone() {
        // Compares lower-case model substrings, so initGame must have run for this to return true.
        return (Game.deviceModel.indexOf("droid2") != -1
                || Game.deviceModel.indexOf("milestone2") != -1 || Game.deviceModel
                    .indexOf("motoa953") != -1);
    }

    /**
     * Called when popup-trophy is requested from the game's code.
     * 
     * @param trophyIndex
     *            popup to show.
     */
    public static void notifyTrophy(int trophyIndex) {
        // The last argument is the activity itself, which implements TrophyListener, so a failed
        // notification ends in onTrophyFailed, which records the trophy in the local file.
        GLLiveActivity.popupTrophy(activeGame, gameLayout, trophyIndex,
                Game.activeGame);
    }

}
