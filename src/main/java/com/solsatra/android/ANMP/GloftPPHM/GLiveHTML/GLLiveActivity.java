/*
 * Hosts the online hub as a full-screen web page and supplies the static helpers the rest of the
 * game uses with it. onCreate reads the launch intent, locks the orientation, measures the screen
 * and calls loadPage, which fills the placeholders of liveUrl or liveBetaUrl into currentUrl and
 * posts LoadUrlRunnable to the UI thread. Credentials are kept encrypted in DataSharing under
 * "user-2" and "pass-2", with the static username and password fields as fallback, and popup
 * images are cached as PNG files in the app cache directory. The static instance field ties helper
 * runnables, dialogs and static methods to the activity last created or resumed, and loadPage
 * depends on it being set.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftPPHM.DataSharing;
import com.solsatra.android.ANMP.GloftPPHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPPHM.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftPPHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftPPHM.Game;
import com.solsatra.android.ANMP.GloftPPHM.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GLLiveActivity extends Activity
{
	/**
	 * Screen size in pixels, written by onCreate and onConfigurationChanged and inserted into the
	 * WIDTH and HEIGHT placeholders of the hub URL.
	 */
	static int screenWidth;
	private static int screenHeight;
	
	/**
	 * Launch modes chosen in onCreate from the intent; any mode other than MODE_NONE that is not
	 * account creation loads the reset-password page.
	 */
	private static final int MODE_CREATE = 0;
	private static final int MODE_RESET = 1;
	private static final int MODE_NONE = 2;
	public static final String PREFS_FILE = "GLPrefsFile";
	static Bitmap iconBitmap = null;
	static Bitmap headerBitmap = null;
	/**
	 * Starts at 70 but onCreate replaces it with 60 density-independent pixels, e.g. 120 on a
	 * screen of density 2.0.
	 */
	static int gapPixels = 70;
	/**
	 * The activity last created or resumed; static helpers, loadPage's UI-thread hop and
	 * getBillingQuery all go through it, so it must be set before any of them run.
	 */
	static GLLiveActivity instance = null;
	/**
	 * Template whose upper-case tokens (UDID, LANG, DEVICE_ANDROID, FIRMWARE_ANDROID, GGI_GAME,
	 * GAMEVERSION, HEIGHT, WIDTH) loadPage replaces as literal substrings.
	 */
	private static String liveUrl = "https://app.example/glive3d/?udid=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&apptype=_html5&GGI=GGI_GAME&game_ver=GAMEVERSION&height=HEIGHT&width=WIDTH&leftframe=yes";
	private static String liveBetaUrl = "https://app-beta.example/glive3d/?udid=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&apptype=_html5&GGI=GGI_GAME&game_ver=GAMEVERSION&height=HEIGHT&width=WIDTH&leftframe=yes";
	/**
	 * The last URL built by loadPage, read by the runnable it posts to the UI thread.
	 */
	static String currentUrl = "";
	static String settingsUrl = "https://app.example/scripts/settings.php?udid=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&version=1.0.1";
	static String checkLoginUrl = "https://app.example/scripts/ckecklogin.php?identifier=UDID&lg=LANG&version=1.0.1&username=_USER_&password=_PASS_&GGI=GGI_GAME";
	static String unlockUrl = "https://app.example/scripts/unlock.php?trophy=NUMTROPHY&identifier=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&GGI=GGI_GAME&igp_code=GLIA&game_ver=GAMEVERSION&username=_USER_&password=_PASS_";
	/**
	 * Index into languageCodes and into every per-language label array below; loadPage sets it,
	 * and dialogs use it to pick their strings.
	 */
	static int languageIndex = 0;
	static String ggiName = "";
	static String gameVersion = "1.3.2";
        static String username="";
        static String password="";
        static boolean autoLogin=false;	
        static String userId="";

	/**
	 * Trophy list taken from the launch intent, URL-encoded by loadPage into the trophies
	 * parameter; empty when the intent has none.
	 */
	private static String trophies = "";
	private static boolean activityReady = false;
	public static boolean running = false;
	static PageLoader loader = new PageLoader();
	static boolean enabled = true;
	/**
	 * Set from the "quicklogin" intent extra; loadPage turns it into quicklogin=yes or
	 * quicklogin=no.
	 */
	private static boolean quickLogin = false;
	/**
	 * Supported language codes; each label array below holds exactly one entry per position of
	 * this array, in the same order.
	 */
	private static String languageCodes[] = new String[] { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "ZT" };
	static int[] languageIconsA = new int[] { 2131034364, 2131034365, 2131034366, 2131034367, 2131034368, 2131034369, 2131034370, 2131034371, 2131034372, 2131034373, 2131034374 };
	static int[] languageIconsB = new int[] { 2131034375, 2131034376, 2131034377, 2131034378, 2131034379, 2131034380, 2131034381, 2131034382, 2131034383, 2131034384, 2131034385 };
	static int[] positiveLabels = new int[] { R.string.positiveLabels_EN, R.string.positiveLabels_FR, R.string.positiveLabels_DE, R.string.positiveLabels_IT, R.string.positiveLabels_SP, R.string.positiveLabels_JP, R.string.positiveLabels_KR, R.string.positiveLabels_CN, R.string.positiveLabels_BR, R.string.positiveLabels_RU, R.string.positiveLabels_ZT };
	static int[] negativeLabels = new int[] { R.string.negativeLabels_EN, R.string.negativeLabels_FR, R.string.negativeLabels_DE, R.string.negativeLabels_IT, R.string.negativeLabels_SP, R.string.negativeLabels_JP, R.string.negativeLabels_KR, R.string.negativeLabels_CN, R.string.negativeLabels_BR, R.string.negativeLabels_RU, R.string.negativeLabels_ZT };
	private static int[] loginLabels = new int[] { 2131034320, 2131034321, 2131034322, 2131034323, 2131034324, 2131034325, 2131034326, 2131034327, 2131034328, 2131034329, 2131034330 };
	private static int[] signupLabels = new int[] { 2131034331, 2131034332, 2131034333, 2131034334, 2131034335, 2131034336, 2131034337, 2131034338, 2131034339, 2131034340, 2131034341 };
	private static int[] cancelLabels = new int[] { 2131034342, 2131034343, 2131034344, 2131034345, 2131034346, 2131034347, 2131034348, 2131034349, 2131034350, 2131034351, 2131034352 };
	private static int[] messageLabelsA = new int[] { R.string.messageLabelsA_EN, R.string.messageLabelsA_FR, R.string.messageLabelsA_DE, R.string.messageLabelsA_IT, R.string.messageLabelsA_SP, R.string.messageLabelsA_JP, R.string.messageLabelsA_KR, R.string.messageLabelsA_CN, R.string.messageLabelsA_BR, R.string.messageLabelsA_RU, R.string.messageLabelsA_ZT };
	private static int[] messageLabelsB = new int[] { R.string.messageLabelsB_EN, R.string.messageLabelsB_FR, R.string.messageLabelsB_DE, R.string.messageLabelsB_IT, R.string.messageLabelsB_SP, R.string.messageLabelsB_JP, R.string.messageLabelsB_KR, R.string.messageLabelsB_CN, R.string.messageLabelsB_BR, R.string.messageLabelsB_RU, R.string.messageLabelsB_ZT };
	static int[] messageLabelsC = new int[] { R.string.messageLabelsC_EN, R.string.messageLabelsC_FR, R.string.messageLabelsC_DE, R.string.messageLabelsC_IT, R.string.messageLabelsC_SP, R.string.messageLabelsC_JP, R.string.messageLabelsC_KR, R.string.messageLabelsC_CN, R.string.messageLabelsC_BR, R.string.messageLabelsC_RU, R.string.messageLabelsC_ZT };
	private static int[] hintLabels = new int[] { 2131034419, 2131034420, 2131034421, 2131034422, 2131034423, 2131034424, 2131034425, 2131034426, 2131034427, 2131034428, 2131034429 };
	static int[] buttonLabelsA = new int[] { 2131034430, 2131034431, 2131034432, 2131034433, 2131034434, 2131034435, 2131034436, 2131034437, 2131034438, 2131034439, 2131034440 };
	static int[] buttonLabelsB = new int[] { 2131034441, 2131034442, 2131034443, 2131034444, 2131034445, 2131034446, 2131034447, 2131034448, 2131034449, 2131034450, 2131034451 };
	static int[] buttonLabelsC = new int[] { R.string.buttonLabelsC_EN, R.string.buttonLabelsC_FR, R.string.buttonLabelsC_DE, R.string.buttonLabelsC_IT, R.string.buttonLabelsC_SP, R.string.buttonLabelsC_JP, R.string.buttonLabelsC_KR, R.string.buttonLabelsC_CN, R.string.buttonLabelsC_BR, R.string.buttonLabelsC_RU, R.string.buttonLabelsC_ZT };

	private Display display;
        
	LiveWebView webView;

	SoftKeyboard softKeyboard;
	WebView webViewHolder = null;
	PopupState popupState = null;
	/**
	 * Compared with the running package name to choose between the two exit-dialog messages.
	 */
	private String packageName = "com.solsatra.android.GLiveHTML";
	/**
	 * launchPackage shows its fallback dialog only when this is non-empty.
	 */
	String pendingUrl = "";
	String lastPageUrl = "";
	boolean reloading = false;
	/**
	 * True between an onStop with the screen on and the next onStart; while set, orientation
	 * changes do not reload the page.
	 */
	private boolean resuming = false;
	boolean hidden = false;
	/**
	 * Orientation last seen by onConfigurationChanged: 0 after landscape, 1 after portrait.
	 */
	private int lastState = 0;
	private int lastOrientation = 0;


	public GLLiveActivity()
	{
		// Registers this activity as the shared context during construction, before onCreate, so
		// static helpers that call SUtils.getContext work from the start.
		SUtils.setContext(this);
	}

	final void startLoadThread()
	{
		// Starts LoadRunnable on its own thread so its work stays off the UI thread.
		new Thread(new LoadRunnable(this)).start();
	}

	private void loadPage(String str)
	{
		// Null credentials make loadPage fall back to the stored username and password.
		loadPage(str, null, null);
	}

	private void loadPage(String user, String pass)
	{
		// Sends the given credentials with no extra action parameters.
		loadPage("", user, pass);
	}

	final void loadPage(String action, String user, String pass)
	{
		// The device language decides languageIndex; the raw upper-case code also goes into LANG.
		// For example, "es" gives LANG=ES and languageIndex 4, "pt" gives 8 and an unlisted
		// language such as "pl" gives 0.
		String lang = Locale.getDefault().getLanguage().toUpperCase();
		boolean isDefault = false;
		for (int i = 0; i < languageCodes.length; i++)
		{
			if (lang.equals(languageCodes[i]))
			{
				languageIndex = i;
				isDefault = true;
				break;
			}
		}
		if (!isDefault)
		{
			if (lang.equals("PT"))
			{
				languageIndex = 8;
			}
			else if (lang.equals("ES"))
			{
				languageIndex = 4;
			}
			else if (lang.equals("JA"))
			{
				languageIndex = 5;
			}
			else if (lang.equals("KO"))
			{
				languageIndex = 6;
			}
			else if (lang.equals("CH") || lang.equals("ZH"))
			{
				languageIndex = 7;
			}
			else
			{
				languageIndex = 0;
			}
		}
		// Both credentials null means use the stored ones; exactly one null clears both, so no
		// login is sent.
		if ((user == null) || (pass == null))
		{
			if ((user == null) && (pass == null))
			{
				user = getUsername();
				pass = getPassword();
			}
			else
			{
				user = "";
				pass = "";
			}
		}
		// The device id is sent encrypted, never as it is.
		String id = Encrypter.crypt(getUdid());
		// Game.glLiveMode of 1 selects the beta template; every other value selects the live one.
		if (Game.glLiveMode == 1)
		{
			currentUrl = liveBetaUrl;
		}
		else
		{
			currentUrl = liveUrl;
		}
		currentUrl = currentUrl.replace("UDID", id);
		currentUrl = currentUrl.replace("LANG", lang);
		currentUrl = currentUrl.replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL);
		currentUrl = currentUrl.replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE);
		currentUrl = currentUrl.replace("GGI_GAME", ggiName);
		currentUrl = currentUrl.replace("GAMEVERSION", gameVersion);
		currentUrl = currentUrl.replace("WIDTH", String.valueOf(screenWidth));
		currentUrl = currentUrl.replace("HEIGHT", String.valueOf(screenHeight));
		// Credentials are saved only when both are non-empty, which also keeps the stored values
		// current whenever a login goes out with the page.
		if ((!user.equals("")) && (!pass.equals("")))
		{
			saveUsername(user);
			savePassword(pass);
			user = Encrypter.crypt(user);
			pass = Encrypter.crypt(pass);
			currentUrl += "&username=" + user;
			currentUrl += "&password=" + pass;
		}
		if (quickLogin)
		{
			currentUrl += "&quicklogin=yes";
		}
		else
		{
			currentUrl += "&quicklogin=no";
		}
		// If UTF-8 encoding fails, an empty trophies value is sent instead.
		String encodedTrophies = "";
		try
		{
			encodedTrophies = URLEncoder.encode(trophies, "UTF-8");
		}
		catch (UnsupportedEncodingException ex)
		{
		}
		currentUrl += "&trophies=" + encodedTrophies;
		// Callers pass extra parameters already prefixed with "&", e.g. "&popup=no" or
		// "&scrollto=mywall".
		if (action != null)
		{
			currentUrl += action;
		}
		currentUrl += "&type=GOOGLEMP";
		SharedPreferences prefs = getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		// Set by setMPLogout; while the preference holds "yes", every page load carries
		// ismplogout=yes.
		if (prefs.getString("mplogout", "").equals("yes"))
			currentUrl += "&ismplogout=yes";
		currentUrl += "&enc=1";
		// Strips every space from the whole URL, e.g. a device model "Pixel 7" becomes "Pixel7";
		// the trophies are already encoded, so their spaces survive as "+".
		currentUrl = currentUrl.replaceAll(" ", "");
		// Goes through the static instance rather than this, so the load lands on the current
		// activity and callers may run on any thread.
		GLLiveActivity.instance.runOnUiThread(new LoadUrlRunnable(this));
	}

	private void showExitDialog(boolean confirm)
	{
		// A false confirm closes the activity at once; a true one asks first, with a dialog that
		// ignores touches outside it.
		if (confirm)
		{
			ExitDialogClickListener listener = new ExitDialogClickListener(this);
			try
			{
				AlertDialog alert = new AlertDialog.Builder(this).setNegativeButton(getString(negativeLabels[languageIndex]), listener).setPositiveButton(getString(positiveLabels[languageIndex]), listener).setTitle("PlayHub").setMessage(getPackageName().equals(packageName) ? getString(messageLabelsA[languageIndex]) : getString(messageLabelsB[languageIndex])).setOnCancelListener(new ExitDialogCancelListener(this)).setOnKeyListener(new ExitDialogKeyListener(this)).create();
				alert.setCanceledOnTouchOutside(false);
				alert.show();
			}
			catch (Exception ex)
			{
			}
		}
		else
		{
			finish();
		}
	}

	// Entry points for the helper classes that live outside this class
	static void callShowExitDialog(GLLiveActivity activity, boolean confirm)
	{
		// Helper classes reach the private methods only through these static bridges.
		activity.showExitDialog(confirm);
	}

	static void callOpenVideo(GLLiveActivity activity, String url)
	{
		activity.openVideo(url);
	}

	static void callLaunchPackage(GLLiveActivity activity, String packageName)
	{
		activity.launchPackage(packageName);
	}

	static void callOpenUrl(GLLiveActivity activity, String url)
	{
		activity.openUrl(url);
	}

	static void callReload(GLLiveActivity activity)
	{
		activity.loadPage("", null, null);
	}

	private void reload()
	{
		// Rebuilds the URL with the stored credentials and no extra parameters, the same as
		// callReload.
		loadPage("", null, null);
	}

	private void launchPackage(String packageName)
	{
		try
		{
			// getLaunchIntentForPackage returns null for a package that is not installed, so
			// addCategory throws and control reaches the catch block.
			Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(intent);
		}
		catch (Exception ex)
		{
			// The fallback dialog is shown only while pendingUrl holds something; its listener
			// decides what happens next.
			if (!pendingUrl.equals(""))
			{
				PackageDialogClickListener listener = new PackageDialogClickListener(this);
				new AlertDialog.Builder(this).setNegativeButton(getString(negativeLabels[languageIndex]), listener).setPositiveButton(getString(positiveLabels[languageIndex]), listener).setTitle("PlayHub").setMessage(getString(messageLabelsC[languageIndex])).setOnKeyListener(new PackageDialogKeyListener(this)).show();
			}
		}
	}

	/**
	 * Maps the current display rotation to an orientation constant that locks the present one,
	 * with the same logic that onCreate uses inline.
	 */
	private int computeOrientation()
	{
		int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		int rotation = getWindowManager().getDefaultDisplay().getRotation();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// A portrait-shaped screen at rotation 0 or 180, or a landscape-shaped one at 90 or 270,
		// marks a device whose natural orientation is portrait, so rotation maps straight across;
		// every other case is treated as a naturally landscape device. For example, a tablet at
		// ROTATION_90 with height greater than width takes the second branch and yields portrait.
		if ((((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180)) && (height > width)) || (((rotation == Surface.ROTATION_90) || (rotation == Surface.ROTATION_270)) && (width > height)))
		{
			switch (rotation)
			{
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			}
		}
		else
		{
			switch (rotation)
			{
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			default:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			}
		}
		return orientation;
	}

	private void openUrl(String url)
	{
		// Null or empty URLs are ignored, and a failure to start a viewer is swallowed.
		if ((url != null) && (url.length() > 0))
		{
			try
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			catch (Exception ex)
			{
			}
		}
	}

	private void openVideo(String url)
	{
		// When no activity can handle the URI, the "vnd.youtube:" prefix is dropped and the rest
		// is used as the video id of a web watch page, e.g. "vnd.youtube:abc" becomes
		// "...watch?v=abc".
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		List list = getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() == 0)
			i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "")));
		startActivity(i);
	}

	/** The device id, or the Android id when the device id is 0: the UDID of the page and of the hub server. */
	static String getUdid()
	{
		String id = Device.getDeviceId();
		try
		{
			// Long.parseLong throws on null or non-numeric ids; those ids are returned as they
			// are, and only a numeric zero is replaced.
			if (Long.parseLong(id) == 0)
				id = Settings.Secure.getString(SUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		catch (Exception ex)
		{
		}
		return id;
	}

	static boolean existsInCache(String bitmapName)
	{
		// Checks only that the named file exists in the app cache directory; it does not decode
		// it.
		File cacheDir = SUtils.getContext().getCacheDir();
		File fbitmap = new File(cacheDir, bitmapName);
		return fbitmap.exists();
	}

	/**
	 * Downloads and decodes an image on the calling thread; returns null on a malformed URL or an
	 * I/O error, and decodeStream itself returns null for data it cannot decode.
	 */
	static Bitmap fetchImage(String url)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

			connection.setDoInput(true);

			connection.connect();
			InputStream input = connection.getInputStream();

			Bitmap bitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			return bitmap;
		}
		catch (MalformedURLException ex)
		{
		}
		catch (IOException ex)
		{
		}
		return null;
	}

	public static Activity getActivityContext()
	{
		return instance;
	}

	/**
	 * Builds a query string of game, network, SIM and device fields; it reads the package version
	 * code through instance, so instance must be set, and a missing package leaves versionCode at
	 * 0.
	 */
	private static String getBillingQuery(String version_game)
	{
		String current_language = Locale.getDefault().getLanguage();

		int versionCode = 0;
		try
		{
			versionCode = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}

		String str = "";

		// The game, country, operator codes, line number and language pass through
		// Device.ValidateStringforURL; the operator names, roaming flag, device and model are
		// appended as returned.
		str += "game=" + Device.ValidateStringforURL(version_game);
		str += "&network_country_ISO=" + Device.ValidateStringforURL(Device.getNetworkCountryIso());
		str += "&network_operator=" + Device.ValidateStringforURL(Device.getNetworkOperator());
		str += "&network_operator_name=" + Device.getNetworkOperatorName();
		str += "&sim_country_iso=" + Device.ValidateStringforURL(Device.getSimCountryIso());
		str += "&sim_operator=" + Device.ValidateStringforURL(Device.getSimOperator());
		str += "&sim_operator_name=" + Device.getSimOperatorName();
		str += "&line_number=" + Device.ValidateStringforURL(Device.getLineNumber());
		str += "&is_network_roaming=" + Device.getIsRoaming();
		str += "&android_build_device=" + Device.getDevice();
		str += "&android_build_model=" + Device.getPhoneModel();
		str += "&supportswap=1&supports_sms=1&d=" + SUtils.GetSerialKey();
		// The game_version value is written literally here and does not come from gameVersion.
		str += "&game_version=1.3.2&lang=" + Device.ValidateStringforURL(current_language.toLowerCase());

		return str;
	}

	/**
	 * Performs a blocking GET and returns the body with each line ending in "\n"; any failure
	 * yields null.
	 */
	static String getHttpResponse(String url)
	{
		String str = null;

		BufferedReader reader = null;
		try
		{
			HttpClient httpclient = new DefaultHttpClient();

			HttpGet request = new HttpGet(url);
			HttpResponse response = httpclient.execute(request);
			reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

			StringBuffer sb = new StringBuffer("");
			String line = "";
			while ((line = reader.readLine()) != null)
			{
				sb.append(line + "\n");
			}
			reader.close();
			str = sb.toString();
		}
		catch (Exception ex)
		{
		}
		finally
		{
			// Runs on every path, so the reader is released even when reading throws part way.
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (Exception ex)
				{
				}
			}
		}
		return str;
	}

	public static String getPassword()
	{
		// DataSharing is initialised on demand with the shared context, since these static methods
		// may run before onCreate.
		if (DataSharing.getContext() == null)
		{
			DataSharing.init(SUtils.getContext());
		}
		// The stored encrypted value wins over the static field; it is decrypted and stripped of
		// spaces, and any exception keeps the field's value.
		String password_to_return=GLLiveActivity.password;
                String cryptedPassword = DataSharing.getSharedValue("pass-2");
                try
                {
                        if (!cryptedPassword.equals(""))
                                password_to_return=Encrypter.decrypt(cryptedPassword).replaceAll(" ", "");
                }
                catch (Exception e)
                {					                        
                }
                return password_to_return;
  	}

	public static String getUserId_2()
	{
		return userId;
	}

	public static String getUsername()
	{
		if (DataSharing.getContext() == null)
		{
			DataSharing.init(SUtils.getContext());
		}
		// Same order as getPassword: the stored "user-2" value wins, and the static field is the
		// fallback when nothing is stored or decryption fails.
		String username_to_return=GLLiveActivity.username;
                String cryptedUsername = DataSharing.getSharedValue("user-2");
                try
                {
                        if (!cryptedUsername.equals(""))
                                username_to_return=Encrypter.decrypt(cryptedUsername).replaceAll(" ", "");
                }
                catch (Exception e)
                {
                }
                return username_to_return;
	}

	public static boolean isAutoLogin()
	{
		return autoLogin;
	}

	public static void popupTrophy(Activity curActivity, RelativeLayout layout, int trophyId, TrophyListener listener)
	{
		// Each popup runs its own thread; TrophyPopupRunnable gets the activity, layout and
		// listener it needs.
		new Thread(new TrophyPopupRunnable(curActivity, trophyId, layout, listener)).start();
	}

	public static void popupWelcomeUser(Activity activity, RelativeLayout layout)
	{
		new Thread(new WelcomePopupRunnable(activity, layout)).start();
	}

	/**
	 * Returns null when the file is missing or cannot be decoded, so callers must cope with a null
	 * bitmap.
	 */
	static Bitmap readFromCache(String bitmapName)
	{
		Bitmap bitmap = null;
		try
		{
			File cacheDir = SUtils.getContext().getCacheDir();
			File fbitmap = new File(cacheDir, bitmapName);
			if (fbitmap.exists())
			{
				FileInputStream fileInputStream = new FileInputStream(fbitmap);
				bitmap = BitmapFactory.decodeStream(fileInputStream);
				fileInputStream.close();
			}
		}
		catch (Exception ex)
		{
		}
		return bitmap;
	}

	/** Reads the popup images from the cache where they are not loaded yet. */
	static void readImagesFromCache()
	{
		if (iconBitmap == null)
			iconBitmap = readFromCache("GLIcon.png");
		if (headerBitmap == null)
			headerBitmap = readFromCache("GLHeader.png");
	}

	public static void savePassword(String pass)
	{
		if (DataSharing.getContext() == null)
		{
			DataSharing.init(SUtils.getContext());
		}
		// A non-null password is encrypted and stored, leaving the static field as it is; null
		// deletes the stored value and also clears the field, so getPassword then returns "".
		if (pass != null)
		{
			pass = Encrypter.crypt(pass);
			DataSharing.setSharedValue("pass-2", pass);
		}
		else
		{
			DataSharing.deleteSharedValue("pass-2");
                        GLLiveActivity.password="";
		}
	}

	static void saveToCache(Bitmap bitmap, String bitmapName)
	{
		try
		{
			File cacheDir = SUtils.getContext().getCacheDir();
			File fbitmap = new File(cacheDir, bitmapName);
			FileOutputStream fileOutputStream = new FileOutputStream(fbitmap);
			// PNG is lossless, so the quality argument has no effect; write failures are
			// swallowed.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			fileOutputStream.close();
		}
		catch (Exception ex)
		{
		}
	}

	public static void saveUsername(String user)
	{
		if (DataSharing.getContext() == null)
		{
			DataSharing.init(SUtils.getContext());
		}
		// Mirrors savePassword: a non-null name is stored encrypted, while null deletes the stored
		// value and clears the static field.
		if (user != null)
		{
			user = Encrypter.crypt(user);
			DataSharing.setSharedValue("user-2", user);
		}
		else
		{
			DataSharing.deleteSharedValue("user-2");
                        GLLiveActivity.username="";
		}
	}

	public static void setMPLogout()
	{
		// Clears both credentials and records the logout flag, which loadPage sends as
		// ismplogout=yes on every later load.
		saveUsername(null);
		savePassword(null);
		SharedPreferences prefs = SUtils.getContext().getSharedPreferences(GLLiveActivity.PREFS_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("mplogout", "yes");
		editor.commit();
	}

	static void showPopupMessage(Activity curActivity, RelativeLayout layout, String message, boolean loginPopup, Bitmap icon, Bitmap header)
	{
		new Thread(new PopupMessageRunnable(curActivity, icon, header, loginPopup, message, layout)).start();
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event)
	{
		// Consumes every trackball event, so none reach the web view.
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Refreshes the screen size first, so any reload below sends the new width and height.
		display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Leaving portrait (lastOrientation 1) for landscape while not resuming and with
			// lastState 0 or 2 hides the keyboard and reloads without a popup.
			if ((!resuming) && (lastOrientation == 1) && ((lastState == 0) || (lastState == 2)))
			{
				softKeyboard.hide();
				if ((lastState == 2) || (lastState == 0))
				{
					loadPage("&popup=no", null, null);
				}
			}
			lastOrientation = 0;
		}
		else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			// Leaving landscape for portrait with lastState 1 or 2 hides the keyboard, but only
			// lastState 2 reloads the page.
			if ((!resuming) && (lastOrientation == 0) && ((lastState == 1) || (lastState == 2)))
			{
				softKeyboard.hide();
				if (lastState == 2)
				{
					loadPage("&popup=no", null, null);
				}
			}
			lastOrientation = 1;
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		// Only one hub activity is kept: an older instance is finished before this one takes its
		// place.
		if ((instance != null) && (instance != this))
		{
			try
			{
				instance.finish();
			}
			catch (Exception ex)
			{
			}
		}
		instance = this;
		running = true;
		if (DataSharing.getContext() == null)
		{
			DataSharing.init(this);
		}
		Intent intent = getIntent();
		// Missing extras fall back to defaults, so trophies is never null.
		trophies = intent.getStringExtra("trophies");
		if (trophies == null)
			trophies = "";
		ggiName = intent.getStringExtra("gginame");
		if (ggiName == null)
			ggiName = "YOUR_GGI_ID";
		int mode = MODE_NONE;
		String destination = null;
		boolean createAccount = intent.getBooleanExtra("createaccount", false);
		// A create-account request ignores goto_page entirely.
		if (!createAccount)
			destination = intent.getStringExtra("goto_page");
		// Only the friends, wall and trophies pages are scrolled to
		if ((destination != null) && (!destination.equals("myfriends")) && (!destination.equals("mywall")) && (!destination.equals("mytrophies")))
		{
			// Pages other than the three scroll targets are consumed here: "createaccount" and
			// "resetpassword" set a mode, any other value is dropped. For example, goto_page
			// "mywall" loads with "&scrollto=mywall", while "settings" loads the plain page.
			if (destination.equals("createaccount"))
			{
				mode = MODE_CREATE;
				createAccount = true;
			}
			else if (destination.equals("resetpassword"))
			{
				mode = MODE_RESET;
			}
			destination = null;
		}
		// Both are passed to loadPage; if only one is present, neither is sent.
		String username = intent.getStringExtra("username");
		String password = intent.getStringExtra("password");
		quickLogin = intent.getBooleanExtra("quicklogin", false);

		display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int orientation;

		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Lock the screen to its current orientation
		if ((((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180)) && (height > width)) || (((rotation == Surface.ROTATION_90) || (rotation == Surface.ROTATION_270)) && (width > height)))
		{
			switch (rotation)
			{
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			default:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			}
		}
		else
		{
			switch (rotation)
			{
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			default:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			}
		}
		// The orientation is locked before the screen is measured, so the reported size matches
		// the locked layout.
		setRequestedOrientation(orientation);
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// The background loader starts before the web view exists.
		startLoadThread();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		float density = getResources().getDisplayMetrics().density;
		gapPixels = ((int) (density * 60.0F));
		// The web view and popup state must exist before loadPage, whose posted runnable runs
		// later on the UI thread.
		webView = new LiveWebView(this, this);
		webView.setBackgroundResource(R.drawable.gllive_background);
		popupState = new PopupState(this);
		setContentView(webView);
		// Cookie syncing starts here and is stopped and restarted by onPause and onResume.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeExpiredCookie();
		// Account creation and password reset send no credentials of their own and take the stored
		// ones; only the scroll and plain loads use the intent's credentials.
		if (createAccount)
		{
			loadPage("&createaccount=yes&ismplogout=yes");
		}
		else if (mode != MODE_NONE)
		{
			loadPage("&resetpassword=yes&ismplogout=yes");
		}
		else if (destination != null)
		{
			loadPage("&scrollto=" + destination, username, password);
		}
		else
		{
			loadPage("", username, password);
		}
		// Created after the page request, so onConfigurationChanged and onStop need it set before
		// they use it.
		softKeyboard = new SoftKeyboard(this, GLLiveActivity.instance, webView);
		activityReady = true;
	}

	@Override
	public void onDestroy()
	{
		running = false;
		// webViewHolder is destroyed only when one was created.
		webView.removeAllViews();
		webView.destroyDrawingCache();
		if (webViewHolder != null)
		{
			webViewHolder.destroy();
			webViewHolder.destroyDrawingCache();
			System.gc();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// Tracking the menu key lets a long press reach onKeyLongPress, which consumes it.
			event.startTracking();
		}
		else if ((keyCode != KeyEvent.KEYCODE_CALL) && (keyCode != KeyEvent.KEYCODE_CAMERA))
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		boolean result = true;
		if (keyCode != KeyEvent.KEYCODE_MENU)
		{
			result = super.onKeyLongPress(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean result = true;
		// Back never closes the activity directly; it always opens the confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog(true);
		}
		else if ((keyCode != KeyEvent.KEYCODE_CALL) && (keyCode != KeyEvent.KEYCODE_CAMERA))
		{
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Cookie syncing runs only while the activity is in the foreground.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		CookieSyncManager.getInstance().startSync();
		// Restores instance so static helpers target this activity again after another one took
		// over.
		instance = this;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// After the activity was left with the screen on, the page is reloaded without a popup;
		// clearing resuming afterwards lets orientation changes reload again.
		if (resuming)
		{
			loadPage("&popup=no", null, null);
		}
		resuming = false;
	}

	@Override
	public void onStop()
	{
		super.onStop();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// With the screen off, the activity keeps its state; only leaving it for something else
		// with the screen on tears down the popup.
		boolean screenOn = pm.isScreenOn();
		if (screenOn)
		{
			resuming = true;
			softKeyboard.hide();
			// A shown popup dialog is dismissed and its state reset, and the holder web view is
			// destroyed so that none remains when the page reloads in onStart.
			if (popupState.dialog != null)
			{
				try
				{
					popupState.dialog.dismiss();
				}
				catch (Exception ex)
				{
				}
				popupState.dialog = null;
				popupState.shown = false;
				webView.removeAllViews();
				if (webViewHolder != null)
					webViewHolder.destroy();
				webViewHolder = null;
				System.gc();
			}
		}
	}
}
