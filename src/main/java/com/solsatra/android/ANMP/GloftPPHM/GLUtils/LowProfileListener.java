/*
 * Dims the system bars of an activity and keeps them dimmed. registerListener sets the low-profile
 * flag on the decor view and installs a listener that sets the flag again whenever a visibility
 * change arrives without it. unRegisterListener only removes the listener and leaves the current
 * flag as it is.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLUtils;

import android.app.Activity;
import android.view.View;

/**
 * Keeps an activity's window in low-profile system UI while registered: the listener sets the
 * flag again whenever the system clears it.
 */
public class LowProfileListener implements View.OnSystemUiVisibilityChangeListener {

    private final View decorView;

    private LowProfileListener(View decorView) {
        this.decorView = decorView;
    }

    public static void registerListener(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        decorView.setOnSystemUiVisibilityChangeListener(new LowProfileListener(decorView));
    }

    public static void unRegisterListener(Activity activity) {
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The flag is set again only when it is missing, so the change caused by setting it does
        // not loop back into another set.
        if ((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0) {
            this.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
}
