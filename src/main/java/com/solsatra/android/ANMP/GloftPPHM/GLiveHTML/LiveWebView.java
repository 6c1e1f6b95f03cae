/*
 * Wraps a script-enabled WebView in a layout that it fills, and wires the GLLive bridge and the
 * shared PageLoader when it is built. Other views can be stacked over the page in this layout;
 * removeAllViews clears them but keeps the web view. loadUrl and evaluateJavascript forward to the
 * web view.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * The hub's view: a layout holding the web view that shows the hub pages. The page reaches the
 * activity through the bridge named "GLLive"; links go through GLLiveActivity.loader.
 */
final class LiveWebView extends RelativeLayout
{
	private final WebView webView;

	LiveWebView(Context context, GLLiveActivity activity)
	{
		super(context);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new GLiveJavascriptInterface(activity), "GLLive");
		webView.setWebViewClient(GLLiveActivity.loader);
		addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Takes away what was put over the page (the activity clears its view so when it stops with a
	 * popup shown); the web view showing the page stays.
	 */
	@Override
	public void removeAllViews()
	{
		// The loop walks from the last child down, so removing a view does not shift the indexes
		// still to be visited.
		for (int i = getChildCount() - 1; i >= 0; i--)
		{
			if (getChildAt(i) != webView)
				removeViewAt(i);
		}
	}

	/**
	 * Loads the URL in the web view.
	 */
	final void loadUrl(String url)
	{
		webView.loadUrl(url);
	}

	/**
	 * Runs the script in the current page.
	 */
	final void evaluateJavascript(String script)
	{
		webView.evaluateJavascript(script, null);
	}
}
