/*
 * Runs off the UI thread. It fills in the settings URL, reads the server's reply line by line and,
 * for each image line whose image is not cached yet, downloads the image, caches it and sets the
 * matching static bitmap on the activity. fillUrl is a static helper that can fill any hub URL.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.graphics.Bitmap;
import android.os.Build;

import com.solsatra.android.ANMP.GloftPPHM.GLUtils.Encrypter;

import java.util.Locale;

/**
 * The hub's load thread: asks the hub server for its settings, whose lines {@code icon=URL} and
 * {@code header=URL} name the popup images, and fetches and caches the images not cached yet.
 */
final class LoadRunnable implements Runnable
{
	private final GLLiveActivity activity;

	LoadRunnable(GLLiveActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Fills the placeholders of a hub server URL as loadPage fills the page URL: the crypted device
	 * id (UDID), the language (LANG), MANUFACTURER_MODEL (DEVICE_ANDROID), the Android release
	 * (FIRMWARE_ANDROID), GGI_GAME, GAMEVERSION, and the stored user and password crypted (_USER_,
	 * _PASS_). Spaces are removed.
	 */
	static String fillUrl(String url)
	{
		// replace swaps every occurrence of a placeholder, and a placeholder that is absent from
		// the URL is simply skipped.
		url = url.replace("UDID", Encrypter.crypt(GLLiveActivity.getUdid()));
		url = url.replace("LANG", Locale.getDefault().getLanguage().toUpperCase());
		url = url.replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL);
		url = url.replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE);
		url = url.replace("GGI_GAME", GLLiveActivity.ggiName);
		url = url.replace("GAMEVERSION", GLLiveActivity.gameVersion);
		url = url.replace("_USER_", Encrypter.crypt(GLLiveActivity.getUsername()));
		url = url.replace("_PASS_", Encrypter.crypt(GLLiveActivity.getPassword()));
		// replaceAll takes a regular expression, but a single space matches only itself; for
		// example, manufacturer "acme" and model "X 5" give "acme_X5".
		return url.replaceAll(" ", "");
	}

	@Override
	public void run()
	{
		// A null reply ends the run with nothing fetched or cached.
		String response = GLLiveActivity.getHttpResponse(fillUrl(GLLiveActivity.settingsUrl));
		if (response == null)
			return;
		// Lines other than icon= and header= are ignored. When an image is already cached, its
		// line is skipped and the bitmap field is left as it is.
		for (String line : response.split("\n"))
		{
			if (line.startsWith("icon=") && !GLLiveActivity.existsInCache("GLIcon.png"))
			{
				Bitmap icon = GLLiveActivity.fetchImage(line.substring("icon=".length()));
				// A failed fetch is not cached, so that the next load tries again
				if (icon != null)
				{
					GLLiveActivity.saveToCache(icon, "GLIcon.png");
					GLLiveActivity.iconBitmap = icon;
				}
			}
			else if (line.startsWith("header=") && !GLLiveActivity.existsInCache("GLHeader.png"))
			{
				Bitmap header = GLLiveActivity.fetchImage(line.substring("header=".length()));
				if (header != null)
				{
					GLLiveActivity.saveToCache(header, "GLHeader.png");
					GLLiveActivity.headerBitmap = header;
				}
			}
		}
	}
}
