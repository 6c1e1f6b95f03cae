/*
 * Builds a popup with a black background, an optional header image above a row holding an optional
 * icon and white message text. The popup is shown at the top of the given layout, offset by
 * gapPixels, and dismissed after DURATION. run may be called from any thread, because it posts the
 * building to the activity's UI thread. When the activity is a GLLiveActivity, the popup is
 * recorded in its PopupState while it is shown.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows a message in a popup at the top of a layout, under the header image and beside the icon
 * where they are given, and takes it away after a few seconds. A login popup looks the same.
 */
final class PopupMessageRunnable implements Runnable
{
	/** How long a popup stays, in milliseconds. */
	static final int DURATION = 4000;

	private final Activity activity;
	private final Bitmap icon;
	private final Bitmap header;
	private final String message;
	private final RelativeLayout layout;

	PopupMessageRunnable(Activity activity, Bitmap icon, Bitmap header, boolean loginPopup, String message, RelativeLayout layout)
	{
		this.activity = activity;
		this.icon = icon;
		this.header = header;
		this.message = message;
		this.layout = layout;
	}

	@Override
	public void run()
	{
		activity.runOnUiThread(this::show);
	}

	private void show()
	{
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.BLACK);
		if (header != null)
		{
			ImageView headerView = new ImageView(activity);
			headerView.setImageBitmap(header);
			content.addView(headerView);
		}
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		if (icon != null)
		{
			ImageView iconView = new ImageView(activity);
			iconView.setImageBitmap(icon);
			row.addView(iconView);
		}
		TextView text = new TextView(activity);
		text.setTextColor(Color.WHITE);
		text.setText(message);
		row.addView(text);
		content.addView(row);

		final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// showAtLocation takes its window token from the layout, so the layout must already be
		// attached to a window.
		window.showAtLocation(layout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, GLLiveActivity.gapPixels);
		if (activity instanceof GLLiveActivity)
		{
			PopupState state = ((GLLiveActivity) activity).popupState;
			state.dialog = window;
			state.shown = true;
		}
		// The delayed dismiss is posted on the layout, so it runs on the UI thread 4000 ms later.
		// It is given this window, so a later popup's window is left alone.
		layout.postDelayed(() -> dismiss(window), DURATION);
	}

	private void dismiss(PopupWindow window)
	{
		window.dismiss();
		if (activity instanceof GLLiveActivity)
		{
			// onStop clears the state itself, and a newer popup may hold it by now
			PopupState state = ((GLLiveActivity) activity).popupState;
			// Example: popup A shows, then popup B shows and takes the state, then A's timer
			// fires; A's window is not the recorded one, so B stays recorded.
			if (state.dialog == window)
			{
				state.dialog = null;
				state.shown = false;
			}
		}
	}
}
