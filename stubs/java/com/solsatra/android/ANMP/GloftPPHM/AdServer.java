/*
 * Stand-in for the ad network, an outside service that is not rebuilt. The banner is a plain
 * "AD" placeholder placed with bannerParams; there is never a free-cash offer. Each call only logs
 * its name and arguments (tag "AdServer"), and the banner calls also place or remove the
 * placeholder.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdServer {

    /** The placement of the last banner or free-cash request. */
    public static int placement;

    /** True while Game has a banner shown; Game sets and clears it. */
    public static boolean bannerShown;

    /** The banner position (0-5) Game last asked for. */
    public int bannerPosition;

    /** The layout rules of the banner; Game sets them before showBanner. */
    public RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);

    /** Always false: the stand-in has no offer. */
    public boolean freeCashReady = false;

    private TextView banner;

    public AdServer(Game game, int type) {
        Log.i("AdServer", "AdServer(" + game + ", " + type + ")");
    }

    public void attach(RelativeLayout layout) {
        Log.i("AdServer", "attach(" + layout + ")");
    }

    public void pause() {
        Log.i("AdServer", "pause()");
    }

    public void resume() {
        Log.i("AdServer", "resume()");
    }

    /** Puts the placeholder banner on layout once; showing it again updates its layout rules. */
    public void showBanner(RelativeLayout layout) {
        Log.i("AdServer", "showBanner(" + layout + ")");
        if (this.banner == null) {
            this.banner = new TextView(layout.getContext());
            this.banner.setText("AD");
            this.banner.setBackgroundColor(Color.DKGRAY);
            this.banner.setTextColor(Color.WHITE);
            this.banner.setGravity(Gravity.CENTER);
        }
        if (this.banner.getParent() == null) {
            layout.addView(this.banner, this.bannerParams);
        } else {
            this.banner.setLayoutParams(this.bannerParams);
        }
    }

    public void hideBanner() {
        Log.i("AdServer", "hideBanner()");
        if (this.banner != null && this.banner.getParent() != null) {
            ((ViewGroup) this.banner.getParent()).removeView(this.banner);
        }
    }

    /** The stand-in never asks the game to hide its banner. */
    public boolean shouldHideBanner() {
        Log.i("AdServer", "shouldHideBanner()");
        return false;
    }

    public void loadFreeCash() {
        Log.i("AdServer", "loadFreeCash()");
    }

    public void showFreeCash() {
        Log.i("AdServer", "showFreeCash()");
    }
}
