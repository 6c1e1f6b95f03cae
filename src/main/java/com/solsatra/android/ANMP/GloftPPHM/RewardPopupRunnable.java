/*
 * Builds and shows a titled dialog on Game.activeGame, which must be set when this runs. The OK
 * button has no listener, so it only closes the dialog.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.app.AlertDialog;

/** Shows a reward popup with an OK button on the active game. */
public class RewardPopupRunnable implements Runnable {

    private final String title;
    private final String text;

    public RewardPopupRunnable(String title, String text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(Game.activeGame)
                .setTitle(this.title)
                .setMessage(this.text)
                .setPositiveButton("OK", null)
                .show();
    }
}
