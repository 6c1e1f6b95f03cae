/*
 * Routes the overlay button through the same submit as the Done action, so both paths write the
 * page field and hide the overlay the same way; the clicked view is not consulted.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.view.View;

/**
 * The keyboard overlay's button does what done does (EditorActionListener.submit).
 */
final class ButtonClickListener implements View.OnClickListener
{
	private final SoftKeyboard keyboard;
	private final GLLiveActivity activity;

	ButtonClickListener(SoftKeyboard keyboard, GLLiveActivity activity)
	{
		this.keyboard = keyboard;
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		EditorActionListener.submit(keyboard);
	}
}
