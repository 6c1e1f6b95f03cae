/*
 * Sends one GET to the tracking URL that was read when the object was built, and discards the
 * response and any error.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a GET request to Game.trackingUrl; failures are ignored. */
public class HitTracker implements Runnable {

    /** Taken when the hit is made, before a later hit can change Game.trackingUrl. */
    private final String url = Game.trackingUrl;

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    this.url).openConnection();
            connection.setRequestMethod("GET");
            // Reading the status code is what sends the request; without it only the connection
            // object would exist.
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
        }
    }
}
