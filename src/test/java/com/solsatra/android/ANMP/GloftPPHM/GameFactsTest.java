/*
 * Robolectric tests of the device, storage and network facts that Game hands the engine. Each test
 * launches the game through GameHarness and sets shadow values before calling Game's static
 * methods. The family test writes Game's device fields directly and reads back getManufacture and
 * the flags that depend on it. Storage tests use shadow environment and statfs values; network
 * tests use a shadow connectivity manager and a local HTTP server for redirects. The locale test
 * restores the default locale and Game.activeGame in finally, since both are shared statics.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.solsatra.android.ANMP.GloftPPHM.installer.GameInstaller;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

/** Jobs 6 (device facts), 7 (storage) and 8 (network), as the engine asks for them. */
@RunWith(RobolectricTestRunner.class)
public class GameFactsTest {

    @Test
    public void deviceFactsAnswerTheEngine() {
        // The build values are set before the game launches.
        ShadowBuild.setManufacturer("Samsung");
        ShadowBuild.setModel("GT-P5100");
        ShadowBuild.setVersionRelease("4.0.4");
        Game game = GameHarness.launch().get();
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("358100012345678");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("00:11:22:33:44:55");
        shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        Game.GetPhoneInfo(); // as the renderer does on surface creation
        assertEquals("Samsung", Game.GetPhoneManufacturer());
        assertEquals("GT-P5100", Game.GetPhoneModel());
        // These build values give family 2 and the graphics bypass flag 1.
        assertEquals(2, Game.getManufacture());
        assertEquals(1, Game.isNeedByPassGraphic());
        assertEquals("4.0.4", Game.GetDeviceFirmware());
        assertEquals("1.3.2", Game.getVersionName(game, Game.class));
        assertEquals("pmpiratesarm7", Game.getSoCpuInfo());
        // The device id and MAC come from the shadow telephony and wifi services set above.
        assertEquals("358100012345678", Game.getDeviceIdentifier());
        assertEquals("00:11:22:33:44:55", Game.getMac());
    }

    /** Launches, then leaves and returns as a user does, so the resume takes this host's wifi manager. */

    @Test
    public void manufactureFamiliesAndTouchZones() {
        GameHarness.launch();
        // Each family call sets the three device fields and returns the family number; flags such
        // as the touch zone and playlist follow the last family set.
        assertEquals(7, family("motorola", "droid2", ""));
        assertTrue(Game.isNeedUsedTouchZone());
        assertEquals(8, family("motorola", "mb525", ""));
        assertTrue(Game.isNeedUsedTouchZone());
        assertFalse(Game.isNeedInvertTouchZone());
        assertEquals(1, family("motorola", "xt910", ""));
        assertFalse(Game.isNeedUsedTouchZone());
        assertEquals(2, family("samsung", "gt-i9000", ""));
        assertEquals(1, Game.DisablePlaylist());
        // The same manufacturer and model give family 6 or 3 depending on the product.
        assertEquals(6, family("htc", "t-mobile g2", "htc_vision"));
        assertEquals(0, Game.DisablePlaylist());
        assertEquals(3, family("htc", "t-mobile g2", "htc_ace"));
        assertEquals(4, family("sony ericsson", "lt15i", ""));
        assertEquals(5, family("sharp", "is03", ""));
        // A device that matches no rule gives family 0.
        assertEquals(0, family("lge", "nexus 4", ""));
    }

    private static int family(String manufacturer, String model, String product) {
        // Writes Game's static device fields instead of the build values, so each case needs no
        // relaunch.
        Game.deviceManufacturer = manufacturer;
        Game.deviceModel = model;
        Game.deviceProduct = product;
        return Game.getManufacture();
    }

    @Test
    public void languageRegionAndCountryFollowTheLocale() {
        Game game = GameHarness.launch().get();
        Locale saved = Locale.getDefault();
        try {
            // Each supported language code is returned as is, whatever the country.
            for (String language : new String[] { "en", "es", "fr", "ja", "de", "it", "ru", "zh", "ko", "pt" }) {
                Locale.setDefault(new Locale(language, "CA"));
                assertEquals(language, Game.GetPhoneLanguage());
            }
            // An unsupported language gives an empty code, while the region still joins language
            // and country with an underscore.
            Locale.setDefault(new Locale("nl", "CA"));
            assertEquals("", Game.GetPhoneLanguage());
            assertEquals("nl_CA", Game.GetPhoneRegion());

            TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM country wins and is uppercased; an empty SIM country falls back to the
            // locale's country, and with no active game the answer is empty.
            shadowOf(phone).setSimCountryIso("gb");
            assertEquals("GB", Game.GetLocaleCountry());
            shadowOf(phone).setSimCountryIso("");
            assertEquals("CA", Game.GetLocaleCountry());
            Game.activeGame = null;
            assertEquals("", Game.GetLocaleCountry());
        } finally {
            // Both are shared statics, so they are restored even when an assertion fails.
            Locale.setDefault(saved);
            Game.activeGame = game;
        }
    }

