/*
 * Ties audio playback to call state: on a phone-state-changed broadcast it reads the current state
 * from TelephonyManager, releases the shared audio player when ringing and calls play when idle;
 * off-hook does nothing.
 */
package com.bk.android.time.widget.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class PhoneCallStateListener extends BroadcastReceiver {
    private void handleCallState(Context context) {
        switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState()) {
        case TelephonyManager.CALL_STATE_IDLE:
            SimpleAudioPlayerManager.getInstance().play();
            break;
        case TelephonyManager.CALL_STATE_RINGING:
            SimpleAudioPlayerManager.getInstance().release();
            break;
        default:
            break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context, intent or action ends here before any system service is looked up.
        if (null == intent || null == intent.getAction() || null == context)
            return;
        if (intent.getAction().equals(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            handleCallState(context);
        }
    }
}
