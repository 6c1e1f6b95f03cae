/*
 * Listens for editor actions on a text field and, on GO, sends the field's text to the engine
 * through Game and hides the input.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Hands the input text to the engine when the GO action is pressed. */
public class EditorActionHandler implements TextView.OnEditorActionListener {

    public EditorActionHandler(Game game) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the field keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            Game.nativeOnEditorEnd(v.getText().toString());
            Game.HideInput();
            return true;
        }
        return false;
    }
}
