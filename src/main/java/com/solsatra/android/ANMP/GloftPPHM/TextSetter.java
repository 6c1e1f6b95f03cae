/*
 * Replaces the input field's text with the given string; as a view change, it belongs on the UI
 * thread.
 */
package com.solsatra.android.ANMP.GloftPPHM;

/** Puts a text into the game's input field. */
public class TextSetter implements Runnable {

    private final String text;

    public TextSetter(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        Game.inputText.setText(this.text);
    }
}
