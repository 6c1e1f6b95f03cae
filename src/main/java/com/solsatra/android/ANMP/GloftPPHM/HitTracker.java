package com.solsatra.android.ANMP.GloftPPHM;

import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a GET request to Game.trackingUrl; failures are ignored. */
public class HitTracker implements Runnable {

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    Game.trackingUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
        }
    }
}
