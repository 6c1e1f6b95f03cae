package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

/**
 * Hears how a trophy notification sent to the hub server ended.
 */
public interface TrophyListener
{
	/** The hub server answered for the trophy. */
	void onTrophyNotified(int trophy);

	/** The hub server gave no answer for the trophy; response is that answer (null). */
	void onTrophyFailed(int trophy, String response);
}
