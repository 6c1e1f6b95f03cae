/*
 * Robolectric tests that open the hub through Game.launchGLLive and drive the page's JavaScript
 * bridge, links, back key, keyboard overlay and lifecycle. They check the URLs, stored login,
 * popups and started activities that result. setUp launches the game, clears the static login and
 * image state and the trophy file, and starts a fresh local server; tearDown restores the locale
 * and stops the server. Checks on background work go through await, which sleeps and idles the
 * main looper until a condition holds. GLLiveActivity's statics carry state from test to test,
 * which is why setUp resets them.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import static com.solsatra.android.ANMP.GloftPPHM.GLiveHTML.GLLiveActivity.currentUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftPPHM.DataSharing;
import com.solsatra.android.ANMP.GloftPPHM.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftPPHM.Game;
import com.solsatra.android.ANMP.GloftPPHM.GameHarness;
import com.solsatra.android.ANMP.GloftPPHM.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/** The GLLive hub (jobs 17, 19-25), opened as the game opens it, against the hub server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GLLiveTest {

    /**
     * The default locale when the test starts, restored after each test because some tests switch
     * it.
     */
    private final Locale locale = Locale.getDefault();
    private HubServer server;
    private Game game;
    /**
     * Set by openHub; lifecycle tests drive the most recently opened hub through it.
     */
    private ActivityController<GLLiveActivity> controller;

    @Before
    public void setUp() throws Exception {
        game = GameHarness.launch().get();
        // Static state survives from earlier tests in the same process, so the images and the
        // login are cleared before each test.
        GLLiveActivity.iconBitmap = null;
        GLLiveActivity.headerBitmap = null;
        GLLiveActivity.username = "";
        GLLiveActivity.password = "";
        GLLiveActivity.autoLogin = false;
        // Deleting the file starts every trophy as not kept.
        new File(Game.getSDFolder(), "androidTrophy.dat").delete();
        server = new HubServer();
        server.start();
        HubServer.pointHubAt(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        // The server is null when a test has already stopped it, as the trophy test does.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void trophyIsUnlockedOnServerOrKeptForNextLaunch() throws Exception {
        // the popup images are only in the cache, as in a later launch of the game
        GLLiveActivity.saveToCache(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "GLIcon.png");
        GLLiveActivity.saveToCache(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "GLHeader.png");
        // notifyTrophy works on another thread, so the popup is awaited; its text is the server's
        // answer for trophy 5.
        Game.notifyTrophy(5);
        await(() -> latestPopup() != null);
        assertEquals("Trophy 5 unlocked", text(latestPopup().getContentView()));
        // The two images are the icon and the header, read back from the cache.
        assertEquals(2, images(latestPopup().getContentView()));
        assertTrue(logged("Notify Trophy 5 Success!"));
        // no phone id: the server is told the Android id, as the page is
        assertTrue(LoadRunnable.fillUrl(GLLiveActivity.unlockUrl).contains("&identifier=" + Encrypter.crypt("a1b2c3d4e5f60718") + "&"));

        // With the server gone, no unlock gets an answer, and each trophy's line in
        // androidTrophy.dat is set to 1 for the next launch.
        server.stop();
        server = null;
        Game.notifyTrophy(3);
        Game.notifyTrophy(7);
        Game.notifyTrophy(12);
        await(() -> kept(3) && kept(7) && kept(12));
        // Trophy 5 was answered, so its line is not 1.
        assertFalse(kept(5));
        GLLiveActivity hub = openHub();
        // The kept trophies reach the hub as a comma-joined intent extra, 3,7,12, and appear
        // percent-encoded in the page URL, where %2C is the comma.
        assertEquals("3,7,12", hub.getIntent().getStringExtra("trophies"));
        assertTrue(currentUrl.contains("&trophies=3%2C7%2C12&"));
    }

    @Test
    public void launchLoadsPageUrlLocksOrientationAndFetchesImages() throws Exception {
        // The model set here appears in the d parameter after the manufacturer and an underscore,
        // with its space removed.
        ShadowBuild.setModel("Pixel 8");
        GLLiveActivity hub = openHub();
        Display display = hub.getWindowManager().getDefaultDisplay();
        // The expected URL carries the encrypted Android id, language, device, firmware, game
        // version, display height and width, an empty trophy list and, with no login stored, the
        // ismplogout marker.
        String expected = "https://app.example/glive3d/?udid=" + Encrypter.crypt("a1b2c3d4e5f60718")
                + "&lg=EN&d=" + Build.MANUFACTURER + "_Pixel8&f=" + Build.VERSION.RELEASE
                + "&apptype=_html5&GGI=GGI_NAME_PLACEHOLDER&game_ver=1.3.2&height=" + display.getHeight()
                + "&width=" + display.getWidth() + "&leftframe=yes&quicklogin=no&trophies="
                + "&type=GOOGLEMP&ismplogout=yes&enc=1";
        assertEquals(expected, currentUrl);
        assertEquals(expected, shadowOf(page(hub)).getLastLoadedUrl());
        // The hub locks itself to portrait when it opens.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, hub.getRequestedOrientation());
        // The images arrive on a background thread and are also written to the cache directory.
        await(() -> GLLiveActivity.iconBitmap != null && GLLiveActivity.headerBitmap != null);
        assertTrue(new File(hub.getCacheDir(), "GLIcon.png").exists());
        assertTrue(new File(hub.getCacheDir(), "GLHeader.png").exists());
    }

    @Test
    public void loginIsKeptCryptedAndLogoutMarksNextUrl() {
        GLLiveActivity hub = openHub();
        GLiveJavascriptInterface bridge = bridge(hub);
        // Auto-login is turned on first, because a later test shows that with it off the name is
        // not stored.
        bridge.getAutoLogin("1");
        bridge.getPassword("Secret");
        bridge.getUserName("Alice");
        bridge.getUserId("42");
        // The name is stored lowercased; both values go through Encrypter.crypt under user-2 and
        // pass-2, while Game reads them back as plain text.
        assertEquals(Encrypter.crypt("alice"), DataSharing.getSharedValue("user-2"));
        assertEquals(Encrypter.crypt("Secret"), DataSharing.getSharedValue("pass-2"));
        assertEquals("alice", Game.getGLLiveUserName());
        assertEquals("Secret", Game.getGLLivePassword());
        assertEquals("42", GLLiveActivity.getUserId_2());
        // A reload rebuilds the page URL, now with the encrypted username and password and without
        // the logout marker.
        link(hub, "reload:");
        assertTrue(currentUrl.contains("&username=" + Encrypter.crypt("alice")
                + "&password=" + Encrypter.crypt("Secret") + "&"));
        assertFalse(currentUrl.contains("ismplogout"));

        // Logging out clears both values, so the next URL drops the credentials and again ends
        // with the logout marker.
        Game.logoutGLLive();
        assertEquals("", Game.getGLLiveUserName());
        assertEquals("", Game.getGLLivePassword());
        link(hub, "reload:");
        assertFalse(currentUrl.contains("&username="));
        assertTrue(currentUrl.endsWith("&ismplogout=yes&enc=1"));
    }

    @Test
    public void keyboardOverlayPutsTypedTextIntoPageField() {
        GLLiveActivity hub = openHub();
        SoftKeyboard keyboard = hub.softKeyboard;
        // The arguments are the starting text, the page field's name and the hint; the overlay is
        // attached on the main thread, hence the idle.
        bridge(hub).ShowKeyboard("bob", "username", "Name");
        idle();
        assertNotNull(keyboard.layout.getParent());
        assertEquals("bob", keyboard.editText.getText().toString());
        assertEquals("Name", keyboard.editText.getHint().toString());
        // A username field gets the filter variation; a password field gets the password
        // variation, as a later test shows.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER, keyboard.editText.getInputType());
        keyboard.editText.setText("bobby");
        // Done writes the text into the named page field by JavaScript and detaches the overlay.
        keyboard.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        String script = shadowOf(page(hub)).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("getElementsByName(\"username\")[0].value=\"bobby\""));
        assertNull(keyboard.layout.getParent());
    }

    @Test
    public void backAsksInTheLanguageAndQuickLoginClosesAtOnce() {
        // The French locale selects the French string resource for the back question.
        Locale.setDefault(Locale.FRENCH);
        GLLiveActivity hub = openHub();
        AlertDialog dialog = pressBack(hub);
        assertEquals(hub.getString(R.string.messageLabelsB_FR), shadowOf(dialog).getMessage().toString());
        // Negative only closes the dialog and leaves the hub open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(hub.isFinishing());
        // A second back press builds a new dialog, whose positive button finishes the hub.
        pressBack(hub).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(hub.isFinishing());

        GLLiveActivity quick = openHub();
        // Quick login "yes" finishes the hub synchronously, with no idle needed.
        bridge(quick).getQuickLogin("yes");
        assertTrue(quick.isFinishing());
    }

    @Test
    public void popupsShowPageMessageAndWelcomeStoredUserOnly() throws Exception {
        GLLiveActivity hub = openHub();
        // The page's text is shown in a popup that is kept in popupState.dialog; it appears from
        // another thread, so it is awaited.
        bridge(hub).showPopupMessage("Friend request", false);
        await(() -> hub.popupState.dialog != null);
        PopupWindow message = hub.popupState.dialog;
        assertEquals("Friend request", text(message.getContentView()));

        // With no stored username the welcome returns before any request; the fixed sleep lets its
        // thread end, and the latest popup is still the page message.
        Game.popupWelcomeGLLiveUser();
        Thread.sleep(500);
        idle();
        assertSame(message, latestPopup());
        // Once a username is saved, the welcome asks the server and shows its answer.
        GLLiveActivity.saveUsername("alice");
        GLLiveActivity.savePassword("pw");
        Game.popupWelcomeGLLiveUser();
        await(() -> latestPopup() != message);
        assertEquals("Welcome back, alice", text(latestPopup().getContentView()));
    }

    @Test
    public void pageLinksOpenVideoStoreExternalAndReload() {
        GLLiveActivity hub = openHub();
        WebView view = page(hub);
        // With no app for the video scheme, the link becomes a web watch URL; a later test shows
        // that an installed handler is preferred.
        assertTrue(link(hub, "vnd.youtube:abc123"));
        assertView("http://www.youtube.com/watch?v=abc123", shadowOf(hub).getNextStartedActivity());

        // With the package not installed, a launch link asks whether to open the store, and yes
        // opens that package's store page.
        assertTrue(link(hub, "launch:com.other.game"));
        AlertDialog store = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(hub.getString(R.string.messageLabelsC_EN), shadowOf(store).getMessage().toString());
        store.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertView("market://details?id=com.other.game", shadowOf(hub).getNextStartedActivity());

        // An external: link opens the rest of the URL through a view intent.
        assertTrue(link(hub, "external:https://example.org/news"));
        assertView("https://example.org/news", shadowOf(hub).getNextStartedActivity());

        // currentUrl is blanked and the page moved away, so the checks below prove that reload
        // rebuilt the URL and loaded it.
        GLLiveActivity.currentUrl = "";
        view.loadUrl("about:blank");
        assertTrue(link(hub, "reload:"));
        assertTrue(currentUrl.startsWith("https://app.example/glive3d/?udid="));
        assertEquals(currentUrl, shadowOf(view).getLastLoadedUrl());

        // An ordinary link returns false, so the web view loads it itself and nothing is started.
        assertFalse(link(hub, "https://app.example/glive3d/news"));
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void stopHidesOverlaysAndStartOrTurningBackReloads() throws Exception {
        GLLiveActivity hub = openHub();
        WebView view = page(hub);
        bridge(hub).ShowKeyboard("x", "username", "");
        bridge(hub).showPopupMessage("Hello", false);
        await(() -> hub.popupState.dialog != null);
        PopupWindow popup = hub.popupState.dialog;
        // Stopping closes the popup, drops it from popupState and detaches the keyboard overlay.
        controller.pause().stop();
        idle();
        assertNull(hub.popupState.dialog);
        assertFalse(popup.isShowing());
        assertNull(hub.softKeyboard.layout.getParent());
        // Restarting reloads the page with popup=no and keeps the page inside the hub's container.
        controller.restart().resume();
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("&popup=no&"));
        assertSame(hub.webView, view.getParent());

        // lastState stays 0: landscape to portrait keeps the page, portrait to landscape reloads
        view.loadUrl("about:blank");
        bridge(hub).ShowKeyboard("x", "username", "");
        idle();
        // Turning to portrait keeps the blank page and the open overlay.
        controller.configurationChange(orientation(hub, Configuration.ORIENTATION_PORTRAIT));
        idle();
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        assertNotNull(hub.softKeyboard.layout.getParent());
        // Turning back to landscape reloads with popup=no and removes the overlay.
        controller.configurationChange(orientation(hub, Configuration.ORIENTATION_LANDSCAPE));
        idle();
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("&popup=no&"));
        assertNull(hub.softKeyboard.layout.getParent());
    }

    @Test
    public void keyboardInputTypeFollowsFieldAndTextIsEscaped() {
        GLLiveActivity hub = openHub();
        SoftKeyboard keyboard = hub.softKeyboard;
        // A null text shows as empty. The email request that follows while the overlay is open is
        // ignored, so the text and the password input type stay.
        bridge(hub).ShowKeyboard(null, "password", "");
        bridge(hub).ShowKeyboard("ignored", "email", "");
        idle();
        assertEquals("", keyboard.editText.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, keyboard.editText.getInputType());
        // The typed text is a, quote, b, backslash, c; the script puts a backslash before the
        // quote and before the backslash, so the JavaScript string closes only at its end.
        keyboard.editText.setText("a\"b\\c");
        keyboard.button.performClick();
        idle();
        assertTrue(shadowOf(page(hub)).getLastEvaluatedJavascript().endsWith(".value=\"a\\\"b\\\\c\";"));

        // After the button, a new email request is taken at once and gives plain text input.
        bridge(hub).ShowKeyboard("", "email", "");
        assertEquals(InputType.TYPE_CLASS_TEXT, keyboard.editText.getInputType());
    }

    @Test
    public void bridgeStoresLoginOnlyWithAutoLoginAndPasswordUntilLoginPage() {
        GLLiveActivity hub = openHub();
        GLiveJavascriptInterface bridge = bridge(hub);
        // With auto-login off, the name is not stored.
        bridge.getAutoLogin("0");
        bridge.getPassword("Secret");
        bridge.getUserName("Alice");
        bridge.getAutoLogin("1");
        // An empty password also keeps the name from being stored, even with auto-login on.
        bridge.getPassword("");
        bridge.getUserName("Alice");
        assertEquals("", DataSharing.getSharedValue("user-2"));
        bridge.getPassword("Secret");
        bridge.getUserName("Alice");
        // Login page and quick login both "no" keep the login and leave the hub open; login page
        // "yes" then clears the stored name and password.
        bridge.getLoginPage("no");
        bridge.getQuickLogin("no");
        assertEquals(Encrypter.crypt("alice"), DataSharing.getSharedValue("user-2"));
        assertFalse(hub.isFinishing());
        bridge.getLoginPage("yes");
        assertEquals("", Game.getGLLiveUserName());
        assertEquals("", DataSharing.getSharedValue("pass-2"));
    }

    @Test
    public void linksLaunchInstalledPackageAndPreferVideoApp() {
        GLLiveActivity hub = openHub();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.other.game");
        // These resolve entries make the package launchable and give the video scheme a handler.
        shadowOf(hub.getPackageManager()).addResolveInfoForIntent(launcher, resolveInfo("com.other.game"));
        Intent video = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:abc123"));
        shadowOf(hub.getPackageManager()).addResolveInfoForIntent(video, resolveInfo("com.video.app"));

        assertTrue(link(hub, "launch:com.other.game"));
        Intent started = shadowOf(hub).getNextStartedActivity();
        // An installed package is launched directly, with no store dialog.
        assertEquals(new ComponentName("com.other.game", "com.other.game.Main"), started.getComponent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(link(hub, "vnd.youtube:abc123"));
        // With a handler present, the video link is passed on unchanged.
        assertView("vnd.youtube:abc123", shadowOf(hub).getNextStartedActivity());
    }


    /** Opens the hub as the game does: launchGLLive, then the activity it started. */
    private GLLiveActivity openHub() {
        // The started intent is taken and then cleared, so the next openHub finds only its own.
        Game.launchGLLive(0, 0);
        Intent intent = shadowOf(game).getNextStartedActivity();
        shadowOf(game).clearNextStartedActivities();
        // setup takes the hub through create, start and resume with the game's intent.
        controller = Robolectric.buildActivity(GLLiveActivity.class, intent).setup();
        return controller.get();
    }

    private static WebView page(GLLiveActivity hub) {
        // The page is the first child of the hub's webView container.
        return (WebView) hub.webView.getChildAt(0);
    }

    private static GLiveJavascriptInterface bridge(GLLiveActivity hub) {
        return (GLiveJavascriptInterface) shadowOf(page(hub)).getJavascriptInterface("GLLive");
    }

    /** The page opens a link, as the web view hands it to the hub's web client. */
    private static boolean link(GLLiveActivity hub, String url) {
        // Calls the hub's static web client directly; true means the hub handled the link, false
        // that the page loads it.
        return GLLiveActivity.loader.shouldOverrideUrlLoading(page(hub), url);
    }

    private static AlertDialog pressBack(GLLiveActivity hub) {
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        hub.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back handling builds the dialog, which is read back as the latest alert.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Configuration orientation(GLLiveActivity hub, int orientation) {
        // Copies the current configuration and changes only the orientation, so nothing else
        // differs in the change.
        Configuration config = new Configuration(hub.getResources().getConfiguration());
        config.orientation = orientation;
        return config;
    }

    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // The name packageName + ".Main" is the component the launch test expects.
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Whether line i of the trophy file is 1. */
    private static boolean kept(int i) {
        try {
            List<String> lines = Files.readAllLines(new File(Game.getSDFolder(), "androidTrophy.dat").toPath());
            // A missing or short file counts as not kept.
            return lines.size() > i && lines.get(i).equals("1");
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean logged(String message) {
        // Looks for an exact message under the GAME log tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAME")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** The texts a view shows, joined. */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // Child texts are joined depth-first with no separator, so nested text views read as one
        // string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The images a view shows. */
    private static int images(View view) {
        // Counts ImageViews through the tree; in the trophy test these are the popup's icon and
        // header.
        int count = view instanceof ImageView ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += images(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, which otherwise stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 5 s for a background thread's work, idling the main looper each round. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms each; the last check fails the test when time runs out.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
