/*
 * Turns device orientation in degrees into a landscape or reverse-landscape request on the game
 * while auto-rotation is on. Angles near portrait leave the current orientation as it is.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Turns the game to landscape or reverse landscape as the device turns, while auto-rotation is
 * enabled.
 */
public class GameOrientationListener extends OrientationEventListener {

    private final Game game;

    public GameOrientationListener(Context context, Game game) {
        super(context);
        this.game = game;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || !this.game.autoRotateEnabled) {
            return;
        }
        // Near 90 degrees the device top points right, near 270 it points left.
        if (orientation >= 45 && orientation < 135) {
            this.game.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation >= 225 && orientation < 315) {
            this.game.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
