/*
 * Builds the unlock URL for one trophy, asks the hub server on the calling thread and tells the
 * listener the outcome; on an answer it reloads the popup images from the cache and shows the
 * trimmed answer as a non-login popup.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Tells the hub server that a trophy is unlocked (run on its own thread). An answer is shown as a
 * popup on the layout and the listener hears onTrophyNotified; no answer, onTrophyFailed.
 */
final class TrophyPopupRunnable implements Runnable
{
	private final Activity activity;
	private final int trophy;
	private final RelativeLayout layout;
	private final TrophyListener listener;

	TrophyPopupRunnable(Activity activity, int trophy, RelativeLayout layout, TrophyListener listener)
	{
		this.activity = activity;
		this.trophy = trophy;
		this.layout = layout;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// NUMTROPHY is replaced before fillUrl runs, so trophy 5 puts 5 in the URL that fillUrl
		// completes.
		String url = LoadRunnable.fillUrl(GLLiveActivity.unlockUrl.replace("NUMTROPHY", String.valueOf(trophy)));
		String answer = GLLiveActivity.getHttpResponse(url);
		if (answer != null)
		{
			listener.onTrophyNotified(trophy);
			GLLiveActivity.readImagesFromCache();
			new PopupMessageRunnable(activity, GLLiveActivity.iconBitmap, GLLiveActivity.headerBitmap, false, answer.trim(), layout).run();
		}
		else
		{
			// answer is always null on this branch.
			listener.onTrophyFailed(trophy, answer);
		}
	}
}
