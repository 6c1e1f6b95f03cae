/*
 * Posts the logo removal to the UI thread, because views may only be changed there.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.view.ViewGroup;

/** Takes the logo off the screen on the UI thread. */
public class LogoHider implements Runnable {

    @Override
    public void run() {
        Game.activeGame.runOnUiThread(new LogoRemover());
    }

    /** Removes the logo view from its parent, if it still has one. */
    private static class LogoRemover implements Runnable {

        @Override
        public void run() {
            ViewGroup parent = (ViewGroup) Game.logoView.getParent();
            // The parent is null when the logo is already off the screen, so a second run only
            // clears the flag.
            if (parent != null) {
                parent.removeView(Game.logoView);
            }
            Game.logoVisible = false;
        }
    }
}
