/*
 * Stand-in for the in-game promotion screen, an outside service that is not rebuilt. The screen
 * only says what it is and which language it was opened with; retrieveItems finds no items. Each
 * static call only logs its name and arguments (tag "IGPFreemiumActivity").
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class IGPFreemiumActivity extends Activity {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        TextView text = new TextView(this);
        text.setText("Promotion screen, language " + getIntent().getIntExtra("language", 0));
        setContentView(text);
    }

    /** Finds no items: the callback is never called. */
    public static void retrieveItems(int language, String game, IGPItemsCallback callback) {
        Log.i("IGPFreemiumActivity",
                "retrieveItems(" + language + ", " + game + ", " + callback + ")");
    }
}
