/*
 * Copies the overlay field's text into the hub page by running a script in the page, then hides
 * the overlay. Both the Done action and the overlay button go through submit.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Done on the keyboard overlay's field puts the typed text into the page's field and hides the
 * overlay.
 */
final class EditorActionListener implements TextView.OnEditorActionListener
{
	private final SoftKeyboard keyboard;
	private final GLLiveActivity activity;

	EditorActionListener(SoftKeyboard keyboard, GLLiveActivity activity)
	{
		this.keyboard = keyboard;
		this.activity = activity;
	}

	/**
	 * Sets the value of the page's first field named keyboard.fieldName to the typed text, then
	 * hides the keyboard.
	 */
	static void submit(SoftKeyboard keyboard)
	{
		String text = keyboard.editText.getText().toString();
		// JSONObject.quote turns both the name and the text into quoted, escaped script literals;
		// for example, the text a"b becomes "a\"b". If the page has no field with that name, the
		// script fails in the page and nothing is written.
		keyboard.webView.evaluateJavascript("document.getElementsByName(" + JSONObject.quote(keyboard.fieldName) + ")[0].value=" + JSONObject.quote(text) + ";");
		keyboard.hide();
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		if (actionId != EditorInfo.IME_ACTION_DONE)
			return false;
		submit(keyboard);
		return true;
	}
}
