/*
 * Runs on the UI thread after SoftKeyboard.show has filled the field.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * Puts the keyboard overlay over the hub, focuses its field and shows the soft keyboard (run on
 * the UI thread).
 */
final class ShowSoftKeyboardRunnable implements Runnable
{
	private final SoftKeyboard keyboard;

	ShowSoftKeyboardRunnable(SoftKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}

	@Override
	public void run()
	{
		// The layout is added only when it has no parent, because adding a view that already has a
		// parent throws.
		if (keyboard.layout.getParent() == null)
			keyboard.activity.addContentView(keyboard.layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Focus comes first, so the input method attaches to this field when it is asked to show.
		keyboard.editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(keyboard.editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
