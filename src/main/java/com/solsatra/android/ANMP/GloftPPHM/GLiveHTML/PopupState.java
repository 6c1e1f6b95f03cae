/*
 * Shared record of the popup currently shown over the hub; PopupMessageRunnable sets dialog and
 * shown together and clears them together.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.widget.PopupWindow;

/**
 * The popup message shown over the hub, if any, so that onStop can hide it.
 */
final class PopupState
{
	final GLLiveActivity activity;
	PopupWindow dialog = null;
	boolean shown = false;

	PopupState(GLLiveActivity activity)
	{
		this.activity = activity;
	}
}
