/*
 * Receives calls from the hub page's script through the bridge that LiveWebView installs, and
 * turns them into changes to GLLiveActivity's static login state, keyboard overlay and popups. The
 * page reports auto-login, password and username in separate calls. getUserName saves the pair
 * only when auto-login is on and a password has already arrived, so the page must call
 * getAutoLogin and getPassword before it calls getUserName. ShowKeyboard posts its work to the UI
 * thread.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.solsatra.android.ANMP.GloftPPHM.Game;

final class GLiveJavascriptInterface
{
        final GLLiveActivity activity;
	GLiveJavascriptInterface(GLLiveActivity activity)
	{
		this.activity = activity;
	}

	@JavascriptInterface
	public final void ShowKeyboard(String value, String fieldName, String hint)
	{
		GLLiveActivity.instance.runOnUiThread(new JsShowKeyboardRunnable(this, value, fieldName, hint));
	}

	@JavascriptInterface
	public final void getAutoLogin(String autoLogin)
	{
		// Only the exact string "1" turns auto-login on; any other value, "true" included, turns
		// it off.
		if (autoLogin.equals("1"))
		{
			GLLiveActivity.autoLogin = true;
		}
		else
		{
			GLLiveActivity.autoLogin = false;
		}
	}

	@JavascriptInterface
	public final void getLoginPage(String isLoginPage)
	{
		// On the login page the kept credentials are cleared in memory and passed to both save
		// methods as null.
		if (isLoginPage.equals("yes"))
		{
			GLLiveActivity.username = "";
			GLLiveActivity.password = "";
			GLLiveActivity.saveUsername(null);
			GLLiveActivity.savePassword(null);
		}
	}

	@JavascriptInterface
	public final void getPassword(String password)
	{
		GLLiveActivity.password = password;
	}

	@JavascriptInterface
	public final void getQuickLogin(String quickLogin)
	{
		if (quickLogin.equals("yes"))
		{
			GLLiveActivity.callShowExitDialog(activity, false);
		}
	}

	@JavascriptInterface
	public final void getUserId(String userId)
	{

            GLLiveActivity.userId = userId;
	}

	@JavascriptInterface
	public final void getUserName(String username)
	{
		GLLiveActivity.username = username.toLowerCase();
                // The username is saved only when a non-empty password came earlier through
                // getPassword, and it is stored in lower case. In the same step the mplogout key
                // is removed from GLLiveActivity.PREFS_FILE, which is opened through
                // Game.activeGame.
                if(GLLiveActivity.autoLogin && !GLLiveActivity.password.equals(""))
                {
                            GLLiveActivity.saveUsername(GLLiveActivity.username);
                            GLLiveActivity.savePassword(GLLiveActivity.password);
                            SharedPreferences.Editor editor = Game.activeGame.getSharedPreferences(GLLiveActivity.PREFS_FILE, Context.MODE_PRIVATE).edit();
                            editor.remove("mplogout");
                            editor.commit();
		}      
	}

	@JavascriptInterface
	public final void showPopupMessage(String message, boolean loginPopup)
	{
		GLLiveActivity.readImagesFromCache();
		GLLiveActivity.showPopupMessage(GLLiveActivity.getActivityContext(), activity.webView, message, loginPopup, GLLiveActivity.iconBitmap, GLLiveActivity.headerBitmap);
	}
}
