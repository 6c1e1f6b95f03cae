/*
 * Takes the back key while the exit dialog is shown, or the missing package dialog through
 * PackageDialogKeyListener.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the exit dialog keeps the hub: the dialog closes when the key is released, so that the
 * release does not reach the hub and ask again.
 */
class ExitDialogKeyListener implements DialogInterface.OnKeyListener
{
	private final GLLiveActivity activity;

	ExitDialogKeyListener(GLLiveActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		if (event.getAction() == KeyEvent.ACTION_UP)
			dialog.dismiss();
		// Both the down and the up event return true, so neither reaches the dialog's own back
		// handling; other keys return false and pass on.
		return true;
	}
}
