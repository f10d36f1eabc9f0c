/*
 * elapsedRealtime returns the inherited Clock.now() unchanged and adds no conversion of its own.
 */
package com.ironsource.adqualitysdk.sdk.events;

// The Clock under the name ConnectionManager and ComponentHelper use.
final class ElapsedClock extends Clock {

    static long elapsedRealtime() {
        return now();
    }
}
