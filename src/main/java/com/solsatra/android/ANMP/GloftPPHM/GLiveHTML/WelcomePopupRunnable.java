/*
 * Checks the stored login with the hub server and shows its trimmed answer as a login popup; an
 * empty stored username returns before any request, and no answer shows nothing.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Welcomes the stored user (run on its own thread): the hub server's answer to the login check is
 * shown as a login popup on the layout. With no stored user, nothing happens.
 */
final class WelcomePopupRunnable implements Runnable
{
	private final Activity activity;
	private final RelativeLayout layout;

	WelcomePopupRunnable(Activity activity, RelativeLayout layout)
	{
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void run()
	{
		if (GLLiveActivity.getUsername().length() == 0)
			return;
		String answer = GLLiveActivity.getHttpResponse(LoadRunnable.fillUrl(GLLiveActivity.checkLoginUrl));
		if (answer != null)
		{
			// The images are read from the cache before each popup, so ones saved in an earlier
			// launch are used.
			GLLiveActivity.readImagesFromCache();
			new PopupMessageRunnable(activity, GLLiveActivity.iconBitmap, GLLiveActivity.headerBitmap, true, answer.trim(), layout).run();
		}
	}
}
