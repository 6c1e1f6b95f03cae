/*
 * Stand-in for the promotion service's item callback, part of an outside service that is not
 * rebuilt. Game only creates it to pass to IGPFreemiumActivity.retrieveItems.
 */
package com.solsatra.android.ANMP.GloftPPHM;

public class IGPItemsCallback {
}
