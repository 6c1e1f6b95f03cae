package com.solsatra.android.ANMP.GloftPPHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/** Jobs 9 (tracking), 10 (ads), 12 (screens for the engine) and 18 (forwarding). */
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

    @After
    public void resetLanguages() {
        Game.gameLanguage = 0;
        Game.gameLanguageSet = false;
        Game.igpLanguage = 0;
        Game.igpLaunchLanguage = 0;
    }

    @Test
    public void launchIsReportedAndShareHitsAreBuilt() {
        Game game = GameHarness.launch().get();
        assertEquals(1, messages("Tracking", "onLaunchGame()").size());

        ShadowBuild.setManufacturer("HTC");
        ShadowBuild.setModel("Desire HD");
        ShadowBuild.setVersionRelease("2.3.5");
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358100012345678");
        Game.trackAndroidHits(2, 1);
        assertEquals("http://ingameads.publisher.example/redir/?from=PPHM&op=ANMP&pp=1&t=twitter&game=PPHM"
                + "&ver=1.3.2&lg=FR&country=" + Locale.getDefault().getCountry()
                + "&d=HTC_DesireHD&f=2.3.5&udid=358100012345678", Game.trackingUrl);
        Game.trackAndroidHits(3, 9);
        assertTrue(Game.trackingUrl, Game.trackingUrl.contains("&t=facebook&game=PPHM&ver=1.3.2&lg=RU&"));
        assertTrue(Game.trackingUrl.endsWith("&ctg=FBOOK"));
        Game.trackAndroidHits(4, 0);
        assertTrue(Game.trackingUrl, Game.trackingUrl.contains("&t=review&game=PPHM&ctg=GAME_REVIEW&ver=1.3.2&lg=EN&"));
        Game.trackAndroidHits(5, 0);
        assertEquals("", Game.trackingUrl);
    }

    @Test
    public void bannerIsPlacedHiddenAndFreeCashAsked() {
        GameHarness.launch();
        Game.showAds(7, 4); // bottom left
        assertEquals(7, AdServer.placement);
        assertRules(banner(), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
        assertEquals(0, Game.iSShouldHideBanner());
        Game.hideAds();
        assertNull(banner());

        Game.loadFreeCash(4);
        assertEquals(4, AdServer.placement);
        assertFalse(Game.checkFreeCashReady());
        Game.showFreeCash(); // no offer: nothing is shown
        assertEquals(0, messages("AdServer", "showFreeCash()").size());
    }

    @Test
    public void eachPositionReplacesTheLastRulesAndShowsOnlyOnce() {
        Game game = GameHarness.launch().get();
        int[] across = { RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT };
        for (int position : new int[] { 0, 5, 1, 3, 2, 4, 0 }) {
            Game.showAds(1, position);
            assertRules(banner(), position < 3 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM,
                    across[position % 3]);
            Game.hideAds();
        }
        Game.showAds(1, 3);
        Game.showAds(2, 0); // one is shown: ignored
        assertEquals(1, AdServer.placement);
        assertRules(banner(), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        Game.hideAds();
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Game.showAds(3, 3);
        assertNull(banner());
        assertFalse(AdServer.bannerShown);
    }

    /** The stand-in's banner on the game layout, or null. */
    private static View banner() {
        for (int i = 0; i < Game.gameLayout.getChildCount(); i++) {
            View child = Game.gameLayout.getChildAt(i);
            if (child instanceof TextView && "AD".contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        return null;
    }

    /** Of the five placing rules, exactly the two given are set. */
    private static void assertRules(View banner, int first, int second) {
        assertNotNull(banner);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        for (int side : new int[] { RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM,
            RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_HORIZONTAL }) {
            assertEquals("rule " + side, side == first || side == second, rules[side] == RelativeLayout.TRUE);
        }
    }

    @Test
    public void screensOpenForTheEngine() {
        Game game = GameHarness.launch().get();
        ShadowActivity started = shadowOf(game);
        Game.ShowDateTimePickers();
        assertEquals(DatePickerActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Game.launchWelcomeScr(3));
        Intent welcome = started.getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(3, welcome.getIntExtra("language", -1));
        Game.launchIGP(-1);
        Intent igp = started.getNextStartedActivity();
        assertEquals(IGPFreemiumActivity.class.getName(), igp.getComponent().getClassName());
        assertEquals(0, igp.getIntExtra("language", -1));
        assertEquals(-1, Game.getLanguage4IGP());

        Game.showRewardPopup("Reward", "100 coins");
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("Reward", shadowOf(popup).getTitle());
        assertEquals("100 coins", shadowOf(popup).getMessage());
        assertEquals("OK", popup.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void engineLanguagesAndSplashReachTheirTargets() throws Exception {
        Game game = GameHarness.launch().get();
        Method retrieve = Game.class.getDeclaredMethod("RetrieveItemsIGP", int.class); // called through JNI
        retrieve.setAccessible(true);
        retrieve.invoke(null, 5);
        assertEquals(5, Game.getLanguage4IGP());
        assertTrue(messages("IGPFreemiumActivity", "retrieveItems(5, PPHM, ").size() == 1);
        Game.splashScreenFunc("splash.png");
        assertTrue(GameHarness.engine().contains("nativeSplashScreenFunc splash.png"));
        Game.SetGameLanguage(4);
        assertEquals(4, Game.gameLanguage);
        assertTrue(Game.gameLanguageSet);

        Game.deviceManufacturer = "sharp"; // Sharp keeps the promotion screen out of recents
        Game.launchIGP(2);
        assertTrue((shadowOf(game).getNextStartedActivity().getFlags()
                & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) != 0);
    }

    @Test
    public void signInResultsAndPushIntentsAreForwarded() {
        ActivityController<Game> controller = GameHarness.launch();
        Game game = controller.get();
        // the sign-in library starts its screen for request 64206; another screen uses 7
        game.startActivityForResult(new Intent("test.SIGN_IN"), 64206);
        game.startActivityForResult(new Intent("test.PICK"), 7);
        shadowOf(game).receiveResult(new Intent("test.PICK"), Activity.RESULT_OK, null);
        assertEquals(0, messages("FacebookAndroidGLSocialLib", "onActivityResult(").size());
        shadowOf(game).receiveResult(new Intent("test.SIGN_IN"), Activity.RESULT_OK, null);
        assertEquals(1, messages("FacebookAndroidGLSocialLib", "onActivityResult(64206, -1, null)").size());

        Intent push = new Intent("test.PUSH").putExtra("message", "hello");
        controller.newIntent(push);
        assertEquals(1, messages("C2DMAndroidUtils", "onNewIntent(" + push + ")").size());
    }

    /** The messages logged under tag that start with prefix. */
    private static List<String> messages(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg);
            }
        }
        return found;
    }
}