    @Test
    public void ramInfoReadsTheHostsMeminfo() throws Exception {
        GameHarness.launch();
        float totalMb = 0;
        // The expected total is the host's MemTotal in kB divided by 1024: 8000000 kB gives 7812.5
        // MB.
        for (String line : Files.readAllLines(new File("/proc/meminfo").toPath())) {
            String[] parts = line.split("\\s+");
            if (parts[0].equals("MemTotal:")) {
                totalMb = Long.parseLong(parts[1]) / 1024f;
            }
        }
        float[] ram = Game.GetRamInfo();
        assertEquals(totalMb, ram[0], 0.01f);
        // The second value must be positive and no larger than the total.
        assertTrue(ram[1] > 0 && ram[1] <= ram[0]);
        // The memory check passes when the total is at least 512 MB.
        assertEquals(totalMb >= 512, Game.isEnoughMemToRunSSO());
    }

    @Test
    public void storageFoldersSpaceAndCardState() throws Exception {
        Game game = GameHarness.launch().get();
        // With storage mounted, getSDFolder answers the installer's folder, which exists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File installed = new File(Environment.getExternalStorageDirectory(), "publisher/games/GloftPPHM");
        assertEquals(installed.getAbsolutePath(), Game.getSDFolder());
        assertTrue(installed.isDirectory());
        assertEquals(game.getFilesDir().getAbsolutePath(), Game.getUserFolder());
        // 600000 blocks of 4096 bytes overflow an int product
        ShadowStatFs.registerStats(Game.getUserFolder(), 1000000, 700000, 600000);
        // 600000 available blocks times 4096 bytes is 2457600000 bytes, which is 2400000 KB.
        assertEquals(2400000, Game.getFreeSpaceInKBytes());
        // hasSDCard answers 0 while storage is mounted or read-only, and 1 when it is removed or
        // unmounted.
        assertEquals(0, hasSDCard());
        String[] states = { Environment.MEDIA_MOUNTED_READ_ONLY, Environment.MEDIA_REMOVED, Environment.MEDIA_UNMOUNTED };
        for (int i = 0; i < states.length; i++) {
            ShadowEnvironment.setExternalStorageState(states[i]);
            assertEquals(states[i], i == 0 ? 0 : 1, hasSDCard());
        }
        // With the installer's preferences cleared, getSDFolder falls back to a fixed /sdcard
        // path.
        game.getSharedPreferences(GameInstaller.mPreferencesName, Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("/sdcard/publisher/games/GloftPPHM", Game.getSDFolder());
    }

    /** Private: the engine calls it through JNI, which ignores access. */
    private static int hasSDCard() throws Exception {
        Method method = Game.class.getDeclaredMethod("hasSDCard");
        // The method is static, so invoke is given null as its target.
        method.setAccessible(true);
        return (Integer) method.invoke(null);
    }

    @Test
    public void networkStateWifiAndRedirect() throws Exception {
        WifiManager wifi = (WifiManager) GameHarness.launch().get().getSystemService(Context.WIFI_SERVICE);
        // The default shadow network counts as connected.
        assertEquals(1, Game.HasConnectivity());
        assertEquals(1, Game.isNetworkAvailable());
        wifi.setWifiEnabled(false);
        assertEquals(0, Game.isWifiEnabled());
        // Wifi is switched off through the manager, and enableWifi(1) switches it back on.
        Game.enableWifi(1);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(1, Game.isWifiEnabled());

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The local server answers /go with 302 and a Location header, and every other path with
        // 200 and no body.
        server.createContext("/", exchange -> {
            boolean go = exchange.getRequestURI().getPath().equals("/go");
            if (go) {
                exchange.getResponseHeaders().add("Location", "http://127.0.0.1/landing");
            }
            exchange.sendResponseHeaders(go ? 302 : 200, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // getRedirectUrl returns the Location of a redirect and null for a plain 200.
            assertEquals("http://127.0.0.1/landing", Game.getRedirectUrl(base + "/go"));
            assertNull(Game.getRedirectUrl(base + "/plain"));
        } finally {
            server.stop(0);
        }
        // A file URL gives null as well.
        assertNull(Game.getRedirectUrl("file:///proc/meminfo"));
    }

    @Test
    public void connectivityCountsActiveOrAnyNetwork() {
        ActivityController<Game> controller = GameHarness.launch();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) controller.get()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        // An active network that is only connecting does not count for HasConnectivity.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertEquals(0, Game.HasConnectivity());
        assertEquals(1, Game.isNetworkAvailable()); // the mobile network is still connected
        network.setActiveNetworkInfo(null); // no network at all
        assertEquals(0, Game.HasConnectivity());
        assertEquals(0, Game.isNetworkAvailable());

        // while stopped the game holds no wifi manager: the switch is ignored, the MAC a placeholder
        controller.pause().stop();
        Game.enableWifi(0);
        // This checks the service itself, which enableWifi did not reach.
        assertTrue(((WifiManager) controller.get().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertEquals("00:00:00:00:00:00", Game.getMac());
    }
}
