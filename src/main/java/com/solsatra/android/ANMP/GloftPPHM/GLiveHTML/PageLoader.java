/*
 * Decides for each link the hub page follows whether the activity handles it or the web view loads
 * it, by testing fixed prefixes in order. A handled link returns true, so the web view does not
 * load it; any other link returns false and loads in place.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sends the links the hub page opens to the activity (GLLiveActivity.instance). Link forms:
 * <ul>
 * <li>{@code vnd.youtube:VIDEO_ID} plays the video (GLLiveActivity.callOpenVideo);</li>
 * <li>{@code launch:PACKAGE} launches the installed package; when it is missing, a dialog offers
 * its store page, market://details?id=PACKAGE (GLLiveActivity.callLaunchPackage);</li>
 * <li>{@code market:...} opens the store at that link (GLLiveActivity.callOpenUrl);</li>
 * <li>{@code external:URL} opens URL outside the hub (GLLiveActivity.callOpenUrl);</li>
 * <li>{@code reload:} reloads the hub page (GLLiveActivity.callReload);</li>
 * <li>any other link loads in the hub.</li>
 * </ul>
 */
final class PageLoader extends WebViewClient
{
	private static final String VIDEO_PREFIX = "vnd.youtube:";
	private static final String LAUNCH_PREFIX = "launch:";
	private static final String STORE_PREFIX = "market:";
	private static final String EXTERNAL_PREFIX = "external:";
	private static final String RELOAD_PREFIX = "reload:";

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// The activity is taken from the static instance rather than from the view, so one loader
		// can serve every LiveWebView.
		GLLiveActivity activity = GLLiveActivity.instance;
		if (url.startsWith(VIDEO_PREFIX))
		{
			// The whole link, prefix included, goes to callOpenVideo.
			GLLiveActivity.callOpenVideo(activity, url);
		}
		else if (url.startsWith(LAUNCH_PREFIX))
		{
			String packageName = url.substring(LAUNCH_PREFIX.length());
			activity.pendingUrl = "market://details?id=" + packageName;
			GLLiveActivity.callLaunchPackage(activity, packageName);
		}
		else if (url.startsWith(STORE_PREFIX))
		{
			GLLiveActivity.callOpenUrl(activity, url);
		}
		else if (url.startsWith(EXTERNAL_PREFIX))
		{
			GLLiveActivity.callOpenUrl(activity, url.substring(EXTERNAL_PREFIX.length()));
		}
		else if (url.startsWith(RELOAD_PREFIX))
		{
			GLLiveActivity.callReload(activity);
		}
		else
		{
			return false;
		}
		return true;
	}
}
