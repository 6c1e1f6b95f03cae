/*
 * Reuses ExitDialogKeyListener's back key handling, unchanged, for the missing package dialog.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

/**
 * Back on the missing package dialog closes it, as on the exit dialog.
 */
final class PackageDialogKeyListener extends ExitDialogKeyListener
{
	PackageDialogKeyListener(GLLiveActivity activity)
	{
		super(activity);
	}
}
