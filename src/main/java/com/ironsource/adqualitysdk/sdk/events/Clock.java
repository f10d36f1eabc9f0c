/*
 * elapsedRealtime keeps counting through deep sleep, so intervals measured with now include time
 * spent asleep.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.os.SystemClock;

// Milliseconds since boot, for timing.
class Clock {

    static long now() {
        return SystemClock.elapsedRealtime();
    }
}
