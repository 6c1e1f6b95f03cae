/*
 * Stand-in for the welcome screen, an outside service that is not rebuilt. The screen is a plain
 * placeholder that closes on a touch or back. cacheAndStart only logs its name and arguments
 * (tag "SplashScreenActivity") and opens the screen.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        TextView text = new TextView(this);
        text.setText("Welcome screen, language " + getIntent().getIntExtra("language", 0));
        setContentView(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /** Opens the welcome screen from the active game. */
    public static void cacheAndStart(int language) {
        Log.i("SplashScreenActivity", "cacheAndStart(" + language + ")");
        Intent intent = new Intent(Game.activeGame, SplashScreenActivity.class);
        intent.putExtra("language", language);
        Game.activeGame.startActivity(intent);
    }
}
