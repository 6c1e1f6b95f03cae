/*
 * Maps each reported call state onto one native music call; states other than these three change
 * nothing.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Pauses the engine's music during a call and resumes it when the phone is idle. */
public class PhoneListener extends PhoneStateListener {

    public PhoneListener(Game game) {
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        switch (state) {
        case TelephonyManager.CALL_STATE_RINGING:
        case TelephonyManager.CALL_STATE_OFFHOOK:
            Game.nativePauseMusic();
            break;
        case TelephonyManager.CALL_STATE_IDLE:
            // Idle resumes the music even when no call paused it, since no pause is remembered.
            Game.nativeResumeMusic();
            break;
        default:
            break;
        }
    }
}
