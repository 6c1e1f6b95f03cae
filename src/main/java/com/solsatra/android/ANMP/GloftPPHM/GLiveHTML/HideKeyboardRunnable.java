/*
 * Undoes ShowSoftKeyboardRunnable on the UI thread: it closes the input method for the overlay's
 * field and detaches the overlay layout from its parent.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard and takes the keyboard overlay off the hub (run on the UI thread).
 */
final class HideKeyboardRunnable implements Runnable
{
	private final SoftKeyboard keyboard;

	HideKeyboardRunnable(SoftKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}

	@Override
	public void run()
	{
		InputMethodManager imm = (InputMethodManager) keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(keyboard.editText.getWindowToken(), 0);
		ViewGroup parent = (ViewGroup) keyboard.layout.getParent();
		// The parent check lets this run twice, or before the overlay was ever added, without
		// failing.
		if (parent != null)
			parent.removeView(keyboard.layout);
	}
}
