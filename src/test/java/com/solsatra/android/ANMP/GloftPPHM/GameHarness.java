package com.solsatra.android.ANMP.GloftPPHM;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.solsatra.android.ANMP.GloftPPHM.installer.GameInstaller;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Does the host's part of a launch: the launcher intent, the installer's run and answer, the resume. */
public final class GameHarness {

    /** Launches Game, runs the installer it starts and resumes Game into the game screen. */
    public static ActivityController<Game> launch() {
        return answered().restart().resume();
    }

    /** Launches Game and hands it the answer of the installer, which covers it while it runs. */
    static ActivityController<Game> answered() {
        GameInstaller.sbStarted = false;
        Game.gameInitialized = false;
        Game.glSurfaceView = null;
        Game.showSolsatraLogo = true;
        AdServer.bannerShown = false;
        Context context = RuntimeEnvironment.getApplication();
        // a device always has an Android id; Robolectric's has none
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<Game> game = Robolectric.buildActivity(Game.class, launcher).setup();
        ShadowActivity.IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
        game.pause().stop();
        ActivityController<GameInstaller> installer = Robolectric.buildActivity(GameInstaller.class, started.intent).setup();
        ShadowActivity answer = shadowOf(installer.get());
        shadowOf(game.get()).receiveResult(started.intent, answer.getResultCode(), answer.getResultIntent());
        return game;
    }

    /** The calls that reached the engine stand-in, in order. */
    public static List<String> engine() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
