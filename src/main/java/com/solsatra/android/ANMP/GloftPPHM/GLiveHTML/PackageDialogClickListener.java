/*
 * Handles the missing package dialog's buttons; the store link is read from the activity's
 * pendingUrl at the moment of the click.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.content.DialogInterface;

/**
 * The missing package dialog's buttons: yes opens the package's store page (the activity's
 * pendingUrl), no closes the dialog.
 */
final class PackageDialogClickListener implements DialogInterface.OnClickListener
{
	private final GLLiveActivity activity;

	PackageDialogClickListener(GLLiveActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			// PageLoader sets pendingUrl before it calls callLaunchPackage, so it holds the store
			// link for the package that was asked for.
			GLLiveActivity.callOpenUrl(activity, activity.pendingUrl);
		}
		else
		{
			dialog.dismiss();
		}
	}
}
