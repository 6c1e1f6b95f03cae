/*
 * Handles a cancel of the exit dialog by dismissing the dialog and leaving the activity running.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.content.DialogInterface;

/**
 * Cancelling the exit dialog keeps the hub.
 */
final class ExitDialogCancelListener implements DialogInterface.OnCancelListener
{
	private final GLLiveActivity activity;

	ExitDialogCancelListener(GLLiveActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		dialog.dismiss();
	}
}
