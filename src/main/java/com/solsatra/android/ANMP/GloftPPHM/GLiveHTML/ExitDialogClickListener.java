/*
 * Answers the exit dialog's buttons: the positive button finishes the hub activity, and any other
 * button only dismisses the dialog.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.content.DialogInterface;

/**
 * The exit dialog's buttons: yes closes the hub, no keeps it.
 */
final class ExitDialogClickListener implements DialogInterface.OnClickListener
{
	private final GLLiveActivity activity;

	ExitDialogClickListener(GLLiveActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			activity.finish();
		}
		else
		{
			dialog.dismiss();
		}
	}
}
