package com.misaza.qyg.widget;

import android.content.Context;
import android.os.PowerManager;

/**
 * Turns the screen on when a message arrives (needs the WAKE_LOCK permission). The keyguard
 * stays: an app can only dismiss it from an activity being shown.
 */
public class PowerUtil {
    private static final long WAKE_MILLIS = 10000;
    private static PowerManager.WakeLock wakeLock;

    /** wake true: screen on for ten seconds; false: lets it go off again. */
    public static void wakeAndUnlock(Context context, boolean wake) {
        if (wakeLock == null) {
            PowerManager power = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (power == null) {
                return;
            }
            wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "qyg:message");
            wakeLock.setReferenceCounted(false);
        }
        if (wake) {
            wakeLock.acquire(WAKE_MILLIS);
        } else if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
