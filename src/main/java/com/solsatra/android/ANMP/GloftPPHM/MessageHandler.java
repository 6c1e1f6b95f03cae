/*
 * Turns message codes sent from any thread into input-field and alert-dialog changes on the main
 * thread, since the handler is bound to the main looper. Each request's data is read from Game's
 * static fields when the message is handled, so callers set those fields before sending.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;

/**
 * Runs the game's UI requests on the main thread: 0 hides the input, 1 opens it, 3 shows the
 * alert stored in Game's alert fields.
 */
public class MessageHandler extends Handler {

    private final Game game;

    public MessageHandler(Game game) {
        super(Looper.getMainLooper());
        this.game = game;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case Game.MSG_HIDE_INPUT:
            Game.inputMethodManager.hideSoftInputFromWindow(
                    Game.inputText.getWindowToken(), 0);
            Game.inputText.setVisibility(View.GONE);
            break;
        case Game.MSG_OPEN_INPUT:
            Game.inputText.setVisibility(View.VISIBLE);
            // Multiline input turns single-line mode off. The next line replaces every earlier
            // filter with one length limit: inputMaxLength 12 stops typing at 12 characters.
            Game.inputText.setSingleLine(!Game.inputMultiline);
            Game.inputText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(Game.inputMaxLength) });
            // Focus is requested first because the soft keyboard is shown for the focused view.
            Game.inputText.requestFocus();
            Game.inputMethodManager.showSoftInput(Game.inputText, 0);
            break;
        case 3:
            // A button only closes the dialog; the answer is not passed on.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.game);
            builder.setTitle(Game.alertTitle);
            builder.setMessage(Game.alertMessage);
            if (Game.alertPositiveButton != null && !Game.alertPositiveButton.isEmpty()) {
                builder.setPositiveButton(Game.alertPositiveButton, null);
            }
            if (Game.alertNegativeButton != null && !Game.alertNegativeButton.isEmpty()) {
                builder.setNegativeButton(Game.alertNegativeButton, null);
            }
            // The built dialog is kept in Game.alertDialog, replacing any earlier reference.
            Game.alertDialog = builder.create();
            Game.alertDialog.show();
            break;
        default:
            break;
        }
    }
}
