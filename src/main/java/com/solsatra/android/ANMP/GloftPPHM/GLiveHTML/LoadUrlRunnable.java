/*
 * Loads the URL kept in the static currentUrl on the UI thread; the value is read when the
 * runnable runs, not when it is posted.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

/**
 * Loads GLLiveActivity.currentUrl in the activity's web view (run on the UI thread).
 */
final class LoadUrlRunnable implements Runnable
{
	private final GLLiveActivity activity;

	LoadUrlRunnable(GLLiveActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.webView.loadUrl(GLLiveActivity.currentUrl);
	}
}
