/*
 * Carries a ShowKeyboard call from the page's script to the UI thread, where it asks the
 * activity's SoftKeyboard to show with the page's value, field name and hint.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

/**
 * Shows the hub's keyboard overlay for the page's ShowKeyboard call (run on the UI thread).
 */
final class JsShowKeyboardRunnable implements Runnable
{
	private final GLiveJavascriptInterface bridge;
	private final String value;
	private final String fieldName;
	private final String hint;

	JsShowKeyboardRunnable(GLiveJavascriptInterface bridge, String value, String fieldName, String hint)
	{
		this.bridge = bridge;
		this.value = value;
		this.fieldName = fieldName;
		this.hint = hint;
	}

	@Override
	public void run()
	{
		bridge.activity.softKeyboard.show(value, fieldName, hint);
	}
}
