package com.solsatra.android.ANMP.GloftPPHM;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: launches the game as the host does and prints what its screen holds. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Game game = GameHarness.launch().get();
        System.out.println("Game screen:");
        print(game.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        System.out.println("Logo shown: " + Game.logoVisible);
        System.out.println("Engine calls: " + GameHarness.engine());
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
